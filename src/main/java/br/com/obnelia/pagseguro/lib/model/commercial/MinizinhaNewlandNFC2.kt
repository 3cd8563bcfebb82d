/*
 * A data object that shares its label string with MinizinhaPaxNFC2 and uses default SmartAssets.
 */
package br.com.obnelia.pagseguro.lib.model.commercial

data object MinizinhaNewlandNFC2 : CommercialData("Minizinha NFC2", SmartAssets())
