/*
 * Holds one ByteArray serializer whose descriptor the decoder compares against to return raw
 * bytes.
 */
@file:JvmName("MessageTlvPrimitiveDecoderKt")

package br.com.obnelia.pagseguro.lib.tlv.delivery.processor.decoder

import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

internal val byteArraySerializer: KSerializer<ByteArray> = serializer<ByteArray>()
