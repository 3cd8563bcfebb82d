/*
 * Groups the view contract for QR code screens, which is a view that accepts style data.
 */
package br.com.obnelia.pagseguro.lib.commonui.qrcode.view

import br.com.obnelia.pagseguro.lib.commonui.common.model.PlugPagStyleData

interface QrCodeContract {
    interface View {
        fun setStyle(styleData: PlugPagStyleData)
    }
}
