/*
 * Implements the Bluetooth message format. Encoding runs a serializer into a MessageTlvEncoder
 * over an okio Buffer, then wraps the body using the message type from the serializer's
 * descriptor, and decoding hands the bytes to a MessageTlvDecoder. The companion Default is a
 * ready instance with an empty serializers module, and invoking the companion with a module
 * creates a TerminalBluetoothMessageTlv that uses it. The reified overloads look up the serializer
 * for T and delegate to the explicit methods.
 */
package br.com.obnelia.pagseguro.lib.printerbluetooth

import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.buildBluetoothMessage
import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.messageType
import br.com.obnelia.pagseguro.lib.tlv.delivery.processor.decoder.MessageTlvDecoder
import br.com.obnelia.pagseguro.lib.tlv.delivery.processor.encoder.MessageTlvEncoder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.serializer
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import okio.Buffer
import okio.ByteString

sealed class TerminalBluetoothMessage constructor(override val serializersModule: SerializersModule) : TerminalBluetoothFormat {

    companion object Default : TerminalBluetoothMessage(EmptySerializersModule) {
        operator fun invoke(serializersModule: SerializersModule, ): TerminalBluetoothMessage = TerminalBluetoothMessageTlv(serializersModule)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun <T> decodeFromBluetoothMessage(
        deserializer: DeserializationStrategy<T>,
        serializedData: ByteString
    ): T {
        deserializer.descriptor
        return deserializer.deserialize(MessageTlvDecoder(serializersModule, serializedData))
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun <T> encodeToBluetoothMessage(serializer: SerializationStrategy<T>, value: T): ByteString {
        // The descriptor is taken before serialization because its messageType selects how the
        // encoded body is wrapped afterwards.
        val descriptor = serializer.descriptor

        val buffer = Buffer()
        // The encoder writes only the body into the buffer at this point.
        serializer.serialize(MessageTlvEncoder(buffer, serializersModule), value)

        // The wrapped message is read out of the buffer as one ByteString.
        return buffer.buildBluetoothMessage(descriptor.messageType).readByteString()
    }

    inline fun <reified T> encodeToBluetoothMessage(value: T): ByteString =
        encodeToBluetoothMessage(serializer<T>(), value)

    inline fun <reified T> decodeFromBluetoothMessage(serializedData: ByteString): T =
        decodeFromBluetoothMessage(serializer<T>(), serializedData)

    /**
     * Adds no behaviour of its own. It lets a format be created with a caller-supplied serializers
     * module.
     */
    class TerminalBluetoothMessageTlv constructor(
        serializersModule: SerializersModule
    ) : TerminalBluetoothMessage(serializersModule)
}
