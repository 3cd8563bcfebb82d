/*
 * Simulates a Bluetooth payment reader behind Gateway. pagar reports each step through
 * ev.mensagem, waiting between steps, and picks the outcome from the last two cent digits of the
 * amount. Approved payments get random digit identifiers with a "SIM" prefix, and their receipt
 * text is kept in ultimo for reimprimirCliente and ultimoComprovante. estornar accepts only
 * transaction codes carrying that prefix.
 */
package br.com.valratix.pos;

import java.security.SecureRandom;

/**
 * Simulador de PinPad Bluetooth. Simula a conexão com o leitor Bluetooth
 * e o pagamento, mostrando as etapas e devolvendo a resposta.
 * Valores terminados em ,14 ficam "fora de alcance"; ,13 são recusados de propósito.
 */
final class SimuladorPinpadBt implements Gateway {

    private final ConfigPinpad cfg;
    /**
     * Stays null until the first approved pagar call; each later approval overwrites it, and
     * refusals leave it unchanged.
     */
    private String ultimo;
    private final SecureRandom rnd = new SecureRandom();

    SimuladorPinpadBt(ConfigPinpad cfg) { this.cfg = cfg; }

    @Override public String nome() { return "PinPad Bluetooth · SIMULADOR"; }
    @Override public boolean simulador() { return true; }
    @Override public String serial() { return "PAX-SIMULADO01"; }
    @Override public String modelo() { return "Leitor Bluetooth PagBank (simulado)"; }
    @Override public String prontidao() { return null; }
    @Override public Resultado ativar(String codigo) { Resultado r = new Resultado(); r.aprovado = true; r.status = "ativada"; return r; }

    /**
     * Builds n independent decimal digits, so the result can begin with zero; num(6) might give
     * "042917".
     */
    private String num(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(rnd.nextInt(10));
        return s.toString();
    }

    /**
     * On interruption it restores the thread's interrupt flag and returns false, and pagar turns
     * that into a refusal.
     */
    private boolean esperar(long ms) {
        try { Thread.sleep(ms); return true; }
        catch (InterruptedException e) { Thread.currentThread().interrupt(); return false; }
    }

    @Override
    public Resultado pagar(String tipo, int valorCentavos, String referencia, Eventos ev) {
        ev.mensagem("SIMULADOR · conectando no PinPad PAX-SIMULADO01 por Bluetooth…");
        if (!esperar(800)) return Resultado.recusado("Interrompido");
        // The % 100 takes the cents: 1014 centavos (10,14) gives 14 and is refused after the
        // connect delay. A negative amount keeps its sign under %, so -14 does not match.
        if (valorCentavos % 100 == 14)
            return Resultado.recusado("SIMULADOR: não conectou no PinPad (desligado ou fora de alcance) — valor terminado em ,14");

        // Any other tipo, null included, takes the card path; calling equals on the literal avoids
        // a NullPointerException.
        if ("pix".equals(tipo)) {
            ev.mensagem("SIMULADOR · QR Code do Pix na tela (pinpadless)");
            if (!esperar(2000)) return Resultado.recusado("Interrompido");
        } else {
            ev.mensagem("SIMULADOR · INSIRA OU APROXIME O CARTÃO");
            if (!esperar(1200)) return Resultado.recusado("Interrompido");
            ev.mensagem("SIMULADOR · DIGITE A SENHA");
            if (!esperar(1200)) return Resultado.recusado("Interrompido");
        }
        ev.mensagem("SIMULADOR · autorizando…");
        if (!esperar(800)) return Resultado.recusado("Interrompido");

        // The ,13 refusal comes only after every step has been shown; for example, 2513 gives 13
        // and is refused here.
        if (valorCentavos % 100 == 13)
            return Resultado.recusado("SIMULADOR: recusado de propósito (valor terminado em ,13)");

        Resultado r = new Resultado();
        r.aprovado = true;
        r.status = "aprovado";
        // The "SIM" prefix is what estornar later checks before accepting a reversal.
        r.nsu = "SIM" + num(9);
        r.autorizacao = num(6);
        r.bandeira = "pix".equals(tipo) ? "PIX" : "MASTERCARD";
        r.codigoTransacao = "SIM" + num(12);
        r.idTransacao = "SIM" + num(16);

        // The receipt is built only for approved payments, so a refusal keeps the previous receipt
        // for reprinting.
        ultimo = Comprovante.texto(cfg, tipo, valorCentavos, r, true);
        return r;
    }

    @Override
    public Resultado estornar(String codigoTransacao, String idTransacao) {
        // The sleep result is ignored, so an interrupted refund still runs, with the interrupt
        // flag restored.
        esperar(1000);
        Resultado r = new Resultado();
        // Any code starting with "SIM" is accepted, even one not issued in this session; null is
        // refused.
        r.aprovado = codigoTransacao != null && codigoTransacao.startsWith("SIM");
        r.status = r.aprovado ? "estornado" : "recusado";
        r.motivo = r.aprovado ? null : "SIMULADOR: transação desconhecida";
        return r;
    }

    @Override
    public String reimprimirCliente() {
        if (ultimo == null) return "Nenhum pagamento nesta sessão.";
        // Every "VIA DO CLIENTE" in the text is marked as a second copy; text without it is
        // printed unchanged.
        return ImpressoraBt.imprimir(cfg, ultimo.replace("VIA DO CLIENTE", "VIA DO CLIENTE (2a via)"));
    }

    /**
     * Returns null before any approved payment.
     */
    String ultimoComprovante() { return ultimo; }
}
