/*
 * Applies optional colours from a PlugPagStyleData to header and content text and to positive and
 * negative buttons; a null style or null colour leaves that view setting unchanged.
 */
package br.com.obnelia.pagseguro.plugpag.extension

import android.widget.Button
import android.widget.TextView

import br.com.obnelia.pagseguro.plugpag.PlugPagStyleData

fun TextView.setHeadStyle(styleData: PlugPagStyleData?) {
    styleData?.let {
        it.headTextColor?.let(this::setTextColor)
        it.headBackgroundColor?.let(this::setBackgroundColor)
    }
}

/**
 * Content styling sets only the text colour, never a background.
 */
fun TextView.setContentStyle(styleData: PlugPagStyleData?) {
    styleData?.let {
        it.contentTextColor?.let(this::setTextColor)
    }
}

fun Button.setPositiveButtonStyle(styleData: PlugPagStyleData?) {
    styleData?.let {
        it.positiveButtonTextColor?.let(this::setTextColor)
        // The background value goes to setBackgroundColor, so it replaces any existing background
        // drawable with a plain colour.
        it.positiveButtonBackground?.let(this::setBackgroundColor)
    }
}

fun Button.setNegativeButtonStyle(styleData: PlugPagStyleData?) {
    styleData?.let {
        it.negativeButtonTextColor?.let(this::setTextColor)
        it.negativeButtonBackground?.let(this::setBackgroundColor)
    }
}
