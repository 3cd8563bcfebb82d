package br.com.obnelia.pagseguro.lib.commonui.extension

import android.view.View
import android.widget.Button

/**
 *  Verifies if the button is enabled/isClickable and
 *  is in the [View.VISIBLE] state and performs the click.
 *
 * @param this@safePerformClick [Button?].
 */
fun Button?.safePerformClick() = this?.run {
    val isSafeToPerformClick = isEnabled && isClickable && visibility == View.VISIBLE
    if (isSafeToPerformClick) performClick()
}
