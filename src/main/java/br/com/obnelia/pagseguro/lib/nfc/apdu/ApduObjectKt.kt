/*
 * Constants for the scheme, authority and query parameter of the Pix URI.
 */
@file:JvmName("ApduObjectKt")

package br.com.obnelia.pagseguro.lib.nfc.apdu

const val PIX: String = ""

const val HOSTNAME = "BR.COM.PAGSEGURO"

const val QR_CODE_PARAM: String = ""
