/*
 * Data exception whose default message reports that sending an APDU command failed.
 */
package br.com.obnelia.pagseguro.feature.taponpix.exception

data class SendAPDUException(override val message: String = "Unable to send APDU command") : Exception()
