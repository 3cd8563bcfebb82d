/*
 * Serializes a ByteArray by handing both directions to the built-in byte-array serializer, under
 * its own descriptor name.
 */
package br.com.obnelia.pagseguro.lib.tlv.delivery.processor.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class ByteArrayValueSerializer : KSerializer<ByteArray> {
    private val delegateSerializer = ByteArraySerializer()
    /**
     * This descriptor differs from the built-in one, so the encoder recognises the bytes only on
     * the inner delegated call.
     */
    override val descriptor = SerialDescriptor("ByteArrayValueSerializer", delegateSerializer.descriptor)

    override fun deserialize(decoder: Decoder): ByteArray {
        return decoder.decodeSerializableValue(delegateSerializer)
    }

    override fun serialize(encoder: Encoder, value: ByteArray) {
        encoder.encodeSerializableValue(delegateSerializer, value)
    }
}
