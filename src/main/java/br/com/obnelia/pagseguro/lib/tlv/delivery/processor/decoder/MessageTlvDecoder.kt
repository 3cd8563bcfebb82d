/*
 * Reads fields from one TLV byte string. Most elements are found by tag in a map parsed from the
 * whole buffer, while raw-buffer elements take the bytes from their offset to the end. Text, BCD
 * and numeric conversions of those bytes back BaseCompositeDecoder's decode methods.
 */
package br.com.obnelia.pagseguro.lib.tlv.delivery.processor.decoder

import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.getOffSetByIndex
import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.hasRawBuffer
import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.tagByIndex
import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.number
import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.orZero
import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.tagsMap
import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.toMobileUtf8

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule

import okio.ByteString

@ExperimentalSerializationApi
internal class MessageTlvDecoder(
    override val serializersModule: SerializersModule,
    private val data: ByteString
) : BaseCompositeDecoder() {

    /**
     * Built on the first tag lookup and then reused, so the buffer is parsed at most once, and
     * never if only raw-buffer elements are read.
     */
    private val messageMap: Map<Int, ByteString> by lazy {
        data.tagsMap()
    }

    override fun getValue(descriptor: SerialDescriptor, index: Int): ByteString? {
        return if (descriptor.hasRawBuffer(index)) {
            // substring runs from the offset to the end of data; a null offset gives no value.
            descriptor.getOffSetByIndex(index)?.let { data.substring(it) }
        } else {
            messageMap[descriptor.tagByIndex(index)]
        }
    }

    override fun getValue(tag: Int): ByteString? {
        return messageMap[tag]
    }

    override fun decodeText(descriptor: SerialDescriptor, index: Int): String {
        // A missing value decodes as an empty string.
        return getValue(descriptor, index)?.toByteArray()?.toMobileUtf8() ?: ""
    }

    override fun decodeBinaryCodedDecimal(descriptor: SerialDescriptor, index: Int): String {
        // Bytes 0x12 0xAB become "12AB", and a missing value gives an empty string.
        return getValue(descriptor, index)?.hex().orEmpty().uppercase()
    }

    override fun decodeNumber(descriptor: SerialDescriptor, index: Int): Long {
        return getValue(descriptor, index)?.number().orZero()
    }
}
