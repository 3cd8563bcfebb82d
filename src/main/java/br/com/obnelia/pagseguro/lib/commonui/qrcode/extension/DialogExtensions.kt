/*
 * Widens a dialog's window to match its parent's width and keeps its other layout attributes.
 * Nothing happens when the dialog has no window.
 */
package br.com.obnelia.pagseguro.lib.commonui.qrcode.extension

import android.app.Dialog
import android.view.WindowManager

internal fun Dialog.setWidthToMatchParent() {
    this.window?.apply {
        val params = WindowManager.LayoutParams()
        params.copyFrom(window?.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        this.attributes = params
    }
}
