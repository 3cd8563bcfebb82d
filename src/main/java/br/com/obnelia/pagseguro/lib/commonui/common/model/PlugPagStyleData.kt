/*
 * Holds an optional set of color values for styling a UI, each nullable and defaulting to null.
 * Implementing Serializable lets an instance be written and read with Java serialization, and
 * toString renders every value in hex for logging.
 */
package br.com.obnelia.pagseguro.lib.commonui.common.model

import java.io.Serializable

/**
 * Being a data class, equals, hashCode and copy cover all fourteen color fields, and null means
 * the color was not given.
 */
data class PlugPagStyleData (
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
): Serializable {

    private companion object {
        /**
         * Pinning the serialization version keeps serialized instances readable after compatible
         * edits, while changing it makes older serialized forms fail to deserialize.
         */
        private const val serialVersionUID = 1L
    }

    /**
     * Integer.toHexString prints the Int as unsigned, so -16777216 shows as "ff000000". A null
     * field passes through ?.let unchanged and appears as "null".
     */
    override fun toString(): String {
        // trimMargin strips everything up to and including each leading '|' and drops the blank
        // first and last lines.
        return """
      |PlugPagStyleData [
      |  headTextColor: ${headTextColor?.let { Integer.toHexString(it) }}
      |  headBackgroundColor: ${headBackgroundColor?.let { Integer.toHexString(it) }}
      |  contentTextColor: ${contentTextColor?.let { Integer.toHexString(it) }}
      |  contentTextValue1Color: ${contentTextValue1Color?.let { Integer.toHexString(it) }}
      |  contentTextValue2Color: ${contentTextValue2Color?.let { Integer.toHexString(it) }}
      |  positiveButtonTextColor: ${positiveButtonTextColor?.let { Integer.toHexString(it) }}
      |  positiveButtonBackground: ${positiveButtonBackground?.let { Integer.toHexString(it) }}
      |  negativeButtonTextColor: ${negativeButtonTextColor?.let { Integer.toHexString(it) }}
      |  negativeButtonBackground: ${negativeButtonBackground?.let { Integer.toHexString(it) }}
      |  genericButtonBackground: ${genericButtonBackground?.let { Integer.toHexString(it) }}
      |  genericButtonTextColor: ${genericButtonTextColor?.let { Integer.toHexString(it) }}
      |  genericSmsEditTextBackground: ${genericSmsEditTextBackground?.let { Integer.toHexString(it) }}
      |  genericSmsEditTextTextColor: ${genericSmsEditTextTextColor?.let { Integer.toHexString(it) }}
      |  lineColor: ${lineColor?.let { Integer.toHexString(it) }}
      |]
    """.trimMargin()
    }
}
