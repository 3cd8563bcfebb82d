/*
 * Converts attribute maps into pair lists, Android Bundles, or size-limited chunks of pairs.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.extension

import android.os.Bundle
import androidx.core.os.bundleOf

internal fun Map<String, Any?>.toSanitizedList() =
        map { (key, value) -> key to value }

internal fun Map<String, Any?>.toBundle(): Bundle = bundleOf(*(toSanitizedList().toTypedArray()))

/**
 * For example, five entries with maxSize 2 give chunks of 2, 2 and 1 pairs.
 */
internal fun Map<String, Any?>.splitAttributesBySize(maxSize: Int) =
        toSanitizedList().chunked(maxSize)
