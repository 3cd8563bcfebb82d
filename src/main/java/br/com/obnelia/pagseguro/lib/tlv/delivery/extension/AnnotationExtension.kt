/*
 * Reads this library's annotations from kotlinx.serialization descriptors, either on the class or
 * on one element picked by index, so the TLV code can get message type, tags, the BCD flag and the
 * raw-buffer offset. Lookups that must yield a value throw when the annotation is absent or
 * repeated, since singleOrNull returns null in both cases.
 */
package br.com.obnelia.pagseguro.lib.tlv.delivery.extension

import br.com.obnelia.pagseguro.lib.tlv.delivery.annotation.BinaryCodedDecimal
import br.com.obnelia.pagseguro.lib.tlv.delivery.annotation.Message
import br.com.obnelia.pagseguro.lib.tlv.delivery.annotation.RawBuffer
import br.com.obnelia.pagseguro.lib.tlv.delivery.annotation.TlvTag
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

@OptIn(ExperimentalSerializationApi::class)
internal val SerialDescriptor.messageType: Int
    get() = this
        .annotations
        .filterIsInstance<Message>()
        .singleOrNull()
        ?.type ?: throw Exception("$serialName not annotated with @Message")

/**
 * Index is the element's position in the descriptor; the error names both class and element.
 */
@OptIn(ExperimentalSerializationApi::class)
internal fun SerialDescriptor.tagByIndex(index: Int): Int = this
    .getElementAnnotations(index)
    .filterIsInstance<TlvTag>()
    .singleOrNull()
    ?.tag ?: throw Exception("$serialName.${this.getElementName(index)} not annotated with @TlvTag")

/**
 * Class-level variant of tagByIndex, with the same absent-or-repeated failure.
 */
@OptIn(ExperimentalSerializationApi::class)
internal val SerialDescriptor.tag: Int
    get() = this
        .annotations
        .filterIsInstance<TlvTag>()
        .singleOrNull()
        ?.tag ?: throw Exception("$serialName not annotated with @TlvTag")

/**
 * True as soon as one matching annotation exists, so repeats still count as true.
 */
@OptIn(ExperimentalSerializationApi::class)
internal fun SerialDescriptor.isBinaryCodedDecimalByIndex(index: Int): Boolean {
    return this
        .getElementAnnotations(index)
        .filterIsInstance<BinaryCodedDecimal>()
        .isNotEmpty()
}

@OptIn(ExperimentalSerializationApi::class)
internal val SerialDescriptor.isBinaryCodedDecimal: Boolean
    get() {
        return this
            .annotations
            .filterIsInstance<BinaryCodedDecimal>()
            .isNotEmpty()
    }

@OptIn(ExperimentalSerializationApi::class)
internal fun SerialDescriptor.getOffSetByIndex(index: Int): Int? {
    return this
        .getElementAnnotations(index)
        .filterIsInstance<RawBuffer>()
        .singleOrNull()
        ?.offSetValue
}

@OptIn(ExperimentalSerializationApi::class)
internal fun SerialDescriptor.hasRawBuffer(index: Int): Boolean {
    return this
        .getElementAnnotations(index)
        .filterIsInstance<RawBuffer>()
        .singleOrNull() != null
}
