/*
 * Opens QrCodeActivity through Robolectric with a fixed QR payload and an amount in cents, then
 * checks what each screen type shows and how cancelling works. Type 0 shows the code and the
 * formatted amount, counts down PlugPagOld.latch, and cancels only after a confirmation dialog.
 * Type 1 hides the amount and words the dialog for a void. Type 3 shows the manual button, hides
 * the progress bar and cancels at once. The QR image is decoded back to text with ZXing to prove
 * it carries the payload.
 */
package br.com.obnelia.pagseguro.plugpag.qrcode.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import br.com.obnelia.pagseguro.lib.commonui.qrcode.view.QRCodeView;
import br.com.obnelia.pagseguro.plugpag.PlugPagOld;
import br.com.obnelia.pagseguro.plugpag.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The QR code screen of a Bluetooth Pix payment (old PlugPag screen). */
@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {

    private static final String PIX = "00020126580014br.gov.bcb.pix0136123e4567-e12b-12d1-a456-426655440000"
            + "5204000053039865406105.505802BR5913VALRATIX LTDA6009SAO PAULO62070503***6304ABCD";

    /**
     * newInstance receives the payload, 10550 in cents, the screen type and null as its last
     * argument. setup drives create, start and resume, so the views exist before the test reads
     * them.
     */
    private QrCodeActivity abrir(int tipo) {
        Context ctx = RuntimeEnvironment.getApplication();
        ActivityController<QrCodeActivity> c = Robolectric.buildActivity(QrCodeActivity.class,
                QrCodeActivity.newInstance(ctx, PIX, 10550, tipo, null));
        return c.setup().get();
    }

    /**
     * Copies the bitmap's ARGB pixels into an array and decodes them with ZXing's QRCodeReader.
     * PURE_BARCODE tells the reader the image holds only the code, so no detection step runs.
     */
    private static String lerQrCode(QRCodeView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        BinaryBitmap img = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)));
        return new QRCodeReader().decode(img, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    private static String texto(QrCodeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void pagamentoPixMostraOQrCodeEOValorELiberaQuemEspera() throws Exception {
        // A fresh latch with count 1 is installed before opening, so a count of 0 afterwards shows
        // the activity released it.
        PlugPagOld.latch = new CountDownLatch(1);
        QrCodeActivity a = abrir(0);
        assertEquals(0, PlugPagOld.latch.getCount());
        assertEquals(PIX, lerQrCode(a.findViewById(R.id.qrCodeView)));
        // 10550 cents is expected as 105 reais and 50 centavos, written with a comma decimal
        // separator.
        assertEquals("R$ 105,50", texto(a, R.id.textview_value));
        assertEquals(View.VISIBLE, a.findViewById(R.id.textview_value).getVisibility());
        assertEquals(a.getString(R.string.commonui_payment_qrcode_title), texto(a, R.id.textview_info));
    }

    @Test
    public void cancelarAbreODialogoEConfirmarCancelaAVenda() {
        QrCodeActivity a = abrir(0);
        AtomicInteger cancelou = new AtomicInteger();
        // The listener is set before the click so the counter catches any cancel.
        a.setCancelListener(cancelou::incrementAndGet);
        a.findViewById(R.id.button_cancel).performClick();
        // Idling the main looper lets the click's work, including the fragment transaction, run
        // before the dialog is looked up by its tag.
        shadowOf(a.getMainLooper()).idle();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("QrCodeCancelDialog");
        assertNotNull(d);
        View dv = d.getDialog().findViewById(R.id.textview_wait_until_it_is_payed_to_finish_the_sale);
        assertEquals(a.getString(R.string.commonui_payment_qrcode_wait_until_it_is_payed_to_finish_the_sale),
                ((TextView) dv).getText().toString());
        // Opening the dialog must not cancel. Only its confirm button does, and afterwards the
        // dialog is removed.
        assertEquals(0, cancelou.get());
        d.getDialog().findViewById(R.id.button_cancel_qr_code).performClick();
        shadowOf(a.getMainLooper()).idle();
        assertEquals(1, cancelou.get());
        assertNull(a.getSupportFragmentManager().findFragmentByTag("QrCodeCancelDialog"));
    }

    @Test
    public void estornoEscondeOValorEODialogoFalaDeEstorno() {
        QrCodeActivity a = abrir(1);
        assertEquals(View.GONE, a.findViewById(R.id.textview_value).getVisibility());
        assertEquals(a.getString(R.string.void_qrcode_title), texto(a, R.id.textview_info));
        // A back press must open the same cancel dialog as the cancel button.
        a.onBackPressed();
        shadowOf(a.getMainLooper()).idle();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("QrCodeCancelDialog");
        TextView botao = d.getDialog().findViewById(R.id.button_cancel_qr_code);
        assertEquals(a.getString(R.string.commonui_void_payment_qrcode_cancel), botao.getText().toString());
    }

    @Test
    public void ativacaoPagBankCancelaSemDialogo() {
        // With type 3 the cancel button calls the listener directly and never adds the dialog.
        QrCodeActivity a = abrir(3);
        AtomicInteger cancelou = new AtomicInteger();
        a.setCancelListener(cancelou::incrementAndGet);
        assertEquals(View.VISIBLE, a.findViewById(R.id.button_pagbank_manual).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.progress_qr_code).getVisibility());
        a.findViewById(R.id.button_cancel).performClick();
        shadowOf(a.getMainLooper()).idle();
        assertEquals(1, cancelou.get());
        assertNull(a.getSupportFragmentManager().findFragmentByTag("QrCodeCancelDialog"));
    }
}
