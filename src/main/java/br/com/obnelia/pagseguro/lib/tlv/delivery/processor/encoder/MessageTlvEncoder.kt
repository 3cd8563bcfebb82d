/*
 * Writes TLV records into one okio Buffer. Element values from BaseCompositeEncoder are appended
 * directly via writeTlv. Values that need their own encoder get a MessageTlvPrimitiveEncoder
 * holding the same buffer and module, so all output lands in one buffer in call order.
 */
package br.com.obnelia.pagseguro.lib.tlv.delivery.processor.encoder

import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.writeTlv

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.modules.SerializersModule

import okio.Buffer

@OptIn(ExperimentalSerializationApi::class)
internal class MessageTlvEncoder(
    private val builder: Buffer,
    public override val serializersModule: SerializersModule
) : BaseCompositeEncoder(), IPrimitiveEncoder {
    /**
     * Every integer width is widened to Long before writing.
     */
    override fun encodeNumberValue(tag: Int, value: Number) { builder.writeTlv(tag, value.toLong()) }

    override fun encodeTextValue(tag: Int, value: String, isBinaryCodedDecimal: Boolean) {
        builder.writeTlv(tag, value, isBinaryCodedDecimal) }

    override fun createPrimitiveEncoder(tag: Int, isBinaryCodedDecimal: Boolean): Encoder = MessageTlvPrimitiveEncoder(
        serializersModule,
        tag,
        isBinaryCodedDecimal,
        builder
    )
}
