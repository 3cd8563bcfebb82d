/*
 * Holds one shared byte-array serializer whose descriptor the TLV primitive encoder compares
 * against to recognise raw byte values.
 */
@file:JvmName("MessageTlvPrimitiveEncoderKt")

package br.com.obnelia.pagseguro.lib.tlv.delivery.processor.encoder

import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

internal val byteArraySerializer: KSerializer<ByteArray> = serializer()
