package br.com.obnelia.pagseguro.lib.tlv.delivery.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Message(val type: Int)
