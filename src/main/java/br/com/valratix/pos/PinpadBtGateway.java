/*
 * Drives payments, voids and pinpad activation over Bluetooth through one PlugPag instance shared
 * by every instance of this class. ativar, pagar and estornar first check the PagBank permissions
 * and then open a Bluetooth connection. They turn any non-zero connection code into a message
 * through falhaConexao, and only after that run the library call, whose result converter maps into
 * a Resultado. pagar stores the receipt text and the transaction type of each approved payment.
 * estornar reads that type back through cfg to choose the Pix or card void, and reimprimirCliente
 * reprints the stored receipt.
 */
package br.com.valratix.pos;

import android.content.Context;

import br.com.obnelia.pagseguro.plugpag.PlugPag;
import br.com.obnelia.pagseguro.plugpag.PlugPagActivationData;
import br.com.obnelia.pagseguro.plugpag.PlugPagDevice;
import br.com.obnelia.pagseguro.plugpag.PlugPagInitializationResult;
import br.com.obnelia.pagseguro.plugpag.PlugPagPaymentData;
import br.com.obnelia.pagseguro.plugpag.PlugPagTransactionResult;
import br.com.obnelia.pagseguro.plugpag.PlugPagVoidData;

import java.util.Locale;

/**
 * Leitor Bluetooth PagBank pela biblioteca PlugPag, conectando no PinPad pareado
 * (PlugPagDevice(serial)).
 */
final class PinpadBtGateway implements Gateway {

    private final ConfigPinpad cfg;
    /**
     * Receipt text of the most recent payment approved through this instance; it stays null until
     * one is approved and is read by reimprimirCliente.
     */
    private String ultimoComprovante;

    // Uma única instância do SDK para o app todo; todas as transações passam por ela.
    private static PlugPag unico;

    /**
     * The shared PlugPag is created only on the first construction, under the class lock so two
     * threads cannot both create it. It is built from the application context, so later instances
     * given another Context reuse the first one.
     */
    PinpadBtGateway(Context ctx, ConfigPinpad cfg) {
        this.cfg = cfg;
        synchronized (PinpadBtGateway.class) {
            if (unico == null) unico = new PlugPag(ctx.getApplicationContext());
        }
    }

    /** O objeto único do SDK. */
    static PlugPag plugPag() { return unico; }

    @Override public String nome() {
        return "PinPad Bluetooth PagBank" +
                (cfg.pinpad() != null ? " (" + cfg.pinpad() + ")" : "");
    }

    @Override public boolean simulador() { return false; }

    @Override public String serial() {
        return cfg.pinpad() != null ? cfg.pinpad() : "BT-SEM-PINPAD";
    }

    @Override public String modelo() {
        // Keeps the serial only up to its first hyphen, so a pinpad "PRO-123" gives "Leitor
        // Bluetooth PagBank PRO"; a serial with no hyphen is appended whole.
        return "Leitor Bluetooth PagBank" +
                (cfg.pinpad() != null ? " " + cfg.pinpad().replaceAll("-.*", "") : "");
    }

    @Override public String prontidao() {
        // Returns null when ready, otherwise the first problem found in this order: Bluetooth,
        // permissions, no pinpad chosen, not activated.
        String bt = cfg.problemaBluetooth();
        if (bt != null) return bt;
        // Sem essas permissões a conexão falha com o código -3000; aqui o aviso vem antes.
        if (!cfg.temPermissoesPagBank())
            return "Faltam permissões que o PagBank exige (localização, telefone, "
                    + "áudio). Toque em Liberar permissões.";
        if (cfg.pinpad() == null) return "Escolha o PinPad pareado (Configurar maquininha).";
        try {
            // The library is asked about authentication only when cfg has no record of activation;
            // an exception from it is reported as the library being unavailable instead of being
            // thrown.
            if (!cfg.ativado() && !unico.isAuthenticated())
                return "Ative a maquininha com o código da conta PagBank do estabelecimento "
                        + "(ou entre na conta PagBank).";
        } catch (Exception e) { return "Biblioteca PagBank indisponível: " + e.getMessage(); }
        return null;
    }

    @Override public Resultado ativar(String codigo) {
        Resultado r = new Resultado();
        // Non-digits are stripped, so "12-34" becomes "1234" and passes the four-digit minimum.
        // Null or "abc" yields an empty string and is refused before any permission check or
        // connection.
        String digitos = codigo == null ? "" : codigo.replaceAll("\\D", "");
        if (digitos.length() < 4) {
            r.aprovado = false; r.status = "erro";
            r.motivo = "Digite o código de ativação (só números).";
            return r;
        }
        Resultado falta = semPermissoes();
        if (falta != null) return falta;
        try {
            // Activation always connects to the paired pinpad serial from cfg, and a non-zero
            // return stops here with the message built by falhaConexao.
            int ini = unico.initBTConnection(new PlugPagDevice(cfg.pinpad()));
            Registro.anotar("Ativação: conexão com " + cfg.pinpad() + " → código " + ini);
            if (ini != 0) return Resultado.recusado(falhaConexao(ini, "Ativação"));
            PlugPagInitializationResult res = unico.initializeAndActivatePinpad(
                    new PlugPagActivationData(digitos));
            // A result of 0 means activated. On failure the reason is the library message, or a
            // default, followed by the error code in parentheses when there is one.
            r.aprovado = res.getResult() == 0;
            r.status = r.aprovado ? "aprovado" : "recusado";
            r.motivo = r.aprovado ? "Maquininha ativada na conta PagBank."
                    : (res.getErrorMessage() != null ? res.getErrorMessage() : "Ativação recusada")
                      + (res.getErrorCode() != null ? " (" + res.getErrorCode() + ")" : "");
            // Called with false as well when activation is refused.
            cfg.marcarAtivado(r.aprovado);
            Registro.anotar("Ativação: " + (r.aprovado ? "OK" : "recusada — " + r.motivo));
            return r;
        } catch (Exception e) {
            // Any exception from connecting or activating is logged and returned as a refusal that
            // suggests signing in to the PagBank account instead.
            Registro.anotar("Ativação: erro " + e.getClass().getSimpleName() + " "
                    + e.getMessage());
            return Resultado.recusado("Erro na ativação: " + e.getMessage()
                    + ". Tente \"Entrar na conta PagBank\".");
        }
    }

    /**
     * O PagBank exige, em tempo de execução, permissões de localização, telefone e áudio;
     * sem elas a operação é recusada aqui e as que faltam vão para o registro.
     */
    private Resultado semPermissoes() {
        // Callers continue only when this returns null; otherwise the missing permission names are
        // logged without their android.permission. prefix.
        if (cfg.temPermissoesPagBank()) return null;
        Registro.anotar("Permissões PagBank faltando: " + String.join(", ",
                cfg.permissoesFaltando()).replace("android.permission.", ""));
        return Resultado.recusado("Faltam permissões que o PagBank exige (localização, "
                + "telefone, áudio). Toque em Liberar permissões.");
    }

    /** Traduz o código de falha de conexão da biblioteca para uma mensagem útil. */
    private String falhaConexao(int ini, String acao) {
        // Only -3000 is also logged; -3001 and every other code just produce a message, and for
        // other codes that message includes the pinpad serial and the code.
        if (ini == -3000) {
            Registro.anotar(acao + ": -3000 (permissões PagBank faltando)");
            return "Faltam permissões que o PagBank exige (localização, telefone, áudio). "
                    + "Toque em Liberar permissões.";
        }
        if (ini == -3001)
            return "O PagBank não funciona neste aparelho: ele está com acesso de administrador "
                    + "(\"root\"). Use outro tablet ou celular. (código -3001)";
        return "Não conectou na maquininha " + cfg.pinpad() + " (código " + ini
                + "). Confira se está ligada e perto do tablet.";
    }

    /**
     * Maps the type name to the number passed to PlugPagPaymentData: "credito" to 1, "pix" to 5,
     * "voucher" to 3, and any other name to 2.
     */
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
        Resultado falta = semPermissoes();
        if (falta != null) return falta;
        try {
            // Pix usa PlugPagDevice(true); cartão conecta no PinPad pareado.
            int ini = unico.initBTConnection(
                    "pix".equals(tipo) ? new PlugPagDevice(true)
                                       : new PlugPagDevice(cfg.pinpad()));
            if (ini != 0) return Resultado.recusado(falhaConexao(ini, "Pagamento"));
            // Registers a listener for this payment that forwards each non-blank custom message,
            // trimmed, to ev and returns 0 to the library.
            unico.setEventListener(evento -> {
                String m = evento.getCustomMessage();
                if (m != null && !m.trim().isEmpty()) ev.mensagem(m.trim());
                return 0;
            });

            // Only letters and digits are kept, and then only the last 9 characters, so
            // "A-12/345-678-90" becomes "A1234567890" and then "234567890".
            String ref = referencia.replaceAll("[^A-Za-z0-9]", "");
            if (ref.length() > 9) ref = ref.substring(ref.length() - 9);

            // The last argument asks the pinpad to print only when its serial marks a printing
            // model and the payment is not Pix.
            PlugPagTransactionResult t = unico.doPayment(new PlugPagPaymentData(
                    tipo(tipo), valorCentavos, 1, 1, ref,
                    imprimeNaMaquininha() && !"pix".equals(tipo)));
            Resultado r = converter(t);

            // The amount is logged in reais: 1234 cents prints as "R$ 12,34" and 5 cents as "R$
            // 0,05".
            Registro.anotar("Pagamento " + tipo + " R$ " + valorCentavos / 100 + ","
                    + String.format("%02d", valorCentavos % 100) + " → "
                    + (r.aprovado ? "APROVADO NSU " + r.nsu + " aut " + r.autorizacao
                                          + " " + r.bandeira
                                  : "não aprovado: " + r.motivo));
            // Only an approved payment replaces the stored receipt. It also records its type under
            // the transaction code, which estornar reads later to choose between the Pix and card
            // void paths.
            if (r.aprovado) {
                ultimoComprovante = Comprovante.texto(cfg, tipo, valorCentavos, r, false);
                cfg.lembrarTipo(r.codigoTransacao, tipo);
            }
            return r;
        } catch (Exception e) {
            // Failures inside the try are logged and returned as a refusal instead of being
            // thrown.
            Registro.anotar("Pagamento: erro " + e.getClass().getSimpleName() + " "
                    + e.getMessage());
            return Resultado.recusado("Erro no PinPad Bluetooth: " + e.getMessage());
        }
    }

    @Override
    public Resultado estornar(String codigoTransacao, String idTransacao) {
        Resultado falta = semPermissoes();
        if (falta != null) return falta;
        try {
            // Estorno de Pix usa PlugPagDevice(true) e voidQRCodePayment; cartão, o PinPad pareado.
            boolean pix = "pix".equals(cfg.tipoDe(codigoTransacao));
            int ini = unico.initBTConnection(
                    pix ? new PlugPagDevice(true) : new PlugPagDevice(cfg.pinpad()));
            if (ini != 0) return Resultado.recusado(falhaConexao(ini, "Estorno"));
            // The printing flag follows the same rule as in pagar: printing models only, and never
            // for Pix.
            PlugPagVoidData dados = new PlugPagVoidData(codigoTransacao, idTransacao,
                    imprimeNaMaquininha() && !pix);
            Resultado r = converter(pix ? unico.voidQRCodePayment(dados)
                                        : unico.voidPayment(dados));
            Registro.anotar("Estorno " + (pix ? "Pix" : "cartão") + " " + codigoTransacao
                    + " → " + (r.aprovado ? "OK" : "não feito: " + r.motivo));
            return r;
        } catch (Exception e) {
            return Resultado.recusado("Erro no estorno: " + e.getMessage());
        }
    }

    @Override
    public String reimprimirCliente() {
        // The receipt belongs to this instance, so a fresh instance has nothing to reprint. The
        // copy's label is marked as a second copy, and the printer's return value is passed back
        // unchanged.
        if (ultimoComprovante == null) return "Nenhum pagamento aprovado nesta sessão.";
        return ImpressoraBt.imprimir(cfg,
                ultimoComprovante.replace("VIA DO CLIENTE", "VIA DO CLIENTE (2a via)"));
    }

    /**
     * Exposes the same receipt text that reimprimirCliente prints, or null before any approved
     * payment.
     */
    String ultimoComprovante() { return ultimoComprovante; }

    /** O PinPad imprime o comprovante sozinho nos modelos com serial PRO- ou W-. */
    boolean imprimeNaMaquininha() {
        // Trims and upper-cases the serial with Locale.ROOT, so " pro-12 " counts as a printing
        // model; with no pinpad chosen the empty string matches neither prefix.
        String n = cfg.pinpad() == null ? "" : cfg.pinpad().trim().toUpperCase(Locale.ROOT);
        return n.startsWith("PRO-") || n.startsWith("W-");
    }

    private static Resultado converter(PlugPagTransactionResult t) {
        Resultado r = new Resultado();
        // Result 0 means approved. The reason stays null on approval and is otherwise the library
        // message, or a default, plus the error code in parentheses.
        r.aprovado = t.getResult() == 0;
        r.status = r.aprovado ? "aprovado" : "recusado";
        r.nsu = t.getHostNsu();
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
