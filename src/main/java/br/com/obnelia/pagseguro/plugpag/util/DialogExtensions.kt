package br.com.obnelia.pagseguro.plugpag.util

import android.app.Dialog
import android.view.WindowManager

/**
 * Configura a largura do diálogo para preencher o tamanho da tela
 */
fun Dialog.setWidthToMatchParent() {
    window?.let { window ->
        val params = WindowManager.LayoutParams()
        params.copyFrom(window.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
    }
}
