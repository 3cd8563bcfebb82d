/*
 * STAND-IN (host side, not the real thing): a paired Bluetooth PinPad on its RFCOMM socket. It speaks
 * the PinPad's serial framing: CAN (0x18) is answered with EOT (0x04); a frame SYN (0x16) + command +
 * ETB (0x17) + CRC-16/XModem (over command + ETB) is checked and answered with NAK (0x15) when the CRC
 * is wrong, otherwise with ACK (0x06) followed by the reply frame in the same framing. The reply to
 * each command comes from the Respostas given (by default: the command's three letters, status "000"
 * and no data). Every command received is kept for tests to read.
 */
package stubs.bluetooth;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class PinPadFalso implements DispositivosPareados.Dispositivo {

    public static final String NOME = "PINPAD-BT";
    public static final String ENDERECO = "00:11:22:33:44:66";

    private static final int SYN = 0x16, ETB = 0x17, ACK = 0x06, NAK = 0x15, CAN = 0x18, EOT = 0x04;

    /** The PinPad's reply (without framing) to one command. */
    public interface Respostas {
        String responder(String comando);
    }

    private final Respostas respostas;
    private final List<String> comandos = new ArrayList<>();

    public PinPadFalso(Respostas respostas) {
        this.respostas = respostas;
    }

    public static PinPadFalso parear() {
        return parear(comando -> comando.substring(0, 3) + "000000");
    }

    public static PinPadFalso parear(Respostas respostas) {
        PinPadFalso p = new PinPadFalso(respostas);
        DispositivosPareados.parear(NOME, ENDERECO, p);
        return p;
    }

    @Override
    public void atender(InputStream doApp, OutputStream paraApp) throws IOException {
        int b;
        while ((b = doApp.read()) >= 0) {
            if (b == CAN) {
                paraApp.write(EOT);
                paraApp.flush();
            } else if (b == SYN) {
                ByteArrayOutputStream comando = new ByteArrayOutputStream();
                while ((b = doApp.read()) >= 0 && b != ETB) comando.write(b);
                int crc = (doApp.read() << 8) | doApp.read();
                byte[] recebido = comando.toByteArray();
                if (crc != crc16(recebido)) {
                    paraApp.write(NAK);
                } else {
                    String texto = new String(recebido, StandardCharsets.ISO_8859_1);
                    synchronized (comandos) {
                        comandos.add(texto);
                    }
                    ByteArrayOutputStream resposta = new ByteArrayOutputStream();
                    resposta.write(ACK);
                    resposta.write(quadro(respostas.responder(texto)));
                    paraApp.write(resposta.toByteArray());
                }
                paraApp.flush();
            }
        }
    }

    /** The commands received so far, without framing. */
    public List<String> comandos() {
        synchronized (comandos) {
            return new ArrayList<>(comandos);
        }
    }

    /** SYN + data + ETB + CRC-16/XModem of data + ETB. */
    public static byte[] quadro(String dados) {
        byte[] d = dados.getBytes(StandardCharsets.ISO_8859_1);
        int crc = crc16(d);
        ByteArrayOutputStream q = new ByteArrayOutputStream();
        q.write(SYN);
        q.write(d, 0, d.length);
        q.write(ETB);
        q.write(crc >> 8);
        q.write(crc & 0xFF);
        return q.toByteArray();
    }

    /** CRC-16/XModem (polynomial 0x1021, initial 0) of data followed by ETB. */
    private static int crc16(byte[] dados) {
        int crc = 0;
        for (int i = 0; i <= dados.length; i++) {
            int b = i < dados.length ? dados[i] & 0xFF : ETB;
            crc ^= b << 8;
            for (int k = 0; k < 8; k++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            crc &= 0xFFFF;
        }
        return crc;
    }
}
