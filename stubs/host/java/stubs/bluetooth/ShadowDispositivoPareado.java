/*
 * STAND-IN (host side, not the real thing): Robolectric shadow of android.bluetooth.BluetoothDevice
 * that gives each RFCOMM connection its own socket and hands the other end of it to the stand-in
 * device registered for that address (DispositivosPareados). Robolectric's own shadow shares one
 * socket among every device. Registered for tests and the start command in robolectric.properties.
 */
package stubs.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.util.UUID;

@Implements(BluetoothDevice.class)
public class ShadowDispositivoPareado extends ShadowBluetoothDevice {

    @RealObject private BluetoothDevice aparelho;

    @Implementation
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        return novoSocket();
    }

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        return novoSocket();
    }

    private BluetoothSocket novoSocket() throws IOException {
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        ShadowBluetoothSocket s = Shadow.extract(socket);
        DispositivosPareados.Dispositivo d = DispositivosPareados.peloEndereco(aparelho.getAddress());
        if (d == null) {
            s.setConnectException(new IOException("read failed, socket might closed or timeout"));
        } else {
            DispositivosPareados.atender(d, s.getOutputStreamSink(), s.getInputStreamFeeder());
        }
        return socket;
    }
}
