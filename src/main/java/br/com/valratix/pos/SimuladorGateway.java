/*
 * Stands in for a payment terminal with no hardware: activation always succeeds whatever code is
 * given. Payments send two progress messages separated by pauses and then approve with random
 * digits, and voids accept only transaction codes shaped like the ones this class produces.
 */
package br.com.valratix.pos;

import android.os.Build;

import java.security.SecureRandom;

/**
 * Simula ativação e transações sem nenhum hardware. Não se passa por maquininha real:
 * o serial e o modelo começam com SIM/Simulador.
 */
final class SimuladorGateway implements Gateway {

    private final SecureRandom rnd = new SecureRandom();

    @Override public String nome() { return "Simulador (sem maquininha)"; }
    @Override public boolean simulador() { return true; }
    /**
     * Keeps only the letters and digits of the device model and upper-cases them, so a model
     * "Ab-12 x" gives "SIM-AB12X".
     */
    @Override public String serial() { return "SIM-" + Build.MODEL.replaceAll("[^A-Za-z0-9]", "").toUpperCase(); }
    @Override public String modelo() { return "Simulador em " + Build.MANUFACTURER + " " + Build.MODEL; }
    @Override public String prontidao() { return null; }

    @Override public Resultado ativar(String codigo) {
        Resultado r = new Resultado();
        r.aprovado = true;
        r.status = "ativada";
        return r;
    }

    /**
     * Builds n random decimal digits as a string, so leading zeros are kept.
     */
    private String num(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(rnd.nextInt(10));
        return s.toString();
    }

    @Override
    public Resultado pagar(String tipo, int valorCentavos, String referencia, Eventos ev) {
        try {
            ev.mensagem("SIMULADOR · " + ("pix".equals(tipo)
                    ? "mostrando QR Code fictício" : "aproxime ou insira o cartão (fictício)"));
            // Each pause lasts 1.5 s, so a payment takes about 3 s. An interrupt restores the
            // thread's interrupt flag and refuses the payment.
            Thread.sleep(1500);
            ev.mensagem("SIMULADOR · autorizando…");
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return Resultado.recusado("Interrompido");
        }
        // Para testar o caminho de recusa: valores terminados em ,13 são negados.
        if (valorCentavos % 100 == 13)
            return Resultado.recusado("SIMULADOR: recusado de propósito (valor terminado em ,13)");

        // Reaching here means the cents were not 13, so 1013 was refused above while 1012 is
        // approved.
        Resultado r = new Resultado();
        r.aprovado = true;
        r.status = "aprovado";
        r.nsu = "SIM" + num(9);
        r.autorizacao = num(6);
        r.bandeira = "pix".equals(tipo) ? "PIX" : "SIMULADO";
        // The code starts with SIM, which is what estornar checks before approving a void.
        r.codigoTransacao = "SIM" + num(12);
        r.idTransacao = "SIM" + num(16);
        return r;
    }

    @Override
    public Resultado estornar(String codigoTransacao, String idTransacao) {
        // An interrupt during this pause only restores the flag, and the void decision still
        // follows.
        try { Thread.sleep(1000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        Resultado r = new Resultado();
        // A null code or one not starting with SIM is refused.
        r.aprovado = codigoTransacao != null && codigoTransacao.startsWith("SIM");
        r.status = r.aprovado ? "estornado" : "recusado";
        r.motivo = r.aprovado ? null : "SIMULADOR: transação desconhecida";
        return r;
    }

    @Override public String reimprimirCliente() { return "Simulador não tem impressora."; }
}
