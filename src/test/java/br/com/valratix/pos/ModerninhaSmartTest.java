/*
 * Runs the main screen against the Smart POS backend chosen in escolhaGateway, with Anfitriao
 * supplying a controllable plugPagService. Helpers type into fields, tap buttons by label and wait
 * with t.esperar, then read the info or result text. Tests walk through activation, approved and
 * refused payments, refunds, reprinting the customer copy, the contactless event code, and a
 * service error shown on screen.
 */
package br.com.valratix.pos;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagEventData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen on the Smart POS backend (PlugPagGateway -> wrapper.PlugPag -> PlugPagService). */
@RunWith(RobolectricTestRunner.class)
public class ModerninhaSmartTest {

    private Anfitriao anfitriao;
    private TelaPrincipal tela;
    private Iniciar.Tela t;

    @Before
    public void abrir() throws Exception {
        // Kept so tests can read printed copies and inject failures through its plugPagService.
        anfitriao = Anfitriao.preparar();
        tela = Robolectric.buildActivity(TelaPrincipal.class).setup().get();
        t = new Iniciar.Tela(tela);
        // Waits after creation and again after choosing the gateway, so the screen reflects the
        // new backend before any test runs.
        t.esperar();
        t.escolher(tela.escolhaGateway, "Moderninha Smart (PagBank)");
        t.esperar();
    }

    private String info() {
        return tela.info.getText().toString();
    }

    private String resultado() {
        return tela.resultado.getText().toString();
    }

    private void ativar(String codigo) throws Exception {
        tela.campoCodigo.setText(codigo);
        t.tocar("Ativar");
        t.esperar();
    }

    /**
     * Returns the result text shown once the payment has finished.
     */
    private String pagar(String tipo, String valor) throws Exception {
        t.escolher(tela.escolhaTipo, tipo);
        tela.campoValor.setText(valor);
        t.tocar("Pagar");
        t.esperar();
        return resultado();
    }

    @Test
    public void prontidaoAntesEDepoisDaAtivacao() throws Exception {
        assertTrue(info(), info().contains("ainda não está ativada"));
        // A short code is refused and the terminal stays inactive; a valid code then activates it
        // and the info line reports it ready.
        ativar("12");
        assertEquals("ATIVAÇÃO RECUSADA: Código de ativação inválido", resultado());
        assertTrue(info().contains("ainda não está ativada"));
        ativar("403938");
        assertEquals("ATIVADA: Terminal ativado", resultado());
        assertTrue(info(), info().contains("Pronta para receber."));
    }

    @Test
    public void pagamentoAprovadoComNsuEMensagemDeProgresso() throws Exception {
        ativar("403938");
        // The amount uses a decimal comma; the approved text must start with the amount and NSU
        // and end with the card brand, while the progress message lands in mensagens.
        String r = pagar("credito", "12,50");
        assertTrue(r, r.startsWith("APROVADO R$ 12,50\nNSU: 100001\n"));
        assertTrue(r, r.endsWith("Bandeira: MASTERCARD"));
        assertTrue(tela.mensagens.getText().toString().contains("AUTORIZANDO..."));
    }

    @Test
    public void pagamentoAcimaDoSaldoRecusado() throws Exception {
        ativar("403938");
        // The amount uses a dot for thousands; a value this large is expected to be refused with
        // the reason and code shown.
        assertEquals("NÃO APROVADO: SALDO INSUFICIENTE (51)", pagar("debito", "2.500,00"));
    }

    @Test
    public void estornaOPagamentoERecusaUmDesconhecido() throws Exception {
        ativar("403938");
        pagar("voucher", "30,00");
        // Estornar refunds the last payment, reported by its transaction id.
        t.tocar("Estornar");
        t.esperar();
        assertEquals("ESTORNADO: 300100001", resultado());

        Gateway smart = tela.atual;
        // estornar is called directly on a pool thread while the loop idles the main looper, so
        // any work the gateway hands to the main thread can run; the reply is expected to report
        // the transaction as not found.
        CompletableFuture<Resultado> f = CompletableFuture.supplyAsync(() -> smart.estornar("300100001", "403938-300100001"));
        while (!f.isDone()) shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Transação não encontrada (PP1010)", f.get().motivo);
    }

    @Test
    public void reimprimeAViaDoClienteDaUltimaVenda() throws Exception {
        ativar("403938");
        t.tocar("Reimprimir via do cliente");
        t.esperar();
        // With no sale yet there is nothing to reprint; after a debit sale the first printed copy
        // carries the brand, amount and NSU.
        assertEquals("Não há transação para reimprimir", resultado());
        pagar("debito", "7,00");
        t.tocar("Reimprimir via do cliente");
        t.esperar();
        assertEquals("Via do cliente impressa.", resultado());
        assertEquals("VIA DO CLIENTE (2a via)\nMAESTRO R$ 7,00\nNSU 100001", anfitriao.plugPagService.vias().get(0));
    }

    @Test
    public void eventoDeContactlessNoCelularChegaComOProprioCodigo() {
        // getSanitizedEvent must return the contactless-on-device code unchanged.
        assertEquals(PlugPagEventData.EVENT_CODE_CONTACTLESS_ON_DEVICE,
                PlugPagEventData.Companion.getSanitizedEvent(PlugPagEventData.EVENT_CODE_CONTACTLESS_ON_DEVICE, "").getEventCode());
    }

    @Test
    public void erroDoServicoNaRespostaViraMensagemNaTela() throws Exception {
        // Makes the service fail with PP1004; the info line must end with that code and its
        // message.
        anfitriao.plugPagService.falhar("PP1004");
        t.tocar("Reimprimir via do cliente");
        t.esperar();
        assertTrue(info(), info().endsWith("Serviço de pagamento do PagBank indisponível: PP1004 - Terminal indisponível"));
    }
}
