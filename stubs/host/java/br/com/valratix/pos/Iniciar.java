/*
 * The app's start here (README): Android is Robolectric, so this launches the real main screen
 * (TelaPrincipal) inside Robolectric, with the host stand-ins of Anfitriao, performs the user actions
 * given on the command line, prints the screen's texts after each one and writes a PNG of the end.
 *
 * Actions: maquininha=TEXT (choose the backend whose name contains TEXT), valor=12,50,
 * referencia=TEXT, tipo=credito|debito|voucher|pix, codigo=DIGITS, tocar=BUTTON TEXT,
 * item=TEXT (choose in the open list), permitir (the user grants the permissions asked), png=FILE.
 */
package br.com.valratix.pos;

import android.app.AlertDialog;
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
import java.util.ArrayList;
import java.util.Arrays;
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
        t.esperar();
        String png = "target/tela.png";
        System.out.println("== início\n" + t.textos());
        for (String acao : acoes) {
            String nome = acao.contains("=") ? acao.substring(0, acao.indexOf('=')) : acao;
            String valor = acao.contains("=") ? acao.substring(acao.indexOf('=') + 1) : "";
            switch (nome) {
                case "maquininha": t.escolher(tela.escolhaGateway, valor); break;
                case "tipo": t.escolher(tela.escolhaTipo, valor); break;
                case "valor": tela.campoValor.setText(valor); break;
                case "referencia": tela.campoReferencia.setText(valor); break;
                case "codigo": tela.campoCodigo.setText(valor); break;
                case "tocar": t.tocar(valor); break;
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
            t.esperar();
            System.out.println("== " + acao + "\n" + t.textos());
        }
        View raiz = tela.getWindow().getDecorView();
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

    /** The main screen as a user sees and touches it. */
    public static final class Tela {
        private final TelaPrincipal tela;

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

        private static void juntar(View v, StringBuilder sb) {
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

        private static List<Button> botoes(View v) {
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
