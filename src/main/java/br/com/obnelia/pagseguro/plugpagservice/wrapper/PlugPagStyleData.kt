package br.com.obnelia.pagseguro.plugpagservice.wrapper

import java.io.Serializable

/**
 * Cores das telas do PlugPagService.
 */
data class PlugPagStyleData(
    val headTextColor: Int? = null,
    val headBackgroundColor: Int? = null,
    val contentTextColor: Int? = null,
    val contentTextValue1Color: Int? = null,
    val contentTextValue2Color: Int? = null,
    val positiveButtonTextColor: Int? = null,
    val positiveButtonBackground: Int? = null,
    val negativeButtonTextColor: Int? = null,
    val negativeButtonBackground: Int? = null,
    val genericButtonBackground: Int? = null,
    val genericButtonTextColor: Int? = null,
    val genericSmsEditTextBackground: Int? = null,
    val genericSmsEditTextTextColor: Int? = null,
    val lineColor: Int? = null
) : Serializable
