/*
 * A data object for which every SmartAssets field stays at its default.
 */
package br.com.obnelia.pagseguro.lib.model.commercial

data object PagPhone : CommercialData("PagPhone", SmartAssets())
