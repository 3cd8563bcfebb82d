/*
 * Drives the main screen's "Entrar na conta PagBank" action end to end. preparar resets the
 * PinpadBtGateway singleton, prepares Anfitriao, grants the Bluetooth and PagBank permissions, and
 * opens the main screen with a PinPad. It then taps the action and builds PlugPagActivity from the
 * started Intent. The login fragment's views are bound from the container's first child, so tests
 * type into the real fields. Tests cover an accepted login, a refused one followed by leaving, a
 * result arriving after the screen is gone, and an empty password.
 */
package br.com.valratix.pos;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import br.com.obnelia.pagseguro.plugpag.PlugPagActivity;
import br.com.obnelia.pagseguro.plugpag.R;
import br.com.obnelia.pagseguro.plugpag.authentication.PlugPagAuthenticationFragment;
import br.com.obnelia.pagseguro.plugpag.authentication.PlugPagAuthenticationResult;
import br.com.obnelia.pagseguro.plugpag.databinding.FragmentPlugpagAuthenticationBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "Entrar na conta PagBank" on the main screen: the SDK's login screen, signed in by the engine's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EntrarNaContaPagBankTest {

    private Application app;
    private TelaPrincipal tela;
    private Iniciar.Tela t;
    private ActivityController<PlugPagActivity> login;
    private FragmentPlugpagAuthenticationBinding campos;

    @Before
    public void preparar() throws Exception {
        // Clearing the static gateway keeps one test's PinPad connection from leaking into the
        // next.
        ReflectionHelpers.setStaticField(PinpadBtGateway.class, "unico", null);
        Anfitriao.preparar();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(app).grantPermissions(ConfigPinpad.PERMISSOES_PAGBANK);
        t = PinpadBtGatewayTest.abrirComPinPad();
        tela = t.tela;
        assertTrue(info(), info().contains("entre na conta PagBank"));

        t.tocar("Entrar na conta PagBank");
        // Under Robolectric the tap only records the Intent, so the test builds the activity from
        // it itself.
        Intent aberta = shadowOf(app).getNextStartedActivity();
        assertEquals(PlugPagActivity.class.getName(), aberta.getComponent().getClassName());
        login = Robolectric.buildActivity(PlugPagActivity.class, aberta).setup();
        ViewGroup recipiente = login.get().findViewById(R.id.plupag_activity_main_container);
        // The login fragment's root is the container's first child; binding it gives typed access
        // to its fields.
        campos = FragmentPlugpagAuthenticationBinding.bind(recipiente.getChildAt(0));
    }

    private void entrar(String email, String senha) throws InterruptedException {
        campos.plugpagAuthenticationEmail.setText(email);
        campos.plugpagAuthenticationPassword.setText(senha);
        campos.plugpagAuthenticationAuthenticate.performClick();
        // The click disables the button when a login starts and onPostAuthenticate re-enables it,
        // so this waits for the result to come back; with an empty field the button is never
        // disabled and the first check passes.
        aguardar(() -> campos.plugpagAuthenticationAuthenticate.isEnabled());
    }

    private void aguardar(BooleanSupplier condicao) throws InterruptedException {
        // Each round idles the main looper before and after a 20 ms sleep, so work posted from
        // other threads during the sleep runs before the condition is checked; the wait gives up
        // after 30 s.
        long fim = System.currentTimeMillis() + 30_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("não aconteceu a tempo", System.currentTimeMillis() < fim);
        } while (!condicao.getAsBoolean());
    }

    private String info() { return tela.info.getText().toString(); }

    private String resultado() { return tela.resultado.getText().toString(); }

    private TextView erroNaTela() {
        // findViewById returns null when no snackbar has been shown, which the empty-password test
        // relies on.
        return login.get().getWindow().getDecorView().findViewById(R.id.plugpag_snackbar_message);
    }

    @Test
    public void loginAceitoFechaATelaETiraOPedidoDeAtivacao() throws Exception {
        // An accepted login finishes the login screen and updates the main screen's result; after
        // t.esperar the info line reports the terminal ready.
        entrar("loja@valratix.com.br", "segredo");
        assertTrue(login.get().isFinishing());
        assertEquals("Conta PagBank conectada.", resultado());
        t.esperar();
        assertTrue(info(), info().endsWith("Pronta para receber."));
    }

    @Test
    public void loginRecusadoMostraOErroEAoSairContinuaPedindoAtivacao() throws Exception {
        // This address is refused: the screen stays open and the snackbar shows the error text.
        entrar("loja.valratix.com.br", "segredo");
        assertFalse(login.get().isFinishing());
        assertEquals("E-mail ou senha inválidos", erroNaTela().getText().toString());

        // Backing out after a refusal reports that no login happened, and the info line keeps
        // asking for it.
        login.get().onBackPressed();
        login.pause().stop().destroy();
        assertEquals("Não entrou na conta PagBank.", resultado());
        t.esperar();
        assertTrue(info(), info().contains("entre na conta PagBank"));
    }

    @Test
    public void respostaDoLoginDepoisQueATelaFoiFechadaNaoDerrubaOApp() {
        // The fragment is fetched by tag before the activity is destroyed, so results can be
        // delivered to it once it is detached.
        PlugPagAuthenticationFragment tela = (PlugPagAuthenticationFragment)
                login.get().getSupportFragmentManager().findFragmentByTag("PlugPagAuthenticationFragment");
        login.get().onBackPressed();
        login.pause().stop().destroy();
        assertEquals("Não entrou na conta PagBank.", resultado());

        // One builder keeps its defaults and the other is marked authenticated; both results reach
        // the detached fragment, must not throw, and must leave the result text unchanged.
        PlugPagAuthenticationResult.Builder recusado = new PlugPagAuthenticationResult.Builder();
        PlugPagAuthenticationResult.Builder aceito = new PlugPagAuthenticationResult.Builder();
        aceito.isAuthenticated(true);
        tela.onPostAuthenticate(recusado.build());
        tela.onPostAuthenticate(aceito.build());
        assertEquals("Não entrou na conta PagBank.", resultado());
    }

    @Test
    public void senhaVaziaEhApontadaSemChamarOLogin() throws Exception {
        // An empty password flags only the password field, shows no snackbar, keeps the screen
        // open and leaves the in-progress text on the main screen.
        entrar("loja@valratix.com.br", "");
        assertEquals("Informe a senha", String.valueOf(campos.plugpagAuthenticationWrapperPassword.getError()));
        assertNull(campos.plugpagAuthenticationWrapperEmail.getError());
        assertNull(erroNaTela());
        assertFalse(login.get().isFinishing());
        assertEquals("Entrando na conta PagBank…", resultado());
    }
}
