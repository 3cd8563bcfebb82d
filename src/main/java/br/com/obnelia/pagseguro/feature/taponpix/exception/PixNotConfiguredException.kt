/*
 * Exception whose default message, in Portuguese, reports that Pix is not configured.
 */
package br.com.obnelia.pagseguro.feature.taponpix.exception

class PixNotConfiguredException(override val message: String = "Pix não configurado") : Exception()
