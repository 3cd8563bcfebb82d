/*
 * Shows QRCodeCancelDialog with a null first argument in a bare FragmentActivity, then recreates
 * the activity. The dialog must be gone from the fragment manager afterwards rather than restored
 * or crashing.
 */
package br.com.obnelia.pagseguro.lib.commonui.qrcode.view

import androidx.fragment.app.FragmentActivity
import br.com.obnelia.pagseguro.lib.commonui.qrcode.common.QrCodeType
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The common UI's QR code cancel confirmation. */
@RunWith(RobolectricTestRunner::class)
class QRCodeCancelDialogTest {

    @Test
    fun screenRecreatedWhileTheDialogIsOpenClosesItInsteadOfCrashing() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        QRCodeCancelDialog(null, QrCodeType.QR_CODE_PAYMENT_TRANSACTION).show(controller.get().supportFragmentManager, TAG)
        // show commits its transaction asynchronously, so the looper is idled before the dialog
        // can be found by tag.
        shadowOf(controller.get().mainLooper).idle()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag(TAG))

        // Recreation would normally restore the dialog; the test expects it dismissed instead.
        controller.recreate()
        shadowOf(controller.get().mainLooper).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag(TAG))
    }

    private companion object {
        /**
         * Used both to show the dialog and to look it up.
         */
        const val TAG = "QrCodeCancelDialog"
    }
}
