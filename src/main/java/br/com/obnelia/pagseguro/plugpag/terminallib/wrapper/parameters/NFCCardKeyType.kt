/*
 * Distinguishes key type A from key type B in NFC authentication parameters.
 */
package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters

enum class NFCCardKeyType {
    TYPE_A,
    TYPE_B
}
