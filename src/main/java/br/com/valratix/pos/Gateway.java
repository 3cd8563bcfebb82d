package br.com.valratix.pos;

/**
 * Uma forma de receber: simulador, PinPad Bluetooth ou Moderninha Smart.
 * Tipos de pagamento: "credito", "debito", "voucher", "pix".
 */
interface Gateway {
    String nome();
    boolean simulador();
    String serial();
    String modelo();
    /** null quando está pronto para receber; senão, a mensagem para mostrar. */
    String prontidao();
    Resultado ativar(String codigo);
    Resultado pagar(String tipo, int valorCentavos, String referencia, Eventos ev);
    Resultado estornar(String codigoTransacao, String idTransacao);
    /** null quando imprimiu; senão, o motivo. */
    String reimprimirCliente();
}
