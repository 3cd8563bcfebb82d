/*
 * Declares a kotlinx serialization format that turns values into Bluetooth message bytes as an
 * okio ByteString and back. Its serializers module comes from SerialFormat.
 */
package br.com.obnelia.pagseguro.lib.printerbluetooth

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy
import okio.ByteString

interface TerminalBluetoothFormat : SerialFormat {
    fun <T> decodeFromBluetoothMessage(
        deserializer: DeserializationStrategy<T>,
        serializedData: ByteString
    ): T

    fun <T> encodeToBluetoothMessage(serializer: SerializationStrategy<T>, value: T): ByteString
}
