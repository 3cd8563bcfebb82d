package br.com.obnelia.pagseguro.lib.bluetooth

import android.Manifest
import android.app.Application
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.DataBytes
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.bluetooth.PinPadFalso

@RunWith(RobolectricTestRunner::class)
class BluetoothCommunicationSocketTest {

    private lateinit var communication: BluetoothCommunication

    @Before
    fun setUp() {
        val app: Application = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        communication = BluetoothCommunication(app)
    }

    @Test
    fun sendsFramedCommandToPairedPinPadAndReadsItsReply() {
        val pinPad = PinPadFalso.parear { command -> command.substring(0, 3) + "000" + "003" + "085" }
        communication.setCommunication(PinPadFalso.ENDERECO)

        assertEquals(1, communication.openComm())
        assertTrue(communication.isConnected())
        val frame = DataBytes.packData("BAT000")
        assertEquals(frame.size, communication.sendBlock(frame, frame.size))
        assertEquals(0x06, communication.getByte(5000))
        val reply = runBlocking { communication.getReceivedBuffer(5000) }
        assertEquals(1, communication.closeComm())

        assertArrayEquals(DataBytes.packData("BAT000003085"), reply)
        assertEquals(listOf("BAT000"), pinPad.comandos())
        assertFalse(communication.isConnected())
    }

    @Test
    fun replyThatArrivesAfterTheFirstCheckIsReadWithoutWaitingOutTheTimeout() {
        PinPadFalso.parear { command -> Thread.sleep(300); command.substring(0, 3) + "000" }
        communication.setCommunication(PinPadFalso.ENDERECO)
        communication.openComm()
        val frame = DataBytes.packData("BAT000")
        communication.sendBlock(frame, frame.size)

        val reply = runBlocking { withTimeout(2000) { communication.getReceivedBuffer(5000) } }

        assertArrayEquals(byteArrayOf(0x06) + DataBytes.packData("BAT000"), reply)
    }

    @Test
    fun readingOrSendingWithoutAnOpenConnectionIsAnError() {
        communication.setCommunication(PinPadFalso.ENDERECO)
        val frame = DataBytes.packData("BAT000")

        assertEquals(CommunicationConstants.ERROR_SOCK_NULL, communication.sendBlock(frame, frame.size))
        assertEquals(CommunicationConstants.ERROR_SOCK_NULL, communication.getBuffer(ByteArray(16), intArrayOf(16), 100))
    }

    @Test
    fun pinPadNamedInsteadOfAddressIsFoundAmongPairedDevices() {
        PinPadFalso.parear()
        communication.setCommunication(PinPadFalso.NOME)

        assertEquals(1, communication.openComm())
        communication.sendBlock(byteArrayOf(0x18), 1)
        assertEquals(0x04, communication.getByte(5000))
    }

    @Test
    fun unpairedDeviceIsNotFound() {
        communication.setCommunication("66:55:44:33:22:11")

        assertEquals(CommunicationConstants.ERROR_DEVICE_NULL, communication.openComm())
    }

    @Test
    fun abortedReadClosesTheConnection() {
        PinPadFalso.parear()
        communication.setCommunication(PinPadFalso.ENDERECO)
        communication.openComm()

        communication.setAbort(true)

        assertEquals(CommunicationConstants.ERROR_INT_EXCEPT, communication.getByte(5000))
        assertFalse(communication.isConnected())
    }
}
