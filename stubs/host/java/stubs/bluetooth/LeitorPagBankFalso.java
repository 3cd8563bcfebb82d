/*
 * STAND-IN (host side, not the real thing): what a PagBank Bluetooth PinPad answers (through
 * PinPadFalso's framing) to the payment engine and to the SDK's LED and battery commands. A reply is
 * "CMD" + status "000" + 3-digit length + data: its serial and model (GIN), the card held to it
 * (GCR: PAN;holder), its battery (BAT). It keeps the LEDs it lit and the last text it showed (CLO).
 */
package stubs.bluetooth;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LeitorPagBankFalso implements PinPadFalso.Respostas {

    public final List<String> leds = new CopyOnWriteArrayList<>();
    public volatile String visor = "";
    /** The card held to the reader: PAN;holder name. */
    public volatile String cartao = "5230000000001096;CLIENTE TESTE";
    public volatile int bateria = 87;
    private final String serial;

    public LeitorPagBankFalso(String serial) { this.serial = serial; }

    @Override
    public String responder(String comando) {
        String nome = comando.substring(0, 3);
        String parametros = comando.length() > 6 ? comando.substring(6) : "";
        switch (nome) {
            case "GIN": return resposta(nome, serial + ";Leitor " + serial.replaceAll("-.*", ""));
            case "GCR": return resposta(nome, cartao);
            case "BAT": return resposta(nome, String.format("%03d", bateria));
            case "LED":
                leds.add(parametros);
                return resposta(nome, "");
            case "CLO":
                visor = parametros;
                return resposta(nome, "");
            default: return resposta(nome, "");
        }
    }

    private static String resposta(String comando, String dados) {
        return comando + "000" + String.format("%03d", dados.length()) + dados;
    }
}
