/*
 * Drives microphone control and speaker audio over BLE through two writers and an Opus encoder,
 * reporting 0 for success and -1 for failure. The microphone calls send a start or stop control
 * message and block the calling thread until the writer's callback reports the outcome. Audio
 * blocks are optionally Opus-encoded before going to the speaker writer. A companion keeps one
 * shared instance, built from whichever arguments reach it first.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt

import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.BleControlWriter
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.BleSpeakerWriter
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.data.BleSendStartOpus
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.control.data.BleSendStopOpus
import br.com.obnelia.pagseguro.lib.log.SmartLog
import java.util.concurrent.CountDownLatch

internal class GattAudioCommunication(
    private val opusManager: OpusManager,
    private val bleSpeakerWriter: BleSpeakerWriter,
    private val bleControlWriter: BleControlWriter,
) : IAudioCommunication {
    override fun turnOnMicrophone(): Int {
        SmartLog.log("turnOnMicrophone")

        // The latch turns the asynchronous callback into a blocking call with no timeout; the
        // callback assigns result before counting down, so after await the value reflects the
        // reported outcome.
        val countDownLatch = CountDownLatch(1)
        var result: Int? = null

        bleControlWriter.sendControlData(
            BleSendStartOpus(),
        ) {
            SmartLog.log("START MIC RESULT $it")

            result =
                if (it) {
                    0
                } else {
                    -1
                }

            countDownLatch.countDown()
        }

        countDownLatch.await()

        return result ?: -1
    }

    override fun turnOffMicrophone(): Int {
        SmartLog.log("turnOffMicrophone")

        // Same handshake as turnOnMicrophone, but the fallback below is 0 rather than -1.
        val countDownLatch = CountDownLatch(1)
        var result: Int? = null

        bleControlWriter.sendControlData(
            BleSendStopOpus(),
        ) {
            SmartLog.log("STOP MIC RESULT $it")

            result =
                if (it) {
                    0
                } else {
                    -1
                }

            countDownLatch.countDown()
        }

        countDownLatch.await()

        return result ?: 0
    }

    override suspend fun sendAudio(
        block: ByteArray,
        neededEncode: Boolean,
    ): Int {
        // With neededEncode true, the block passes through encodeOpusData first; either way
        // playAudio's true maps to 0 and false to -1.
        return if (neededEncode) {
            SmartLog.log("sendAudio encode opus")
            bleSpeakerWriter
                .playAudio(opusManager.encodeOpusData(block))
                .let {
                    if (it) 0 else -1
                }
        } else {
            SmartLog.log("sendAudio default")
            bleSpeakerWriter
                .playAudio(block)
                .let {
                    if (it) 0 else -1
                }
        }
    }

    companion object {
        private var instance: GattAudioCommunication? = null

        fun getInstance(
            opusManager: OpusManager,
            bleSpeakerWriter: BleSpeakerWriter,
            bleControlWriter: BleControlWriter,
        ): IAudioCommunication {
            synchronized(
                this,
                {
                    // Later calls return the stored instance and ignore their arguments, so a
                    // second call with a different writer still gets the first one.
                    return instance ?: GattAudioCommunication(
                        opusManager,
                        bleSpeakerWriter,
                        bleControlWriter,
                    ).also {
                        instance = it
                    }
                },
            )
        }
    }
}
