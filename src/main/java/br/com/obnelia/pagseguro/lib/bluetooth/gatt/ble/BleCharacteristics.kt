package br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble

import br.com.obnelia.pagseguro.lib.bluetooth.CommunicationConstants
import java.util.UUID

/**
 * GATT characteristics of the PinPad's LE service: control channel, data in/out and audio in/out.
 * The MIC_NOTIFY and SPEAKER_WRITE UUIDs are not in the sources; they follow the service's base.
 */
enum class BleCharacteristics(val serviceUUID: UUID, val uuid: UUID) {
    CONTROL(CommunicationConstants.LE_SERVICE_UUID, UUID.fromString("49535343-aca3-481c-91ec-d85e28a60318")),
    DATA_WRITE(CommunicationConstants.LE_SERVICE_UUID, UUID.fromString("49535343-8841-43f4-a8d4-ecbe34729bb3")),
    DATA_NOTIFY(CommunicationConstants.LE_SERVICE_UUID, UUID.fromString("49535343-1e4d-4bd9-ba61-23c647249616")),
    MIC_NOTIFY(CommunicationConstants.LE_SERVICE_UUID, UUID.fromString("49535343-0001-4bd9-ba61-23c647249616")),
    SPEAKER_WRITE(CommunicationConstants.LE_SERVICE_UUID, UUID.fromString("49535343-0002-43f4-a8d4-ecbe34729bb3"));

    fun isControl() = this == CONTROL
    fun isDataWrite() = this == DATA_WRITE
    fun isDataNotify() = this == DATA_NOTIFY
    fun isMicNotify() = this == MIC_NOTIFY
    fun isSpeakerWrite() = this == SPEAKER_WRITE

    companion object {
        fun from(uuid: UUID): BleCharacteristics? = entries.firstOrNull { it.uuid == uuid }
    }
}
