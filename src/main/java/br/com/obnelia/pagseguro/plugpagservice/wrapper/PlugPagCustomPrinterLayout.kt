/*
 * Holds optional title, colour and button-text settings plus a popup time limit, and can be passed
 * between Android components as a Parcelable.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PlugPagCustomPrinterLayout(
    var title: String? = null,
    var titleColor: String? = null,
    var confirmTextColor: String? = null,
    var cancelTextColor: String? = null,
    var windowBackgroundColor: String? = null,
    var buttonBackgroundColor: String? = null,
    var buttonBackgroundColorDisabled: String? = null,
    var sendSMSTextColor: String? = null,
    var maxTimeShowPopup: Int = 0
) : Parcelable
