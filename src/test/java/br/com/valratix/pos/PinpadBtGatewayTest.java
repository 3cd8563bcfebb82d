/*
 * Runs the main screen on the "PinPad Bluetooth PagBank" backend, with PinPadFalso paired through
 * Anfitriao. Tests check resultado and mensagens, the commands the pinpad records, and the LED and
 * display state of LeitorPagBankFalso. preparar clears the static "unico" of PinpadBtGateway and
 * grants the Bluetooth permissions. Each test then calls abrir, which decides whether the PagBank
 * permissions are granted before the screen opens. pagar does not wait, so each test ends the
 * operation itself, with esperar or with aguardar and a condition.
 */
package br.com.valratix.pos;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.function.BooleanSupplier;

import br.com.obnelia.pagseguro.plugpag.PlugPagDevice;
import br.com.obnelia.pagseguro.plugpag.qrcode.view.QrCodeActivity;
import stubs.bluetooth.DispositivosPareados;
import stubs.bluetooth.PinPadFalso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The PinPad Bluetooth PagBank backend through the main screen, with the engine's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PinpadBtGatewayTest {

    /** Its last digit is the mod-10 check digit of the others. */
    private static final String CODIGO_CERTO = "123455";

    /**
     * Gives access to the pinpad's command log, the reader's LEDs and its display text.
     */
    private Anfitriao anfitriao;
    /**
     * The Application Robolectric builds for the current test; permissions are granted on it.
     */
    private Application app;
    private TelaPrincipal tela;
    private Iniciar.Tela t;

    @Before
    public void preparar() {
        // One SDK object per app; each test runs in a new Application.
        ReflectionHelpers.setStaticField(PinpadBtGateway.class, "unico", null);
        // Runs after the reset, so the gateway starts from a null "unico" in this Application.
        anfitriao = Anfitriao.preparar();
        app = RuntimeEnvironment.getApplication();
        // Bluetooth permissions are granted in every test; only the PagBank set varies.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
    }

    private void abrir(boolean permissoesPagBank) throws Exception {
        // Granted before the screen opens, so the first status already takes them into account;
        // semPermissoesPagBankRecusa opens without them.
        if (permissoesPagBank) shadowOf(app).grantPermissions(ConfigPinpad.PERMISSOES_PAGBANK);
        t = abrirComPinPad();
        tela = t.tela;
    }

    /** The main screen on the PinPad Bluetooth PagBank backend, with the PinPad stand-in chosen and no printer. */
    static Iniciar.Tela abrirComPinPad() throws Exception {
        // Static so other test classes can open the same configured screen.
        Iniciar.Tela t = new Iniciar.Tela(Robolectric.buildActivity(TelaPrincipal.class).setup().get());
        t.esperar();
        t.escolher(t.tela.escolhaGateway, "PinPad Bluetooth PagBank");
        t.esperar();
        // Two lists follow in order: the first picks the pinpad, the second the printer, where
        // "Nenhuma" leaves none.
        t.tocar("Configurar maquininha");
        t.item(PinPadFalso.NOME);
        t.item("Nenhuma");
        t.esperar();
        return t;
    }

    private void ativar(String codigo) throws Exception {
        tela.campoCodigo.setText(codigo);
        t.tocar("Ativar");
        t.esperar();
    }

    /**
     * Does not wait: the Pix test has to catch the QR screen while the payment is still under way.
     */
    private void pagar(String tipo, String valor) {
        t.escolher(tela.escolhaTipo, tipo);
        tela.campoValor.setText(valor);
        t.tocar("Pagar");
    }

    /**
     * Polls every 20 ms for up to 60 s, idling the main looper each turn; the assertion fails once
     * the deadline passes.
     */
    private void aguardar(BooleanSupplier condicao) throws InterruptedException {
        long fim = System.currentTimeMillis() + 60_000;
        while (!condicao.getAsBoolean()) {
            assertTrue("não aconteceu a tempo", System.currentTimeMillis() < fim);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private String resultado() { return tela.resultado.getText().toString(); }

    private String info() { return tela.info.getText().toString(); }

    @Test
    public void ativacaoRecusaCodigoErradoEAceitaOCerto() throws Exception {
        abrir(true);
        assertTrue(info(), info().contains("Ative a maquininha"));

        // A wrong code is refused with PP1306 and sends no TLI000 to the pinpad; only the accepted
        // code below does.
        ativar("123456");
        assertEquals("ATIVAÇÃO RECUSADA: Código de ativação inválido (PP1306)", resultado());
        assertTrue(info().contains("Ative a maquininha"));
        assertFalse(anfitriao.pinpad.comandos().contains("TLI000"));

        ativar(CODIGO_CERTO);
        assertEquals("ATIVADA: Maquininha ativada na conta PagBank.", resultado());
        assertTrue(info(), info().endsWith("Pronta para receber."));
        assertTrue(anfitriao.pinpad.comandos().contains("TLI000"));
    }

    @Test
    public void cartaoAprovadoComEventosLedVerdeEEstornado() throws Exception {
        abrir(true);
        ativar(CODIGO_CERTO);
        pagar("credito", "12,50");
        t.esperar();
        assertTrue(resultado(), resultado().startsWith("APROVADO R$ 12,50"));
        assertTrue(resultado(), resultado().contains("Bandeira: MASTERCARD"));
        aguardar(() -> tela.mensagens.getText().toString().contains("TRANSAÇÃO AUTORIZADA"));
        String eventos = tela.mensagens.getText().toString();
        assertTrue(eventos, eventos.contains("SENHA VERIFICADA"));
        assertTrue(eventos, eventos.contains("RETIRE O CARTÃO"));
        // The expected command is GCR014, then the amount in centavos padded to 12 digits (12,50
        // gives 000000001250), then 01.
        assertTrue(anfitriao.pinpad.comandos().toString(), anfitriao.pinpad.comandos().contains("GCR014000000001250" + "01"));
        // The LED entry is recorded after the result, so it is polled instead of read once.
        aguardar(() -> anfitriao.leitor.leds.contains("1G005"));

        t.tocar("Estornar");
        t.esperar();
        assertTrue(resultado(), resultado().startsWith("ESTORNADO: "));
    }

    @Test
    public void cartaoRecusadoPeloEmissorAcendeLedVermelho() throws Exception {
        abrir(true);
        ativar(CODIGO_CERTO);
        // One centavo more than the approved amount takes the issuer refusal path with code 51.
        pagar("debito", "12,51");
        t.esperar();
        assertEquals("NÃO APROVADO: NAO AUTORIZADA - SALDO INSUFICIENTE (51)", resultado());
        aguardar(() -> anfitriao.leitor.leds.contains("1R005"));
        assertEquals("NAO AUTORIZADA", anfitriao.leitor.visor);
        t.tocar("Estornar");
        // No esperar is needed: with nothing approved, the answer is set at once.
        assertEquals("Nenhum pagamento aprovado para estornar.", resultado());
    }

    @Test
    public void pixMostraQrCodeTerminaAprovadoEEstornado() throws Exception {
        abrir(true);
        ativar(CODIGO_CERTO);
        // Compared at the end: a Pix payment sends no command to the pinpad.
        int comandosAntes = anfitriao.pinpad.comandos().size();
        pagar("pix", "12,50");
        Intent[] qr = new Intent[1];
        // Robolectric only records the started intents. Each turn takes the next one and keeps it
        // only if it is for QrCodeActivity; the array lets the lambda store it.
        aguardar(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && QrCodeActivity.class.getName().equals(i.getComponent().getClassName())) qr[0] = i;
            return qr[0] != null;
        });
        String payload = qr[0].getStringExtra("EXTRA_DATA_QR_CODE_STRING");
        // The payload carries the Pix identifier and the amount 12,50 written as 12.50.
        assertTrue(payload, payload.startsWith("000201") && payload.contains("br.gov.bcb.pix")
                && payload.contains("540512.50"));
        // The QR screen is built by hand from the captured intent; after the payment it must be
        // finishing.
        QrCodeActivity mostrada = Robolectric.buildActivity(QrCodeActivity.class, qr[0]).setup().get();
        t.esperar();
        assertTrue(resultado(), resultado().startsWith("APROVADO R$ 12,50"));
        assertTrue(resultado(), resultado().contains("Bandeira: PIX"));
        assertTrue("a tela do QR fecha no evento seguinte", mostrada.isFinishing());
        assertEquals(comandosAntes, anfitriao.pinpad.comandos().size());

        t.tocar("Estornar");
        t.esperar();
        assertTrue(resultado(), resultado().startsWith("ESTORNADO: "));
    }

    @Test
    public void semAtivacaoOuAbaixoDoMinimoNaoPaga() throws Exception {
        abrir(true);
        pagar("credito", "12,50");
        t.esperar();
        // Without activation the payment stops with PP1054. After activation, 0,99 stops at the
        // R$1,00 minimum with PP1031. The check after both confirms that no GCR command reached
        // the pinpad.
        assertEquals("NÃO APROVADO: Falha de autenticação, para prosseguir ative seu terminal (PP1054)", resultado());
        ativar(CODIGO_CERTO);
        pagar("credito", "0,99");
        t.esperar();
        assertEquals("NÃO APROVADO: Erro no PinPad Bluetooth: PP1031 - Valor não pode ser menor do que R$1,00.",
                resultado());
        assertFalse(anfitriao.pinpad.comandos().toString(), anfitriao.pinpad.comandos().stream().anyMatch(c -> c.startsWith("GCR")));
    }

    @Test
    public void semPermissoesPagBankRecusa() throws Exception {
        abrir(false);
        assertTrue(info(), info().contains("Faltam permissões que o PagBank exige"));
        pagar("credito", "12,50");
        t.esperar();
        assertTrue(resultado(), resultado().startsWith("NÃO APROVADO: Faltam permissões"));
        // Without the PagBank permissions, the SDK call itself returns -3000 and nothing is sent
        // to the pinpad.
        assertEquals(-3000, PinpadBtGateway.plugPag().initBTConnection(new PlugPagDevice(PinPadFalso.NOME)));
        assertTrue(anfitriao.pinpad.comandos().isEmpty());
    }

    @Test
    public void aparelhoComRootRecusa() throws Exception {
        abrir(true);
        String tags = Build.TAGS;
        // "test-keys" in Build.TAGS makes the backend take the device as rooted. The finally block
        // restores the old value so later tests run with the old tags.
        ReflectionHelpers.setStaticField(Build.class, "TAGS", "test-keys");
        try {
            pagar("credito", "12,50");
            t.esperar();
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "TAGS", tags);
        }
        assertTrue(resultado(), resultado().startsWith("NÃO APROVADO: O PagBank não funciona neste aparelho")
                && resultado().contains("(código -3001)"));
        assertTrue(anfitriao.pinpad.comandos().isEmpty());
    }

    @Test
    public void pinpadEscolhidoQueNaoEstaMaisPareadoNaoConecta() throws Exception {
        abrir(true);
        ShadowBluetoothAdapter sa = Shadow.extract(DispositivosPareados.adaptador());
        // Empties the adapter's bonded set, so the chosen PinPad is no longer paired and the
        // connection fails with code -3.
        sa.setBondedDevices(new HashSet<>());
        pagar("credito", "12,50");
        t.esperar();
        assertTrue(resultado(), resultado().startsWith(
                "NÃO APROVADO: Não conectou na maquininha " + PinPadFalso.NOME + " (código -3)"));
    }
}
