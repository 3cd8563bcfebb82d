package br.com.obnelia.pagseguro.lib.model.commercial

/**Serve para identificar o hardware o em que app está rodando
 *
 * */
sealed class CommercialData(val name: String, val assets: SmartAssets)
