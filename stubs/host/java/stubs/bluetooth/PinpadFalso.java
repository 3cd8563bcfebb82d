/*
 * STAND-IN (host side, not the real thing): a paired Bluetooth PagBank PinPad. It answers the
 * wake-up byte (0x18 -> 0x04), checks each frame SYN(0x16) + command + ETB(0x17) + CRC16, answers
 * NAK (0x15) to a damaged one and ACK (0x06) plus a reply frame "CMD" + status + length + data to a
 * good one: its serial and model (GIN), the card held to it (GCR), its battery (BAT). It keeps the
 * commands it received, the LEDs it lit and the last text it showed.
 */
package stubs.bluetooth;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PinpadFalso implements DispositivosPareados.Dispositivo {

    public static final String NOME = "PRO-0001234";
    public static final String ENDERECO = "00:11:22:33:44:66";

    public final List<String> comandos = new CopyOnWriteArrayList<>();
    public final List<String> leds = new CopyOnWriteArrayList<>();
    public volatile String visor = "";
    /** The card held to the reader: PAN;holder name. */
    public volatile String cartao = "5230000000001096;CLIENTE TESTE";
    public volatile int bateria = 87;
    private final String nome;

    public PinpadFalso(String nome) { this.nome = nome; }

    public static PinpadFalso parear() {
        PinpadFalso p = new PinpadFalso(NOME);
        DispositivosPareados.parear(NOME, ENDERECO, p);
        return p;
    }

    @Override
    public void atender(InputStream doApp, OutputStream paraApp) throws IOException {
        int b;
        while ((b = doApp.read()) >= 0) {
            if (b == 0x18) {
                paraApp.write(0x04);
                paraApp.flush();
            } else if (b == 0x16) {
                ByteArrayOutputStream c = new ByteArrayOutputStream();
                while ((b = doApp.read()) >= 0 && b != 0x17) c.write(b);
                int crc = (doApp.read() << 8) | doApp.read();
                c.write(0x17);
                byte[] corpo = c.toByteArray();
                if (crc != crc16(corpo, corpo.length)) {
                    paraApp.write(0x15);
                    paraApp.flush();
                    continue;
                }
                String comando = new String(corpo, 0, corpo.length - 1, StandardCharsets.US_ASCII);
                comandos.add(comando);
                byte[] resposta = quadro(responder(comando));
                byte[] tudo = new byte[resposta.length + 1];
                tudo[0] = 0x06;
                System.arraycopy(resposta, 0, tudo, 1, resposta.length);
                paraApp.write(tudo);
                paraApp.flush();
            }
        }
    }

    private String responder(String comando) {
        String nomeCmd = comando.substring(0, 3);
        String param = comando.length() > 6 ? comando.substring(6) : "";
        switch (nomeCmd) {
            case "GIN": return resposta(nomeCmd, nome + ";Leitor " + nome.replaceAll("-.*", ""));
            case "GCR": return resposta(nomeCmd, cartao);
            case "BAT": return resposta(nomeCmd, String.format("%03d", bateria));
            case "LED":
                leds.add(param);
                return resposta(nomeCmd, "");
            case "CLO":
                visor = param;
                return resposta(nomeCmd, "");
            default: return resposta(nomeCmd, "");
        }
    }

    private static String resposta(String cmd, String dados) {
        return cmd + "000" + String.format("%03d", dados.length()) + dados;
    }

    private static byte[] quadro(String texto) {
        byte[] t = texto.getBytes(StandardCharsets.US_ASCII);
        byte[] q = new byte[t.length + 4];
        q[0] = 0x16;
        System.arraycopy(t, 0, q, 1, t.length);
        q[t.length + 1] = 0x17;
        int crc = crc16(q, 1, t.length + 1);
        q[t.length + 2] = (byte) (crc >> 8);
        q[t.length + 3] = (byte) crc;
        return q;
    }

    private static int crc16(byte[] b, int n) { return crc16(b, 0, n); }

    private static int crc16(byte[] b, int de, int n) {
        int crc = 0;
        for (int i = de; i < de + n; i++) {
            crc ^= (b[i] & 0xFF) << 8;
            for (int k = 0; k < 8; k++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            crc &= 0xFFFF;
        }
        return crc;
    }
}
