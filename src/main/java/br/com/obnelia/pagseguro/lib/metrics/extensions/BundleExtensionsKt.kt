/*
 * Bundle readers return fixed fallback values for missing keys, and the map-to-Bundle conversion
 * replaces null values with empty strings.
 */
package br.com.obnelia.pagseguro.lib.metrics.extensions

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Missing keys read as 999; the Long and Double readers use the same number.
 */
fun Bundle.getValueInt(key: String): Int {
    return this.getInt(key, 999)
}

fun Bundle.getValueLong(key: String): Long {
    return this.getLong(key, 999L)
}

fun Bundle.getValueDouble(key: String): Double {
    return this.getDouble(key, 999.0)
}

fun Bundle.getValueCharToString(key: String): String {
    return this.getChar(key, '0').toString()
}

internal fun Map<String, Any?>.toSanitizedList(): List<Pair<String, Any>> {
    return this.toList().map { it.first to (it.second ?: "") }
}

internal fun Map<String, Any?>.toBundle(): Bundle = bundleOf(*this.toSanitizedList().toTypedArray())
