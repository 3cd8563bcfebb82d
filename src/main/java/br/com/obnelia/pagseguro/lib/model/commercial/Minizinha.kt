/*
 * Defines a data object with a label and default SmartAssets.
 */
package br.com.obnelia.pagseguro.lib.model.commercial

data object Minizinha : CommercialData("Minizinha", SmartAssets())
