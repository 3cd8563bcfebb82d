/*
 * Routes each element of a serialized class to TLV output, using the tag and BCD flag that the
 * descriptor gives for that element. Numbers, booleans, chars, strings and enum names go straight
 * to encodeNumberValue or encodeTextValue. Nested, nullable and inline values get a fresh encoder
 * from createPrimitiveEncoder, bound to their tag. beginStructure returns this same instance and
 * endStructure does nothing, so nested fields write into the same output with no wrapping.
 * Subclasses supply the three abstract methods that do the writing.
 */
package br.com.obnelia.pagseguro.lib.tlv.delivery.processor.encoder

import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.isBinaryCodedDecimal
import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.isBinaryCodedDecimalByIndex
import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.tag
import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.tagByIndex
import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.toMobileBoolStr

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
internal abstract class BaseCompositeEncoder : IPrimitiveEncoder, CompositeEncoder {

    public override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder = this

    public override fun endStructure(descriptor: SerialDescriptor) = Unit

    /**
     * Booleans travel as the text from toMobileBoolStr, not as numbers.
     */
    public override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) =
        encodeTextValue(descriptor.tagByIndex(index), value.toMobileBoolStr())

    public override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) =
        encodeTextValue(descriptor.tagByIndex(index), value.toString())

    /**
     * All four integer widths share encodeNumberValue, which receives them as Number.
     */
    public override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) =
        encodeNumberValue(descriptor.tagByIndex(index), value)

    public override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) =
        encodeNumberValue(descriptor.tagByIndex(index), value)

    public override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) =
        encodeNumberValue(descriptor.tagByIndex(index), value)

    public override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) =
        encodeNumberValue(descriptor.tagByIndex(index), value)

    /**
     * Only strings read the element's BCD flag. Booleans, chars and enums take the default false.
     */
    public override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) =
        encodeTextValue(descriptor.tagByIndex(index), value, descriptor.isBinaryCodedDecimalByIndex(index))

    /**
     * Writes the constant's name, not its ordinal. The tag is looked up on the enum descriptor at
     * the constant's index, not on the containing class.
     */
    public override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) =
        encodeTextValue(enumDescriptor.tagByIndex(index), enumDescriptor.getElementName(index))

    public override fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder =
        encodeInline(descriptor.tagByIndex(index), descriptor.isBinaryCodedDecimalByIndex(index))

    /**
     * Returns an encoder that writes one value under the given tag. It serves nested, nullable and
     * inline elements.
     */
    protected abstract fun createPrimitiveEncoder(tag: Int, isBinaryCodedDecimal: Boolean): Encoder

    protected abstract fun encodeNumberValue(tag: Int, value: Number)

    protected abstract fun encodeTextValue(tag: Int, value: String, isBinaryCodedDecimal: Boolean = false)

    /**
     * Floating-point elements have no TLV form here and abort serialization with an exception.
     */
    public override fun encodeFloatElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Float
    ): Unit = throw Exception("Not support float numbers.")

    public override fun encodeDoubleElement(
        descriptor: SerialDescriptor,
        index: Int,
        value: Double
    ): Unit = throw Exception("Not support float numbers.")

    private fun encodeInline(tlvTag: Int, isBinaryCodedDecimal: Boolean): Encoder = createPrimitiveEncoder(tlvTag, isBinaryCodedDecimal)

    /**
     * Both branches build an encoder for the same tag and BCD flag. A non-null value is serialized
     * through it, while null calls its encodeNull, so what a null produces depends on that
     * encoder.
     */
    public override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?
    ): Unit = (value?.let {
        createPrimitiveEncoder(descriptor.tagByIndex(index), descriptor.isBinaryCodedDecimalByIndex(index)).let {
            serializer.serialize(it, value)
        }
    } ?: kotlin.run {
        createPrimitiveEncoder(descriptor.tagByIndex(index), descriptor.isBinaryCodedDecimalByIndex(index)).let {
            it.encodeNull()
        }
    })

    /**
     * Tag and BCD flag come from the inline class's own descriptor, unlike encodeInlineElement,
     * which reads them from the containing element.
     */
    public override fun encodeInline(inlineDescriptor: SerialDescriptor): Encoder {
        return createPrimitiveEncoder(inlineDescriptor.tag, inlineDescriptor.isBinaryCodedDecimal)
    }

    // Sealed hierarchies are written straight into this encoder; other elements get their own tagged encoder
    public override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    ): Unit = (descriptor.kind.takeIf { it is PolymorphicKind.SEALED }?.let {
        // The check is on the containing descriptor's kind, so every element of a sealed
        // descriptor goes to this instance without a tag lookup.
        serializer.serialize(this, value)
    } ?: kotlin.run {
        createPrimitiveEncoder(descriptor.tagByIndex(index), descriptor.isBinaryCodedDecimalByIndex(index)).let {
            serializer.serialize(it, value)
        }
    })
}
