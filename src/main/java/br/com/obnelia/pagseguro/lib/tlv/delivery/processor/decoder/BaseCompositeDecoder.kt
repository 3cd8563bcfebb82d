/*
 * Answers kotlinx.serialization's per-element decode calls with values that subclasses look up
 * through getValue and convert through decodeText, decodeBinaryCodedDecimal and decodeNumber. One
 * instance reads every structure level, because beginStructure returns this. Because
 * decodeSequentially returns true, generated serializers request elements in index order without
 * calling decodeElementIndex. Scalars are converted here, while nested, nullable and inline values
 * each get a MessageTlvPrimitiveDecoder built from their bytes and BCD flag.
 */
package br.com.obnelia.pagseguro.lib.tlv.delivery.processor.decoder

import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.tag
import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.isBinaryCodedDecimal
import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.isBinaryCodedDecimalByIndex
import br.com.obnelia.pagseguro.lib.tlv.delivery.extension.toMobileBoolean

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.LongAsStringSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

import okio.ByteString

@ExperimentalSerializationApi
internal abstract class BaseCompositeDecoder: CompositeDecoder, IPrimitiveDecoder {
    /**
     * decodeText backs boolean, char and unflagged string elements, decodeBinaryCodedDecimal backs
     * strings flagged as BCD, and decodeNumber backs int, long, short and byte elements.
     */
    protected abstract fun decodeText(descriptor: SerialDescriptor, index: Int): String
    abstract fun decodeBinaryCodedDecimal(descriptor: SerialDescriptor, index: Int): String
    abstract fun decodeNumber(descriptor: SerialDescriptor, index: Int): Long
    /**
     * The element form lets subclasses turn a descriptor position into bytes. The raw-tag form
     * serves cases that only have a descriptor-level tag, such as nullable values, inline values
     * and not-null marks.
     */
    protected abstract fun getValue(descriptor: SerialDescriptor, index: Int): ByteString?
    abstract fun getValue(tag: Int): ByteString?

    @ExperimentalSerializationApi
    override fun decodeCollectionSize(descriptor: SerialDescriptor): Int {
        return super<CompositeDecoder>.decodeCollectionSize(descriptor)
    }

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean {
        return decodeText(descriptor, index).toMobileBoolean()
    }

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String {
        return if (descriptor.isBinaryCodedDecimalByIndex(index)) {
            decodeBinaryCodedDecimal(descriptor, index)
        } else {
            decodeText(descriptor, index)
        }
    }

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char {
        // Empty text yields the null character rather than an error; otherwise only the first
        // character is kept, so "YES" gives 'Y'.
        return decodeText(descriptor, index).takeIf { it.isNotEmpty() }?.get(0) ?: '\u0000'
    }

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int {
        // Narrowing is a plain Long conversion, so out-of-range numbers wrap instead of failing:
        // 4294967297 becomes 1.
        return decodeNumber(descriptor, index).toInt()
    }

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long {
        return decodeNumber(descriptor, index)
    }

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short {
        // Same wrapping as Int: 65537 becomes 1 as a Short.
        return decodeNumber(descriptor, index).toShort()
    }

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte {
        return decodeNumber(descriptor, index).toByte()
    }

    /**
     * Nested structures are read by this same decoder against the same lookup, and nothing needs
     * closing afterwards.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this
    override fun endStructure(descriptor: SerialDescriptor) {}
    override fun decodeSequentially(): Boolean = true

    @ExperimentalSerializationApi
    override fun <T : Any> decodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T?>, previousValue: T?): T? {
        // If the element has no bytes, it takes the null path; if bytes are present, they are
        // decoded as its value.
        val data = getValue(descriptor, index)
        val isBCD = descriptor.isBinaryCodedDecimalByIndex(index)

        return MessageTlvPrimitiveDecoder(serializersModule, isBCD, data).run {
            if (data == null) decodeNull() else decodeSerializableElement(descriptor, index, deserializer, previousValue)
        }
    }

    @ExperimentalSerializationApi
    override fun <T : Any> decodeNullableSerializableValue(deserializer: DeserializationStrategy<T?>): T? {
        // A nullable descriptor is always fully decoded, even when its tag is absent. A
        // non-nullable one is decoded only if its tag has a value, and otherwise goes to
        // decodeNull.
        val isNullabilitySupported = deserializer.descriptor.isNullable
        val tag = deserializer.descriptor.tag
        val value = getValue(tag)

        return if (isNullabilitySupported || value != null) {
            decodeSerializableValue(deserializer)
        } else {
            decodeNull()
        }
    }

    override fun <T> decodeSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T>, previousValue: T?): T {
        // Sealed hierarchies are decoded by this composite, so the polymorphic serializer reads
        // its parts from the same lookup. Every other element gets a fresh primitive decoder over
        // only its own bytes and BCD flag.
        return if (descriptor.kind is PolymorphicKind.SEALED) {
            deserializer.deserialize(this)
        } else {
            val data = getValue(descriptor, index)
            val isBCD = descriptor.isBinaryCodedDecimalByIndex(index)
            deserializer.deserialize(MessageTlvPrimitiveDecoder(serializersModule, isBCD, data))
        }
    }

    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder {
        return decodeInline(descriptor.getElementDescriptor(index))
    }

    // Inline values are looked up by the tag configured on LongAsStringSerializer's descriptor
    override fun decodeInline(inlineDescriptor: SerialDescriptor): Decoder {
        val tag = LongAsStringSerializer.descriptor.tag
        val isBCD = LongAsStringSerializer.descriptor.isBinaryCodedDecimal

        return MessageTlvPrimitiveDecoder(serializersModule ,isBCD, getValue(tag))
    }

    /**
     * Nullness is judged from the value under LongAsStringSerializer's descriptor tag, the same
     * lookup decodeInline uses.
     */
    override fun decodeNotNullMark(): Boolean {
        val tag = LongAsStringSerializer.descriptor.tag
        val isBCD = LongAsStringSerializer.descriptor.isBinaryCodedDecimal
        return MessageTlvPrimitiveDecoder(serializersModule, isBCD, getValue(tag)).decodeNotNullMark()
    }

    /**
     * Double and float elements are rejected rather than read.
     */
    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double {
        throw Exception("Primitives are not supported due to missing tag")
    }

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float {
        throw Exception("Primitives are not supported due to missing tag")
    }

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        throw Exception("Primitives are not supported due to missing tag")
    }
}
