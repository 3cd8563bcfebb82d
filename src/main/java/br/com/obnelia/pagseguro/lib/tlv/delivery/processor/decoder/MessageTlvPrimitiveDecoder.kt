/*
 * Turns the bytes of one TLV value into a Kotlin primitive for kotlinx.serialization. The bytes
 * arrive in data, and null means the field was absent. Strings come out as uppercase hex when
 * isBinaryCodedDecimal is set and as text otherwise. Every integer type narrows from decodeLong.
 */
package br.com.obnelia.pagseguro.lib.tlv.delivery.processor.decoder

import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.number
import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.orEmpty
import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.orZero
import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.toMobileBoolean
import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.toMobileUtf8

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.modules.SerializersModule

import okio.ByteString

@OptIn(ExperimentalSerializationApi::class)
internal class MessageTlvPrimitiveDecoder(
    public override val serializersModule: SerializersModule,
    private val isBinaryCodedDecimal: Boolean = false,
    private val data: ByteString?
) : IPrimitiveDecoder {

    public override fun decodeString(): String {
        return when {
            // BCD digits are the hex nibbles themselves, so bytes 0x12 0x34 give "1234". okio's
            // hex is lowercase, hence the uppercase call.
            isBinaryCodedDecimal -> data?.hex().orEmpty().uppercase()
            else -> data?.toByteArray()?.toMobileUtf8().orEmpty()
        }
    }
    public override fun decodeByteArray(): ByteArray = data?.toByteArray().orEmpty()

    /**
     * Takes the first character of the decoded string, so the value must not be empty.
     */
    public override fun decodeChar(): Char = decodeString()[0]

    public override fun decodeBoolean(): Boolean = decodeString().toMobileBoolean()

    /**
     * Narrowing keeps only the low 8 bits, so 300 becomes 44 as a Byte.
     */
    public override fun decodeByte(): Byte = decodeLong().toByte()

    public override fun decodeLong(): Long = data?.number().orZero()

    public override fun decodeInt(): Int = decodeLong().toInt()

    public override fun decodeShort(): Short = decodeInt().toShort()

    public override fun decodeInline(inlineDescriptor: SerialDescriptor): Decoder = this

    public override fun decodeNull(): Nothing? = null

    /**
     * Null data reports a null mark, so a nullable field is then read through decodeNull.
     */
    public override fun decodeNotNullMark(): Boolean = data != null

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalSerializationApi::class)
    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T {
        // A ByteArray is matched by descriptor and returned whole, rather than being decoded
        // element by element by its default serializer.
        return when (deserializer.descriptor) {
            byteArraySerializer.descriptor -> decodeByteArray() as T
            else -> super.decodeSerializableValue(deserializer)
        }
    }
}
