package br.com.obnelia.pagseguro.lib.tlv.delivery.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.PROPERTY)
annotation class BinaryCodedDecimal()
