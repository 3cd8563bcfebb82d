/*
 * Declares a data object with a label and all-default SmartAssets.
 */
package br.com.obnelia.pagseguro.lib.model.commercial

data object MinizinhaVoz : CommercialData("Minizinha Voz", SmartAssets())
