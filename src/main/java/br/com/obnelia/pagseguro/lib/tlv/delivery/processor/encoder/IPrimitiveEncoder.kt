/*
 * Makes every untagged primitive write fail by default, because a TLV value needs a tag and these
 * Encoder methods receive none. Implementers override only what they can tag. encodeDouble and
 * encodeFloat throw with their own message.
 */
package br.com.obnelia.pagseguro.lib.tlv.delivery.processor.encoder

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
internal interface IPrimitiveEncoder : Encoder {
    public override fun encodeBoolean(value: Boolean): Unit =
        throw Exception("Primitives are not supported due to missing tag")
    public override fun encodeByte(value: Byte): Unit =
        throw Exception("Primitives are not supported due to missing tag")
    public override fun encodeChar(value: Char): Unit =
        throw Exception("Primitives are not supported due to missing tag")

    public override fun encodeDouble(value: Double): Nothing = throw Exception("Double not supported")
    public override fun encodeFloat(value: Float): Nothing = throw Exception("Float not supported")

    public override fun encodeInt(value: Int): Unit =
        throw Exception("Primitives are not supported due to missing tag")

    public override fun encodeLong(value: Long): Unit =
        throw Exception("Primitives are not supported due to missing tag")

    /**
     * encodeNull also throws by default, so an encoder keeping this default cannot write a null.
     * BaseCompositeEncoder's nullable path calls encodeNull on the encoder that
     * createPrimitiveEncoder returns.
     */
    public override fun encodeNull(): Unit =
        throw Exception("Primitives are not supported due to missing tag")

    public override fun encodeShort(value: Short): Unit =
        throw Exception("Primitives are not supported due to missing tag")

    public override fun encodeString(value: String): Unit =
        throw Exception("Primitives are not supported due to missing tag")
}
