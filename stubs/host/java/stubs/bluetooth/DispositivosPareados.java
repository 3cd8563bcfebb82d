/*
 * STAND-IN (host side, not the real thing): the Bluetooth devices paired with the phone under
 * Robolectric. Each stand-in device (printer, PinPad) registers here with its name and address;
 * it appears among the adapter's bonded devices and answers each RFCOMM connection on a thread
 * of its own, reading what the app sends and writing its replies.
 */
package stubs.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class DispositivosPareados {

    /** What a stand-in device does with one connection: read the app's bytes, write replies. */
    public interface Dispositivo {
        void atender(InputStream doApp, OutputStream paraApp) throws IOException;
    }

    private static final Map<String, Dispositivo> porEndereco = new ConcurrentHashMap<>();

    private DispositivosPareados() {}

    public static BluetoothAdapter adaptador() {
        BluetoothManager bm = (BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE);
        return bm.getAdapter();
    }

    /** Turns Bluetooth on and pairs a device with this name and address. */
    public static BluetoothDevice parear(String nome, String endereco, Dispositivo d) {
        BluetoothAdapter a = adaptador();
        ShadowBluetoothAdapter sa = Shadow.extract(a);
        sa.setEnabled(true);
        BluetoothDevice aparelho = a.getRemoteDevice(endereco);
        ShadowBluetoothDevice sd = Shadow.extract(aparelho);
        sd.setName(nome);
        sd.setBondState(BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> pareados = new HashSet<>(a.getBondedDevices());
        pareados.add(aparelho);
        sa.setBondedDevices(pareados);
        porEndereco.put(endereco, d);
        return aparelho;
    }

    static Dispositivo peloEndereco(String endereco) {
        return porEndereco.get(endereco);
    }

    static void atender(Dispositivo d, InputStream doApp, OutputStream paraApp) {
        Thread t = new Thread(() -> {
            try {
                d.atender(doApp, paraApp);
            } catch (IOException fim) {
                // the app closed the connection
            }
        }, "dispositivo-pareado");
        t.setDaemon(true);
        t.start();
    }
}
