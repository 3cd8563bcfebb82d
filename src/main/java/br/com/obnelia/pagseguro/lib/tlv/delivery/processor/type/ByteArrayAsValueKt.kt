/*
 * Marks a ByteArray to be serialized with ByteArrayValueSerializer, so it reaches the TLV encoder
 * as raw bytes.
 */
@file:JvmName("ByteArrayAsValueKt")

package br.com.obnelia.pagseguro.lib.tlv.delivery.processor.type

import br.com.obnelia.pagseguro.lib.tlv.delivery.processor.serializer.ByteArrayValueSerializer

import kotlinx.serialization.Serializable

typealias ByteArrayAsValue = @Serializable(with = ByteArrayValueSerializer::class) ByteArray
