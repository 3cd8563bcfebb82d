package br.com.obnelia.pagseguro.lib.commonui.qrcode.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Mostra um QR Code (ex.: o código Pix da venda), desenhado com o ZXing.
 * Também é o `plugpag.qrcode.utils.QRCodeView` das telas antigas.
 */
class QRCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun setQRCode(qrCode: String) {
        val matrix = QRCodeWriter().encode(qrCode, BarcodeFormat.QR_CODE, 0, 0)
        val pixels = IntArray(matrix.width * matrix.height) {
            if (matrix.get(it % matrix.width, it / matrix.width)) Color.BLACK else Color.WHITE
        }
        val bitmap = Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        setImageDrawable(BitmapDrawable(resources, bitmap).apply { isFilterBitmap = false })
    }
}
