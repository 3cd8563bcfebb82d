/*
 * Runs payments, voids, activation and receipt reprints through the PagBank payment service
 * installed on the same device, with no connection step before each call. disponivel tells whether
 * that service package is installed, and each instance builds its own PlugPag from the application
 * context. converter maps library results into Resultado, and exceptions from the service come
 * back as refusals or messages instead of being thrown.
 */
package br.com.valratix.pos;

import android.content.Context;
import android.content.pm.PackageManager;

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPag;
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagActivationData;
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagInitializationResult;
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPaymentData;
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrintResult;
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagTransactionResult;
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagVoidData;

/**
 * Moderninha Smart via serviço PagBank (PlugPagService), que roda no próprio aparelho.
 */
final class PlugPagGateway implements Gateway {

    static final String PACOTE_SERVICO = "br.com.obnelia.pagseguro.plugpagservice";

    private final PlugPag plugPag;

    static boolean disponivel(Context ctx) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which is the
            // only case that returns false; other exceptions are not caught here.
            ctx.getPackageManager().getPackageInfo(PACOTE_SERVICO, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    PlugPagGateway(Context ctx) {
        this.plugPag = new PlugPag(ctx.getApplicationContext());
    }

    @Override public String nome() { return "Moderninha Smart (PagBank)"; }
    @Override public boolean simulador() { return false; }

    @Override public String serial() {
        // Any exception from the service yields a fixed placeholder instead of failing; modelo
        // does the same below.
        try { return plugPag.getSerialNumber(); } catch (Exception e) { return "desconhecido"; }
    }

    @Override public String modelo() {
        try { return plugPag.getModel(); } catch (Exception e) { return "Smart POS"; }
    }

    @Override public String prontidao() {
        try {
            // The service permission is checked before authentication. Null is returned only when
            // both pass, and any exception is reported as the service being unavailable.
            if (!plugPag.checkPermissionPlugPagService())
                return "O app não tem permissão para usar o serviço de pagamento do PagBank "
                     + "(app precisa vir da loja PagBank ou de um terminal de desenvolvimento).";
            if (!plugPag.isAuthenticated())
                return "A maquininha ainda não está ativada para pagamentos. "
                     + "Use o código de ativação do PagBank.";
        } catch (Exception e) {
            return "Serviço de pagamento do PagBank indisponível: " + e.getMessage();
        }
        return null;
    }

    @Override public Resultado ativar(String codigo) {
        try {
            // The code is passed unchanged, with no digit filtering. A result of 0 means
            // activated, and the reason is the library's error message exactly as returned, which
            // may be null.
            PlugPagInitializationResult r =
                    plugPag.initializeAndActivatePinpad(new PlugPagActivationData(codigo));
            Resultado x = new Resultado();
            x.aprovado = r.getResult() == 0;
            x.status = x.aprovado ? "ativada" : "erro";
            x.motivo = r.getErrorMessage();
            return x;
        } catch (Exception e) {
            return Resultado.recusado(e.getMessage());
        }
    }

    private static int tipo(String t) {
        switch (t) {
            case "credito": return 1;
            case "pix":     return 5;
            case "voucher": return 3;
            default:        return 2;
        }
    }

    @Override
    public Resultado pagar(String tipo, int valorCentavos, String referencia, Eventos ev) {
        try {
            // Repassa as mensagens de progresso do serviço para a tela.
            plugPag.setEventListener(evento -> {
                String m = evento.getCustomMessage();
                // Null or blank messages are dropped and the rest are trimmed.
                if (m != null && !m.trim().isEmpty()) ev.mensagem(m.trim());
            });
            String ref = referencia.replaceAll("[^A-Za-z0-9]", "");
            // Only letters and digits are kept, then the last 10 characters, so "A-12/345-678-90"
            // becomes "A1234567890" and then "1234567890".
            if (ref.length() > 10) ref = ref.substring(ref.length() - 10);

            // Printing is always requested, for every payment type including Pix.
            PlugPagPaymentData dados = new PlugPagPaymentData(
                    tipo(tipo), valorCentavos, 1, 1, ref, true);
            return converter(plugPag.doPayment(dados));
        } catch (Exception e) {
            return Resultado.recusado("Erro no serviço de pagamento: " + e.getMessage());
        }
    }

    @Override
    public Resultado estornar(String codigoTransacao, String idTransacao) {
        try {
            // Every void goes through voidPayment with printing requested, whatever the type of
            // the original payment.
            return converter(plugPag.voidPayment(
                    new PlugPagVoidData(codigoTransacao, idTransacao, true)));
        } catch (Exception e) {
            return Resultado.recusado("Erro no estorno: " + e.getMessage());
        }
    }

    @Override
    public String reimprimirCliente() {
        try {
            PlugPagPrintResult r = plugPag.reprintCustomerReceipt();
            // Returns null on success and the service message otherwise, so a non-null return
            // describes the failure.
            return r.getResult() == 0 ? null : r.getMessage();
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    private static Resultado converter(PlugPagTransactionResult t) {
        Resultado r = new Resultado();
        Integer res = t.getResult();
        // getResult is an Integer, so a null result counts as not approved instead of failing on
        // unboxing.
        r.aprovado = res != null && res == 0;
        r.status = r.aprovado ? "aprovado" : "recusado";
        // Uses the host NSU when present and falls back to getNsu otherwise.
        r.nsu = t.getHostNsu() != null ? t.getHostNsu() : t.getNsu();
        r.autorizacao = t.getAutoCode();
        r.bandeira = t.getCardBrand();
        r.codigoTransacao = t.getTransactionCode();
        r.idTransacao = t.getTransactionId();
        r.motivo = r.aprovado ? null
                : (t.getMessage() != null ? t.getMessage() : "Não aprovado")
                  + (t.getErrorCode() != null ? " (" + t.getErrorCode() + ")" : "");
        return r;
    }
}
