/*
 * Declares a property marker holding an integer tag, which can be read at runtime from the serial
 * descriptor's element annotations.
 */
package br.com.obnelia.pagseguro.lib.tlv.delivery.annotation

import kotlinx.serialization.SerialInfo

@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
@SerialInfo
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.PROPERTY)
annotation class TlvTag(val tag: Int)
