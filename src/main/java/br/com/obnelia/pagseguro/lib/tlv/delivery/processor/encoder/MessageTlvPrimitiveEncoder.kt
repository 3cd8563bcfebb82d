/*
 * Writes one serialized scalar as a single TLV entry into a shared okio Buffer, using the tag and
 * BCD flag given at construction. Chars, booleans and integer types are turned into text and
 * passed to writeTlv, while byte arrays are written as raw bytes. Structures and enums throw, and
 * nulls write nothing.
 */
package br.com.obnelia.pagseguro.lib.tlv.delivery.processor.encoder

import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.toMobileBoolStr
import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.writeTlv

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.modules.SerializersModule

import okio.Buffer

@ExperimentalSerializationApi
internal class MessageTlvPrimitiveEncoder(
    override val serializersModule: SerializersModule,
    private val tlvTag: Int,
    private val isBinaryCodedDecimal: Boolean,
    private val builder: Buffer
) : IPrimitiveEncoder {

    private fun encodeText(value: String) {
        builder.writeTlv(tlvTag, value, isBinaryCodedDecimal)
    }

    private fun encodeByteArray(value: ByteArray) {
        builder.writeTlv(tlvTag, value)
    }

    /**
     * Booleans become text through toMobileBoolStr and are then written like any other string.
     */
    override fun encodeBoolean(value: Boolean) {
        encodeText(value.toMobileBoolStr())
    }

    override fun encodeChar(value: Char) {
        encodeText(value.toString())
    }

    override fun encodeString(value: String) {
        encodeText(value)
    }

    /**
     * Numbers are written as decimal text, so 42 becomes "42" before writeTlv applies the BCD
     * flag.
     */
    override fun encodeInt(value: Int) {
        encodeText(value.toString())
    }

    override fun encodeByte(value: Byte) {
        encodeText(value.toString())
    }

    override fun encodeLong(value: Long) {
        encodeText(value.toString())
    }

    override fun encodeShort(value: Short) {
        encodeText(value.toString())
    }

    override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
        // A ByteArrayAsValue field first arrives with its wrapper serializer and falls through to
        // super, which calls serialize on it. The inner call, made with the built-in serializer,
        // then matches here.
        if (serializer.descriptor == byteArraySerializer.descriptor) {
            encodeByteArray(value as ByteArray)
        } else {
            super.encodeSerializableValue(serializer, value)
        }
    }

    /**
     * Inline classes write their underlying value under the same tag.
     */
    override fun encodeInline(inlineDescriptor: SerialDescriptor): Encoder = this

    override fun beginStructure(descriptor: SerialDescriptor) = throw Exception("Not supported.")

    /**
     * A null field produces no TLV entry.
     */
    override fun encodeNull() {
        // do nothing
    }

    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) =
        throw Exception("Not supported.")
}
