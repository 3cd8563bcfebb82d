/*
 * The app's start here (README): Android is Robolectric, so this launches the real main screen
 * (TelaPrincipal) inside Robolectric, with the host stand-ins of Anfitriao, performs the user actions
 * given on the command line, prints the screen's texts after each one and writes a PNG of the end.
 *
 * Actions: maquininha=TEXT (choose the backend whose name contains TEXT), valor=12,50,
 * referencia=TEXT, tipo=credito|debito|voucher|pix, codigo=DIGITS, tocar=BUTTON TEXT,
 * item=TEXT (choose in the open list), permitir (the user grants the permissions asked), png=FILE,
 * escrever=ID=TEXT (type into the field with that resource id on the screen on top). Screens the app
 * opens (the Pix QR code, the PagBank login) are started as Android would, and actions go to the top one.
 */
package br.com.valratix.pos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Iniciar {

    public static void main(String[] args) {
        System.setProperty("valratix.acoes", String.join("\u0001", args));
        Result r = new JUnitCore().run(Iniciar.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void executar() throws Exception {
        String todas = System.getProperty("valratix.acoes", "");
        List<String> acoes = todas.isEmpty() ? new ArrayList<>() : Arrays.asList(todas.split("\u0001"));
        Anfitriao.preparar();
        TelaPrincipal tela = Robolectric.buildActivity(TelaPrincipal.class).setup().get();
        Tela t = new Tela(tela);
        Deque<Activity> telas = new ArrayDeque<>();
        telas.push(tela);
        acompanhar(t, telas);
        String png = "target/tela.png";
        System.out.println("\n== início\n" + t.textos());
        for (String acao : acoes) {
            Activity topo = telas.peek();
            String nome = acao.contains("=") ? acao.substring(0, acao.indexOf('=')) : acao;
            String valor = acao.contains("=") ? acao.substring(acao.indexOf('=') + 1) : "";
            switch (nome) {
                case "maquininha": t.escolher(tela.escolhaGateway, valor); break;
                case "tipo": t.escolher(tela.escolhaTipo, valor); break;
                case "valor": tela.campoValor.setText(valor); break;
                case "referencia": tela.campoReferencia.setText(valor); break;
                case "codigo": tela.campoCodigo.setText(valor); break;
                case "tocar":
                    if (topo == tela) t.tocar(valor);
                    else if (!Tela.clicar(topo.getWindow().getDecorView(), valor))
                        throw new IllegalArgumentException("botão não existe: " + valor);
                    break;
                case "escrever": {
                    String id = valor.substring(0, valor.indexOf('='));
                    EditText campo = topo.findViewById(topo.getResources().getIdentifier(id, "id", topo.getPackageName()));
                    campo.setText(valor.substring(valor.indexOf('=') + 1));
                    break;
                }
                case "item": t.item(valor); break;
                case "permitir":
                    Application app = RuntimeEnvironment.getApplication();
                    String[] pedidas = shadowOf(tela).getLastRequestedPermission().requestedPermissions;
                    shadowOf(app).grantPermissions(pedidas);
                    tela.onRequestPermissionsResult(1, pedidas, new int[pedidas.length]);
                    break;
                case "png": png = valor; break;
                default: throw new IllegalArgumentException("ação desconhecida: " + acao);
            }
            acompanhar(t, telas);
            StringBuilder sb = new StringBuilder();
            Tela.juntar(telas.peek().getWindow().getDecorView(), sb);
            System.out.println("\n== " + acao + "\n" + sb);
        }
        View raiz = telas.peek().getWindow().getDecorView();
        raiz.jumpDrawablesToCurrentState();
        Bitmap b = Bitmap.createBitmap(Math.max(raiz.getWidth(), 1), Math.max(raiz.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        raiz.draw(c);
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== tela salva em " + png);
    }

    /**
     * Waits for the operation under way, starting each screen the app opens as Android would and
     * dropping the ones that finish.
     */
    private static void acompanhar(Tela t, Deque<Activity> telas) throws Exception {
        long fim = System.currentTimeMillis() + 120_000;
        while (System.currentTimeMillis() < fim) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent aberta = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (aberta != null && aberta.getComponent() != null) {
                Class<? extends Activity> c = Class.forName(aberta.getComponent().getClassName()).asSubclass(Activity.class);
                telas.push(Robolectric.buildActivity(c, aberta).setup().get());
                continue;
            }
            while (telas.size() > 1 && telas.peek().isFinishing()) telas.pop();
            if (Tela.botoes(t.tela.getWindow().getDecorView()).stream().allMatch(View::isEnabled)) {
                shadowOf(Looper.getMainLooper()).idle();
                while (telas.size() > 1 && telas.peek().isFinishing()) telas.pop();
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("a operação não terminou");
    }

    /** The main screen as a user sees and touches it. */
    public static final class Tela {
        final TelaPrincipal tela;

        public Tela(TelaPrincipal tela) { this.tela = tela; }

        /** Lets the UI thread run until the operation under way ends (buttons enabled again). */
        public void esperar() throws InterruptedException {
            long fim = System.currentTimeMillis() + 120_000;
            while (System.currentTimeMillis() < fim) {
                shadowOf(Looper.getMainLooper()).idle();
                if (botoes(tela.getWindow().getDecorView()).stream().allMatch(View::isEnabled)) {
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
                Thread.sleep(20);
            }
            throw new AssertionError("a operação não terminou");
        }

        public void tocar(String texto) {
            for (Button b : botoes(tela.getWindow().getDecorView())) {
                if (b.getText().toString().equals(texto)) {
                    b.performClick();
                    return;
                }
            }
            throw new IllegalArgumentException("botão não existe: " + texto);
        }

        /** Clicks the view showing this text on another screen. */
        static boolean clicar(View v, String texto) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equalsIgnoreCase(texto)) {
                return v.performClick();
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) if (clicar(g.getChildAt(i), texto)) return true;
            }
            return false;
        }

        public void escolher(RadioGroup grupo, String texto) {
            for (int i = 0; i < grupo.getChildCount(); i++) {
                RadioButton b = (RadioButton) grupo.getChildAt(i);
                if (b.getText().toString().contains(texto) || texto.equals(b.getTag())) {
                    b.performClick();
                    return;
                }
            }
            throw new IllegalArgumentException("opção não existe: " + texto);
        }

        /** Chooses an item of the list on screen (the latest dialog). */
        public void item(String texto) {
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            ListView lista = d.getListView();
            for (int i = 0; i < lista.getCount(); i++) {
                if (String.valueOf(lista.getItemAtPosition(i)).equals(texto)) {
                    shadowOf(lista).performItemClick(i);
                    return;
                }
            }
            throw new IllegalArgumentException("item não existe: " + texto);
        }

        public String textos() {
            StringBuilder sb = new StringBuilder();
            juntar(tela.getWindow().getDecorView(), sb);
            return sb.toString();
        }

        static void juntar(View v, StringBuilder sb) {
            if (v instanceof EditText) {
                sb.append("[").append(((EditText) v).getHint()).append(": ")
                        .append(((EditText) v).getText()).append("]\n");
            } else if (v instanceof RadioButton) {
                sb.append(((RadioButton) v).isChecked() ? "(•) " : "( ) ").append(((RadioButton) v).getText()).append('\n');
            } else if (v instanceof Button) {
                sb.append("<").append(((Button) v).getText()).append(">\n");
            } else if (v instanceof TextView) {
                CharSequence s = ((TextView) v).getText();
                if (s.length() > 0) sb.append(s).append('\n');
            } else if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) juntar(g.getChildAt(i), sb);
            }
        }

        static List<Button> botoes(View v) {
            List<Button> out = new ArrayList<>();
            if (v instanceof Button && !(v instanceof RadioButton)) out.add((Button) v);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) out.addAll(botoes(g.getChildAt(i)));
            }
            return out;
        }
    }
}
