/*
 * Exercises each job of the main screen as a user does it: paying, refunding, activating,
 * configuring the pinpad and printer, reprinting, granting permissions, and showing and clearing
 * the log. The tests run on the screen's default backend or on one picked with escolher.
 * Anfitriao.preparar runs before the screen is built, so the paired ImpressoraFalsa is there when
 * printing is configured. Each payment goes through pagar, which waits until every button is
 * enabled again and returns resultado.
 */
package br.com.valratix.pos;

import android.Manifest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each job of the main screen on the two simulators, as a user does it. */
@RunWith(RobolectricTestRunner.class)
public class TelaPrincipalTest {

    private Anfitriao anfitriao;
    private TelaPrincipal tela;
    private Iniciar.Tela t;

    @Before
    public void abrir() throws Exception {
        // Must precede buildActivity, so the devices are paired before the screen opens.
        anfitriao = Anfitriao.preparar();
        tela = Robolectric.buildActivity(TelaPrincipal.class).setup().get();
        t = new Iniciar.Tela(tela);
        t.esperar();
    }

    /**
     * Pays with whichever tipo radio is selected; the text is read only after the operation ends.
     */
    private String pagar(String valor) throws Exception {
        tela.campoValor.setText(valor);
        t.tocar("Pagar");
        t.esperar();
        return tela.resultado.getText().toString();
    }

    @Test
    public void simuladorAprovaERecusaValorTerminadoEm13() throws Exception {
        // On this backend, an amount ending in 13 centavos is refused on purpose, as 10,13 shows.
        t.escolher(tela.escolhaGateway, "Simulador (sem maquininha)");
        t.esperar();
        assertTrue(tela.info.getText().toString().contains("Pronta para receber."));
        String aprovado = pagar("12,50");
        assertTrue(aprovado, aprovado.startsWith("APROVADO R$ 12,50\nNSU: SIM"));
        assertTrue(tela.mensagens.getText().toString().contains("autorizando"));
        assertTrue(pagar("10,13").contains("recusado de propósito"));
    }

    @Test
    public void pinpadSimuladoAprovaComComprovanteRecusa13EFicaForaDeAlcanceEm14() throws Exception {
        // escolher takes the first radio whose text contains "SIMULADOR" or whose tag equals it.
        t.escolher(tela.escolhaGateway, "SIMULADOR");
        t.escolher(tela.escolhaTipo, "debito");
        assertTrue(pagar("7,00").startsWith("APROVADO"));
        String via = tela.comprovante.getText().toString();
        // The customer copy appears in comprovante with the type and the amount.
        assertTrue(via, via.contains("VIA DO CLIENTE") && via.contains("DEBITO  R$ 7,00"));
        assertTrue(pagar("7,13").contains("recusado de propósito"));
        // Ending in 13 is refused; ending in 14 reports the device as out of range.
        assertTrue(pagar("7,14").contains("fora de alcance"));
    }

    @Test
    public void valorVazioOuZeroNaoChegaNaMaquininha() throws Exception {
        // Empty and zero amounts are stopped by the screen; mensagens stays empty, so nothing
        // reached the backend.
        assertTrue(pagar("").startsWith("Digite o valor"));
        assertTrue(pagar("0,00").startsWith("Digite o valor"));
        assertEquals("", tela.mensagens.getText().toString());
    }

    @Test
    public void estornaOUltimoPagamentoAprovado() throws Exception {
        // With nothing approved yet, the answer comes at once, without esperar.
        t.tocar("Estornar");
        assertEquals("Nenhum pagamento aprovado para estornar.", tela.resultado.getText().toString());
        pagar("5,00");
        t.tocar("Estornar");
        t.esperar();
        // The default backend's ids start with "SIM", for the refund just as for the NSU.
        assertTrue(tela.resultado.getText().toString().startsWith("ESTORNADO: SIM"));
    }

    @Test
    public void ativa() throws Exception {
        tela.campoCodigo.setText("123456");
        t.tocar("Ativar");
        t.esperar();
        // The default backend accepts "123456" and reports only "ATIVADA".
        assertEquals("ATIVADA", tela.resultado.getText().toString());
    }

    @Test
    public void configuraPinpadEImpressoraEReimprimeNaImpressora() throws Exception {
        t.escolher(tela.escolhaGateway, "SIMULADOR");
        t.tocar("Reimprimir via do cliente");
        t.esperar();
        // Reprinting before any payment in the session is refused.
        assertEquals("Nenhum pagamento nesta sessão.", tela.resultado.getText().toString());

        // Granted before "Configurar maquininha", which lists the paired devices.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        t.tocar("Configurar maquininha");
        // The first list picks the pinpad and the second the printer; both get the same device
        // here.
        t.item(stubs.bluetooth.ImpressoraFalsa.NOME);
        t.item(stubs.bluetooth.ImpressoraFalsa.NOME);
        t.esperar();
        assertEquals("PinPad: IMPRESSORA-BT\nImpressora: IMPRESSORA-BT", tela.resultado.getText().toString());
        // A new ConfigPinpad still returns the printer, so the choice outlives the object that
        // made it.
        assertEquals("IMPRESSORA-BT", new ConfigPinpad(tela).impressora());

        pagar("3,00");
        t.tocar("Reimprimir via do cliente");
        t.esperar();
        assertEquals("Via do cliente impressa.", tela.resultado.getText().toString());
        // Printing ends after the result appears, so this polls for up to 5 s; the assertion below
        // fails if nothing was printed by then.
        long fim = System.currentTimeMillis() + 5000;
        while (!anfitriao.impressora.impresso().contains("R$ 3,00") && System.currentTimeMillis() < fim) {
            Thread.sleep(20);
        }
        assertTrue(anfitriao.impressora.impresso().contains("VIA DO CLIENTE (2a via)"));
    }

    @Test
    public void liberaPermissoesPedindoAsQueFaltam() throws Exception {
        t.tocar("Liberar permissões");
        // The permissions the screen asked for in its last request.
        String[] pedidas = shadowOf(tela).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(pedidas).containsAll(new ConfigPinpad(tela).permissoesFaltando()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(pedidas);
        // The result is delivered by hand; a zero-filled array marks every permission as
        // PERMISSION_GRANTED.
        tela.onRequestPermissionsResult(1, pedidas, new int[pedidas.length]);
        t.esperar();
        assertEquals("Permissões liberadas.", tela.resultado.getText().toString());
        t.tocar("Liberar permissões");
        // With every permission granted, a second touch asks for nothing.
        assertEquals("Todas as permissões já foram dadas.", tela.resultado.getText().toString());
    }

    @Test
    public void registroMostraAsOperacoesELimpa() throws Exception {
        pagar("2,00");
        t.tocar("Registro");
        // The log lists the approved payment with its NSU; clearing it leaves "(registro vazio)".
        assertTrue(tela.registro.getText().toString().contains("Pagamento aprovado NSU SIM"));
        t.tocar("Limpar registro");
        assertEquals("(registro vazio)", tela.registro.getText().toString());
    }
}
