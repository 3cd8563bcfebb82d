/*
 * Pairs each near-field card removal mode with the byte code it carries.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

enum class PlugPagNearFieldRemoveCardType(val value: Byte) {
    HALT(0x48),
    REMOVE(0x52),
    EMV(0x45),
}
