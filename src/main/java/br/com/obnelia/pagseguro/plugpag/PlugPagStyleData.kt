/*
 * Holds optional style values for PlugPag custom UI components and converts them into the common
 * UI library's style model. Every one of the fourteen constructor values is a nullable Int that
 * defaults to null, so a caller can set only the ones it needs. Read-only properties expose them,
 * and toCommonUIPlugPagStyleData copies all fourteen in a fixed positional order. The class is
 * Serializable so it can travel through Java serialization.
 */
package br.com.obnelia.pagseguro.plugpag

import java.io.Serializable
import br.com.obnelia.pagseguro.lib.commonui.common.model.PlugPagStyleData as CommonUIPlugPagStyleData

/**
 * Keeps PlugPag custom components style information
 **/
data class PlugPagStyleData(
    private val mHeadTextColor: Int? = null,
    private val mHeadBackgroundColor: Int? = null,
    private val mContentTextColor: Int? = null,
    private val mContentTextValue1Color: Int? = null,
    private val mContentTextValue2Color: Int? = null,
    private val mPositiveButtonTextColor: Int? = null,
    private val mPositiveButtonBackground: Int? = null,
    private val mNegativeButtonTextColor: Int? = null,
    private val mNegativeButtonBackground: Int? = null,
    private val mGenericButtonBackground: Int? = null,
    private val mGenericButtonTextColor: Int? = null,
    private val mGenericSmsEditTextBackground: Int? = null,
    private val mGenericSmsEditTextTextColor: Int? = null,
    private val mLineColor: Int? = null
): Serializable {

    /**
     * Each property only returns its private constructor value, so a value left unset stays null
     * here and in the converted object.
     */
    val headTextColor: Int? get() = mHeadTextColor
    val headBackgroundColor: Int? get() = mHeadBackgroundColor
    val contentTextColor: Int? get() = mContentTextColor
    val contentTextValue1Color: Int? get() = mContentTextValue1Color
    val contentTextValue2Color: Int? get() = mContentTextValue2Color
    val positiveButtonTextColor: Int? get() = mPositiveButtonTextColor
    val positiveButtonBackground: Int? get() = mPositiveButtonBackground
    val negativeButtonTextColor: Int? get() = mNegativeButtonTextColor
    val negativeButtonBackground: Int? get() = mNegativeButtonBackground
    val genericButtonBackground: Int? get() = mGenericButtonBackground
    val genericButtonTextColor: Int? get() = mGenericButtonTextColor
    val genericSmsEditTextBackground: Int? get() = mGenericSmsEditTextBackground
    val genericSmsEditTextTextColor: Int? get() = mGenericSmsEditTextTextColor
    val lineColor: Int? get() = mLineColor

    /**
     * Arguments are passed by position, so their order must match the common UI constructor's
     * parameter order. All of them are Int?, so swapping two would still compile and silently
     * assign a value to the wrong component.
     */
    fun toCommonUIPlugPagStyleData(): CommonUIPlugPagStyleData {
        return CommonUIPlugPagStyleData(
            headTextColor, headBackgroundColor, contentTextColor,
            contentTextValue1Color, contentTextValue2Color, positiveButtonTextColor,
            positiveButtonBackground, negativeButtonTextColor, negativeButtonBackground,
            genericButtonBackground, genericButtonTextColor, genericSmsEditTextBackground,
            genericSmsEditTextTextColor, lineColor
        )
    }


    private companion object {
        /**
         * A fixed serialVersionUID keeps serialized instances readable after class changes, as
         * long as the fields stay compatible.
         */
        private const val serialVersionUID = 1L
    }

}
