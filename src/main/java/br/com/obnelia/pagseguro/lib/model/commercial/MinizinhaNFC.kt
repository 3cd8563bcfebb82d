/*
 * Declares a data object whose SmartAssets keeps every default value.
 */
package br.com.obnelia.pagseguro.lib.model.commercial

data object MinizinhaNFC : CommercialData("Minizinha NFC", SmartAssets())
