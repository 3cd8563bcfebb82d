/*
 * Sends an audio buffer to the connected device's speaker by slicing it into 240-byte pieces
 * passed to BleManager.writeSpeakerData, waiting 50 ms after each write. The work runs on the IO
 * dispatcher, and with no current GATT it returns false before writing anything.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble

import br.com.obnelia.pagseguro.lib.log.SmartLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.math.min

class BleSpeakerWriter private constructor() {
    companion object {
        @Volatile
        private var INSTANCE: BleSpeakerWriter? = null
        const val CHUNK_SIZE = 240
        const val DELAY_BUFFER = 50L

        val instance: BleSpeakerWriter
            get() {
                // The lock is taken on every read, so concurrent first calls cannot create two
                // writers.
                synchronized(this) {
                    return INSTANCE ?: BleSpeakerWriter().also {
                        INSTANCE = it
                    }
                }
            }
    }

    suspend fun playAudio(buffer: ByteArray): Boolean = withContext(Dispatchers.IO) {

        if (BleManager.getInstance().currentGatt == null) {
            SmartLog.log("playAudio: gatt is null")
            return@withContext false
        }

        var bufferIndex = 0
        while (bufferIndex < buffer.size) {
            // min clamps the slice to the buffer end, e.g. a 480-byte buffer yields slices 0–240
            // and 240–480, then the loop exits at index 480.
            val endIndex = min(bufferIndex + CHUNK_SIZE, buffer.size)
            val chunk = buffer.copyOfRange(bufferIndex, endIndex)

            if (chunk.size < CHUNK_SIZE) {
                return@withContext true
            }

            BleManager.getInstance().writeSpeakerData(chunk)

            bufferIndex = endIndex

            // Add a small delay between chunks
            delay(DELAY_BUFFER)
        }
        SmartLog.log("playAudio success")
        return@withContext true
    }
}
