/*
 * Gives every plain Decoder entry point declared here a default body that throws the same
 * exception. An implementer such as BaseCompositeDecoder is therefore read element by element,
 * through CompositeDecoder calls that carry the descriptor and index needed to find a tag.
 * Implementers that can resolve a tag replace specific defaults; BaseCompositeDecoder does this
 * for beginStructure, decodeInline and decodeNotNullMark.
 */
package br.com.obnelia.pagseguro.lib.tlv.delivery.processor.decoder

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

@ExperimentalSerializationApi
internal interface IPrimitiveDecoder: Decoder {
    override fun decodeBoolean(): Boolean {
        throw Exception("Primitives are not supported due to missing tag")
    }

    override fun decodeByte(): Byte {
        throw Exception("Primitives are not supported due to missing tag")
    }

    override fun decodeChar(): Char {
        throw Exception("Primitives are not supported due to missing tag")
    }

    override fun decodeDouble(): Double {
        throw Exception("Primitives are not supported due to missing tag")
    }

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int {
        throw Exception("Primitives are not supported due to missing tag")
    }

    override fun decodeFloat(): Float {
        throw Exception("Primitives are not supported due to missing tag")
    }

    override fun decodeInline(inlineDescriptor: SerialDescriptor): Decoder {
        throw Exception("Primitives are not supported due to missing tag")
    }

    override fun decodeInt(): Int {
        throw Exception("Primitives are not supported due to missing tag")
    }

    override fun decodeLong(): Long {
        throw Exception("Primitives are not supported due to missing tag")
    }

    override fun decodeNotNullMark(): Boolean {
        throw Exception("Primitives are not supported due to missing tag")
    }

    override fun decodeNull(): Nothing? {
        throw Exception("Primitives are not supported due to missing tag")
    }

    override fun decodeShort(): Short {
        throw Exception("Primitives are not supported due to missing tag")
    }

    override fun decodeString(): String {
        throw Exception("Primitives are not supported due to missing tag")
    }

    /**
     * BaseCompositeDecoder overrides this to return itself, so this throwing body applies only to
     * implementers that keep the default.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder {
        throw Exception("Primitives are not supported due to missing tag")
    }

    @ExperimentalSerializationApi
    fun decodeByteArray(): ByteArray {
        throw Exception("Primitives are not supported due to missing tag")
    }
}
