/*
 * It has the same label as MinizinhaNewlandNFC2, yet the two objects compare unequal.
 */
package br.com.obnelia.pagseguro.lib.model.commercial

data object MinizinhaPaxNFC2 : CommercialData("Minizinha NFC2", SmartAssets())
