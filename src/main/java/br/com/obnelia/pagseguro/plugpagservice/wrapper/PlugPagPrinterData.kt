package br.com.obnelia.pagseguro.plugpagservice.wrapper

/**
 * Arquivo a imprimir, com a qualidade e os passos de avanço do papel.
 */
data class PlugPagPrinterData(
    val filePath: String,
    val printerQuality: Int,
    val steps: Int
)
