/*
 * STAND-IN (host side, not the real thing): a paired Bluetooth receipt printer. It keeps every byte
 * it receives, so a test or the start command can read what was printed.
 */
package stubs.bluetooth;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public final class ImpressoraFalsa implements DispositivosPareados.Dispositivo {

    public static final String NOME = "IMPRESSORA-BT";
    public static final String ENDERECO = "00:11:22:33:44:55";

    private final ByteArrayOutputStream recebido = new ByteArrayOutputStream();

    public static ImpressoraFalsa parear() {
        ImpressoraFalsa i = new ImpressoraFalsa();
        DispositivosPareados.parear(NOME, ENDERECO, i);
        return i;
    }

    @Override
    public void atender(InputStream doApp, OutputStream paraApp) throws IOException {
        byte[] buf = new byte[512];
        int n;
        while ((n = doApp.read(buf)) > 0) {
            synchronized (recebido) {
                recebido.write(buf, 0, n);
            }
        }
    }

    /** What was printed so far, as text. */
    public String impresso() {
        synchronized (recebido) {
            return new String(recebido.toByteArray(), Charset.forName("CP850"));
        }
    }
}
