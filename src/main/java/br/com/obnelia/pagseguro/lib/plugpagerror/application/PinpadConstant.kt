/*
 * Pinpad result codes as strings. Only PINPAD_COMM_ERROR has a message in PinpadError.
 */
package br.com.obnelia.pagseguro.lib.plugpagerror.application

object PinpadConstant {

    const val PINPAD_SUCESS = "0"
    const val PINPAD_COMM_ERROR = "31"
}
