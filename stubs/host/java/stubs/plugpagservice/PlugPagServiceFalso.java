/*
 * STAND-IN (host side, not the real thing): the PlugPagService, the terminal's own payment app on a
 * Smart POS (Moderninha Smart). A plain Messenger service that answers the commands the wrapper's
 * service connections send (PlugPagCommand codes, PlugPagExtras keys) with the replies they read:
 * Intents with the PRE / UPDATE / POST actions, and the PERMISSIONS reply. Under Robolectric,
 * instalar() makes its package present and binds the wrapper's intents to it.
 */
package stubs.plugpagservice;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagCommand;
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagExtras;
import br.com.obnelia.pagseguro.plugpagservice.wrapper.connection.PlugPagServiceCommandBase;

import static org.robolectric.Shadows.shadowOf;

public class PlugPagServiceFalso extends Service {

    public static final String PACOTE = "br.com.obnelia.pagseguro.plugpagservice";
    public static final String PERMISSOES = "br.com.obnelia.pagseguro.plugpagservice.common.PermissionService";
    private static final String PRE = "br.com.obnelia.pagseguro.PLUG_PAG_PRE_OPERATION_ACTION";
    private static final String UPDATE = "br.com.obnelia.pagseguro.PLUG_PAG_UPDATE_ACTION";
    private static final String POST = "br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION";
    private static final String PERMISSIONS = "br.com.obnelia.pagseguro.PERMISSIONS";

    /** Limite do cartão de teste por tipo (1 crédito, 2 débito, 3 voucher, 5 pix), em centavos. */
    private static final Map<Integer, Integer> LIMITE = Map.of(1, 500_000, 2, 200_000, 3, 80_000, 5, 1_000_000);
    private static final Map<Integer, String> BANDEIRA = Map.of(1, "MASTERCARD", 2, "MAESTRO", 3, "TICKET", 5, "PIX");

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), this::atender));
    private final Map<String, Bundle> transacoes = new LinkedHashMap<>();
    private final List<String> vias = new ArrayList<>();
    private String contaAtivada;
    private String falha;
    private int nsu = 100_000;

    /** Instala o pacote do serviço e liga os binds do wrapper (serviço principal e de permissão). */
    public static PlugPagServiceFalso instalar() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = PACOTE;
        shadowOf(app.getPackageManager()).installPackage(info);
        PlugPagServiceFalso servico = Robolectric.setupService(PlugPagServiceFalso.class);
        for (String classe : new String[]{PlugPagServiceCommandBase.SERVICE_CLASS_NAME, PERMISSOES}) {
            ComponentName nome = new ComponentName(PACOTE, classe);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent().setComponent(nome), nome, servico.onBind(null));
        }
        return servico;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    /** O terminal passa a recusar todo comando com este código (ex.: violação detectada). */
    public void falhar(String codigoErro) {
        falha = codigoErro;
    }

    /** Vias impressas pela impressora do terminal. */
    public List<String> vias() {
        return vias;
    }

    private boolean atender(Message msg) {
        Intent pedido = (Intent) msg.obj;
        Bundle r = new Bundle();
        String acao = POST;
        if (msg.what == PlugPagCommand.OPERATION_CHECK_PERMISSION.getCommand()) {
            acao = PERMISSIONS;
            r.putBoolean(PlugPagExtras.RESULT, pedido.getStringExtra(PlugPagExtras.APP_NAME) != null);
        } else if (falha != null) {
            erro(r, falha, "Terminal indisponível");
        } else if (msg.what == PlugPagCommand.OPERATION_CHECK_AUTHENTICATION.getCommand()) {
            r.putBoolean(PlugPagExtras.RESULT, contaAtivada != null);
        } else if (msg.what == PlugPagCommand.OPERATION_ACTIVATE.getCommand()) {
            responder(msg, PRE, new Bundle());
            ativar(pedido.getStringExtra(PlugPagExtras.ACTIVATE_CODE), r);
        } else if (msg.what == PlugPagCommand.OPERATION_PAYMENT.getCommand()) {
            responder(msg, PRE, new Bundle());
            pagar(msg, pedido, r);
        } else if (msg.what == PlugPagCommand.OPERATION_REFUND.getCommand()) {
            responder(msg, PRE, new Bundle());
            estornar(pedido, r);
        } else if (msg.what == PlugPagCommand.OPERATION_REPRINT_CUSTOMER_RECEIPT.getCommand()) {
            reimprimir(r);
        } else {
            erro(r, "PP9999", "Comando não suportado: " + msg.what);
        }
        responder(msg, acao, r);
        return true;
    }

    /** Código de 6 dígitos ativa (e autentica) a conta que ele identifica. */
    private void ativar(String codigo, Bundle r) {
        if (codigo == null || !codigo.matches("\\d{6}")) {
            erro(r, "PP1001", "Código de ativação inválido");
            return;
        }
        // Any six-digit code is accepted and becomes the account with no further check, whereas a
        // real terminal's activation validates the code with the payment provider.
        contaAtivada = codigo;
        r.putInt(PlugPagExtras.RESULT, 0);
        r.putString(PlugPagExtras.MESSAGE, "Terminal ativado");
    }

    private void pagar(Message msg, Intent pedido, Bundle r) {
        int tipo = pedido.getIntExtra(PlugPagExtras.PAYMENT_TYPE, 0);
        int valor = pedido.getIntExtra(PlugPagExtras.PAYMENT_AMOUNT, 0);
        if (contaAtivada == null) {
            erro(r, "PP1003", "Terminal não ativado");
            return;
        }
        progresso(msg, tipo == 5 ? "LEIA O QR CODE" : "APROXIME, INSIRA OU PASSE O CARTÃO");
        progresso(msg, "AUTORIZANDO...");
        // Approval is decided only by the fixed LIMITE table, with no card read and no authorizer
        // reached as on a real terminal; for example type 2 with 250000 centavos exceeds 200000
        // and is declined with code 51, and an unknown type is always declined.
        if (!LIMITE.containsKey(tipo) || valor > LIMITE.get(tipo)) {
            erro(r, "51", "SALDO INSUFICIENTE");
            return;
        }
        nsu++;
        String codigo = String.format(Locale.ROOT, "%d%08d", tipo, nsu);
        r.putInt(PlugPagExtras.RESULT, 0);
        r.putString(PlugPagExtras.MESSAGE, "TRANSACAO APROVADA");
        r.putString(PlugPagExtras.TRANSACTION_CODE, codigo);
        r.putString(PlugPagExtras.TRANSACTION_ID, contaAtivada + "-" + codigo);
        r.putString(PlugPagExtras.HOST_NSU, String.valueOf(nsu));
        r.putString(PlugPagExtras.NSU, String.valueOf(nsu));
        // The authorization code is computed locally rather than returned by an issuer: valor 1000
        // with nsu 100001 gives (31000 + 100001) % 1000000 = 131001, sent as "131001".
        r.putString(PlugPagExtras.AUTO_CODE, String.format(Locale.ROOT, "%06d", (valor * 31 + nsu) % 1_000_000));
        r.putString(PlugPagExtras.CARD_BRAND, BANDEIRA.get(tipo));
        r.putString(PlugPagExtras.AMOUNT, String.valueOf(valor));
        r.putString(PlugPagExtras.PAYMENT_TYPE, String.valueOf(tipo));
        r.putString(PlugPagExtras.USER_REFERENCE, pedido.getStringExtra(PlugPagExtras.PAYMENT_USER_REFERENCE));
        transacoes.put(codigo, new Bundle(r));
    }

    /** Estorna a transação que o pedido nomeia (código e id), uma vez só. */
    private void estornar(Intent pedido, Bundle r) {
        String codigo = pedido.getStringExtra(PlugPagExtras.TRANSACTION_CODE);
        Bundle t = transacoes.get(codigo);
        if (t == null || !t.getString(PlugPagExtras.TRANSACTION_ID).equals(pedido.getStringExtra(PlugPagExtras.TRANSACTION_ID))) {
            erro(r, "PP1010", "Transação não encontrada");
            return;
        }
        transacoes.remove(codigo);
        r.putAll(t);
        r.putString(PlugPagExtras.MESSAGE, "ESTORNO APROVADO");
        r.putString(PlugPagExtras.NSU, String.valueOf(++nsu));
    }

    /** Imprime de novo a via do cliente da última transação. */
    private void reimprimir(Bundle r) {
        Bundle t = null;
        for (Bundle b : transacoes.values()) t = b;
        if (t == null) {
            erro(r, "PP1012", "Não há transação para reimprimir");
            return;
        }
        int valor = Integer.parseInt(t.getString(PlugPagExtras.AMOUNT));
        vias.add(String.format(Locale.ROOT, "VIA DO CLIENTE (2a via)\n%s R$ %d,%02d\nNSU %s",
                t.getString(PlugPagExtras.CARD_BRAND), valor / 100, valor % 100, t.getString(PlugPagExtras.NSU)));
        r.putInt(PlugPagExtras.RESULT, 0);
        r.putString(PlugPagExtras.MESSAGE, "Impressão concluída");
        r.putInt("PP_STEP", 1);
    }

    private static void erro(Bundle r, String codigo, String mensagem) {
        r.putInt(PlugPagExtras.RESULT, -1);
        r.putString(PlugPagExtras.ERROR_CODE, codigo);
        r.putString(PlugPagExtras.MESSAGE, mensagem);
    }

    private void progresso(Message msg, String texto) {
        Bundle b = new Bundle();
        b.putString(PlugPagExtras.ACTION, PlugPagExtras.ACTION_UPDATE);
        b.putInt(PlugPagExtras.EVENT_CODE, -2);
        b.putString(PlugPagExtras.MESSAGE, texto);
        responder(msg, UPDATE, b);
    }

    private static void responder(Message pedido, String acao, Bundle extras) {
        Message resposta = Message.obtain(null, pedido.what, new Intent(acao).putExtras(extras));
        try {
            pedido.replyTo.send(resposta);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
