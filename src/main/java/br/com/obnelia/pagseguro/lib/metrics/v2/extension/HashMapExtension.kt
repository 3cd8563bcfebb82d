/*
 * Writes a string map as a prefix, delimited key-value pairs and a suffix, then parses that text
 * back into a map. Both directions must share the constants below for a round trip to work.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.extension

const val HASH_MAP_PREFIX_V1 = "1{"
const val HASH_MAP_SUFFIX_V1 = "}"
const val PAIR_DELIMITER = ";-;"
const val KEY_VALUE_DELIMITER = "=:="

/**
 * The same as [HashMap.toString], but with our fields
 * Format 1.
 */
internal fun HashMap<String, String>.toStringFormatted(): String =
        StringBuilder(HASH_MAP_PREFIX_V1)
                .apply {
                    // For example, a=1 and b=2 become "1{a=:=1;-;b=:=2}", with pairs in the map's
                    // iteration order.
                    append(entries.map { e -> "${e.key}${KEY_VALUE_DELIMITER}${e.value}" }
                            .joinToString(PAIR_DELIMITER))
                    append(HASH_MAP_SUFFIX_V1)
                }.toString()

/**
 * Parses a string written by [toStringFormatted] back into a map.
 * Any other format gives an empty map.
 */
internal fun String.toHashMap(): HashMap<String, String> =
        when {
            startsWith(HASH_MAP_PREFIX_V1) && endsWith(HASH_MAP_SUFFIX_V1) -> {
                val hashMap = HashMap<String, String>()
                // Strips the prefix and suffix, so "1{}" leaves empty content and yields an empty
                // map.
                val content =
                        substring(HASH_MAP_PREFIX_V1.length until length-HASH_MAP_SUFFIX_V1.length)
                when {
                    content.isNotEmpty() -> {
                        content.split(PAIR_DELIMITER).map {
                            it.split(KEY_VALUE_DELIMITER)
                        }.forEach {
                            // Trimming drops spaces around keys and values across a round trip,
                            // and a repeated key keeps its last value.
                            hashMap[it[0].trim()] = it[1].trim()
                        }
                    }
                }
                hashMap
            }
            else -> {
                HashMap()
            }
        }
