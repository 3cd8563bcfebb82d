/*
 * Looks up bonded Bluetooth devices through the adapter from BluetoothFallback and wraps a match
 * as a Device. A null adapter makes checkAvailability throw AdapterUnavailableException and every
 * lookup throw NoDeviceFoundException.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.core

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.AdapterUnavailableException
import br.com.obnelia.pagseguro.lib.bluetooth.core.exception.NoDeviceFoundException
import br.com.obnelia.pagseguro.lib.bluetooth.socket.BluetoothFallback
import br.com.obnelia.pagseguro.lib.bluetooth.socket.Device
import java.util.Locale

class Adapter {

    private val adapter: BluetoothAdapter? = BluetoothFallback.adapter()

    /**
     * Verificar se Bluetooth está disponível no dispositivo
     */
    fun checkAvailability() {
        if (adapter == null) {
            throw AdapterUnavailableException()
        }
    }

    /**
     * Fixed locale, so case folding does not depend on the phone's default locale.
     */
    private var localeBr = Locale("pt", "BR")

    fun deviceByAddress(macAddress: String): Device? {
        if (adapter == null) throw NoDeviceFoundException()
        if (macAddress.isEmpty()) throw NoDeviceFoundException()

        // Matches the input against a bonded device's name or address, ignoring case. So
        // "aa:bb:cc:dd:ee:ff" finds "AA:BB:CC:DD:EE:FF". The address is returned uppercased, as
        // getRemoteDevice requires.
        var realMacAddress =
            adapter.bondedDevices.find {
                macAddress.uppercase(localeBr) == it.name?.uppercase(localeBr) ||
                    macAddress.uppercase(localeBr) == it.address.uppercase(localeBr)
            }?.address?.uppercase(localeBr)

        if (realMacAddress == null) {
            // Sem dispositivo pareado: aceita caminho de dispositivo serial
            if (macAddress.contains("/dev/")) {
                realMacAddress = macAddress
            } else {
                throw NoDeviceFoundException()
            }
        }

        return adapter.getRemoteDevice(realMacAddress).let {
            // The connection is reset before the Device wrapper is built.
            BluetoothFallback.tryToResetConnection(it)
            Device.forThis(it)
        }
    }

    /**
     * Returns the first bonded device that has any name.
     */
    fun deviceByPrefix(): Device? = getDevice { it.name != null }

    fun deviceByName(name: String): Device = getDevice { it.name == name }

    /**
     * A null adapter, a null bonded set or no match all end in NoDeviceFoundException. The match
     * used by deviceByName is case-sensitive.
     */
    private fun getDevice(action: (BluetoothDevice) -> Boolean) =
        adapter?.bondedDevices?.find(action)
            ?.let(Device::forThis)
            ?: throw NoDeviceFoundException()
}
