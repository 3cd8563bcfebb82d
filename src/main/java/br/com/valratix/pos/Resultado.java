/*
 * Holds the outcome a gateway returns for an activation, payment or refund; recusado fills only
 * the declined flag, status "recusado" and the given reason.
 */
package br.com.valratix.pos;

/** Resultado de uma ativação, pagamento ou estorno. */
final class Resultado {
    boolean aprovado;
    String status;
    String motivo;
    String nsu;
    String autorizacao;
    String bandeira;
    String codigoTransacao;
    String idTransacao;

    static Resultado recusado(String motivo) {
        Resultado r = new Resultado();
        r.aprovado = false;
        r.status = "recusado";
        r.motivo = motivo;
        return r;
    }
}
