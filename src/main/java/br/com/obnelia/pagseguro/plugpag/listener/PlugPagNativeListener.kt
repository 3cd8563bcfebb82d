/*
 * Takes native PlugPag events, closes the QR code screen for any event whose code is not 31, and
 * runs the matching PlugPagBluetoothBCEvent routine for voice-related events. It then hands a
 * sanitized copy to the wrapped listener on a background coroutine. Deliveries are serialized by
 * locking on this listener instance.
 */
package br.com.obnelia.pagseguro.plugpag.listener

import br.com.obnelia.pagseguro.plugpag.NotificationEventSanitizer
import br.com.obnelia.pagseguro.plugpag.PlugPagBluetoothBCEvent
import br.com.obnelia.pagseguro.plugpag.PlugPagEventData
import br.com.obnelia.pagseguro.plugpag.PlugPagEventListener
import br.com.obnelia.pagseguro.plugpag.isVoiceSaleNotApproved
import br.com.obnelia.pagseguro.plugpag.isVoiceWait
import br.com.obnelia.pagseguro.plugpag.isVoiceError
import br.com.obnelia.pagseguro.plugpag.isVoiceCancel
import br.com.obnelia.pagseguro.plugpag.isVoiceSaleApproved
import br.com.obnelia.pagseguro.plugpag.qrcode.view.QrCodeActivity

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class PlugPagNativeListener(
    private val eventListener: PlugPagEventListener?
) : PlugPagEventListener, NotificationEventSanitizer() {
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * SupervisorJob keeps one failed delivery from cancelling the scope, so later events still
     * launch, and the handler prints the exception instead of letting it propagate.
     */
    private val scope: CoroutineScope = CoroutineScope(
        dispatcher + SupervisorJob() + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }
    )

    /**
     * When data or the wrapped listener is null, nothing runs; 0 is returned in every case.
     */
    override fun onEvent(data: PlugPagEventData?): Int {
        if (data != null && eventListener != null) {
            if (data.eventCode != 31) QrCodeActivity.close()
            // The checks are chained with else-if, so at most one routine runs per event and the
            // first match wins.
            if (data.isVoiceSaleNotApproved()) {
                PlugPagBluetoothBCEvent.runDeniedTransaction()
            } else if (data.isVoiceWait()) {
                PlugPagBluetoothBCEvent.runWaitProcess()
            } else if (data.isVoiceError()) {
                PlugPagBluetoothBCEvent.runErrorProcess()
            } else if (data.isVoiceCancel()) {
                PlugPagBluetoothBCEvent.runCancelProcess()
            } else if (data.isVoiceSaleApproved()) {
                PlugPagBluetoothBCEvent.runApprovedTransaction()
            }
            scope.launch {
                // Only one delivery runs at a time, even when several coroutines run on IO
                // threads.
                synchronized(this@PlugPagNativeListener) {
                    eventListener.onEvent(
                        PlugPagEventData.getSanitizedEvent(
                            data.eventCode,
                            sanitize(data.customMessage)
                        )
                    )
                }
            }.let { return 0 }
        }

        return 0
    }
}
