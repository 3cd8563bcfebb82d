/*
 * Runs BleManager with auto-reconnect against Robolectric's BluetoothGatt shadow, playing the
 * PinPad's side by hand. setUp clears both singletons by reflection, then inits a fresh manager
 * whose data callback collects every payload. answerConnection polls the private pendingGatt field
 * for a new GATT object, gives it a service holding every BleCharacteristics entry, and reports
 * the connection. notify pushes a characteristic change through the shadow's registered callback.
 * The test checks connect, pairing, reconnection after a drop, data delivery on the new link, and
 * that a user disconnect closes the GATT without opening another.
 */
package br.com.obnelia.pagseguro.lib.bluetooth

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import br.com.obnelia.pagseguro.lib.bluetooth.enums.BluetoothStatus
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.BleCharacteristics
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.BleGattCallback
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.BleManager
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.BleParameters
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.BleControlConst
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.listeners.BluetoothDataReceiveCallback
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/** The BLE PinPad link with auto-reconnect on, driven through Robolectric's GATT shadow. */
@RunWith(RobolectricTestRunner::class)
class BleManagerTest {

    private val mac = "00:11:22:33:44:55"
    /**
     * A thread-safe list, since the data callback and the asserts need not run on the same thread.
     */
    private val received = CopyOnWriteArrayList<ByteArray>()
    private lateinit var manager: BleManager

    @Before
    fun setUp() {
        val app: Application = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        // Without these resets a manager or callback left by an earlier test would be reused with
        // its state.
        ReflectionHelpers.setStaticField(BleManager::class.java, "instance", null)
        ReflectionHelpers.setStaticField(BleGattCallback::class.java, "instance", null)
        manager = BleManager.getInstance()
        manager.init(app, BleParameters.Builder()
            .autoReconnect(true)
            .dataReceiveCallback(BluetoothDataReceiveCallback { data -> received.add(data) })
            .build())
    }

    /**
     * Polls every 10 ms and fails with what as the message once 5000 ms have passed.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue(what, System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    private fun pendingGatt(): BluetoothGatt? = ReflectionHelpers.getField(manager, "pendingGatt")

    /** Waits for connectByMac's new link, then lets the PinPad answer it as a real one would. */
    private fun answerConnection(previous: BluetoothGatt?): BluetoothGatt {
        // The identity check makes a reconnect wait for a new GATT object rather than return the
        // dropped one still held in the field.
        waitFor("no connection attempt") { pendingGatt() != null && pendingGatt() !== previous }
        val gatt = pendingGatt()!!
        val service = BluetoothGattService(CommunicationConstants.LE_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        BleCharacteristics.entries.forEach {
            val characteristic = BluetoothGattCharacteristic(it.uuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
            // Each characteristic gets the client configuration descriptor so the manager has
            // somewhere to write the notification enable value, which the test reads back through
            // latestWrittenBytes.
            characteristic.addDescriptor(BluetoothGattDescriptor(CLIENT_CONFIGURATION, BluetoothGattDescriptor.PERMISSION_WRITE))
            service.addCharacteristic(characteristic)
        }
        // The service is added before the connection is reported so discovery on the new link
        // finds it.
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).notifyConnection(mac)
        return gatt
    }

    private fun notify(gatt: BluetoothGatt, from: BleCharacteristics, data: ByteArray) {
        val characteristic = gatt.getService(CommunicationConstants.LE_SERVICE_UUID).getCharacteristic(from.uuid)
        characteristic.value = data
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, characteristic)
    }

    @Test
    fun droppedLinkReconnectsWithNotificationsOnAndUserDisconnectDoesNotReconnect() {
        // connectByMac runs on its own thread so the test thread stays free to answer the
        // connection; join then waits up to 5 s for it to return.
        val connecting = thread { manager.connectByMac(mac) }
        val first = answerConnection(null)
        connecting.join(5000)
        assertTrue(manager.isConnected)
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, shadowOf(first).latestWrittenBytes)
        // A pair-result message on the control characteristic carrying STATUS_SUCCESS is expected
        // to move the status to PAIRED.
        notify(first, BleCharacteristics.CONTROL, byteArrayOf(3, BleControlConst.OP_CODE_RECEIVE_PAIR_RESULT, 1, BleControlConst.STATUS_SUCCESS))
        waitFor("not paired") { manager.currentStatus.value == BluetoothStatus.PAIRED }

        // With auto-reconnect on, a dropped link must lead the manager to open a second GATT.
        shadowOf(first).notifyDisconnection(mac)
        val second = answerConnection(first)
        waitFor("not reconnected") { manager.isConnected }
        // The pause gives the manager time to finish setting up the new link; a single data
        // notification must then be delivered once and leave the status at MTU_CONNECTED.
        Thread.sleep(300)
        notify(second, BleCharacteristics.DATA_NOTIFY, byteArrayOf(0x06))
        assertEquals(1, received.size)
        assertEquals(BluetoothStatus.MTU_CONNECTED, manager.currentStatus.value)

        // After a user disconnect no new attempt may start: pendingGatt still holds the second
        // link, and that link is closed.
        manager.disconnect()
        Thread.sleep(300)
        assertFalse(manager.isConnected)
        assertSame(second, pendingGatt())
        assertTrue(shadowOf(second).isClosed)
    }

    private companion object {
        /**
         * The standard Bluetooth Client Characteristic Configuration descriptor UUID.
         */
        val CLIENT_CONFIGURATION: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
