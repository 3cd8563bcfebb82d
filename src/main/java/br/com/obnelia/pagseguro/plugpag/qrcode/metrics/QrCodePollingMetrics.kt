/*
 * Records timing figures and the outcome of a QR code polling run; toBundle copies them into a
 * Bundle keyed by the companion's METRIC constants.
 */
package br.com.obnelia.pagseguro.plugpag.qrcode.metrics

import android.os.Bundle

/**
 * Fields default to zero or empty, so callers set only what they measured.
 */
data class QrCodePollingMetrics(
    val initialDelay: Int = 0,
    val interval: Int = 0,
    val displayTimeout: Int = 0,
    val loopTime: Int = 0,
    val resultMessage: String = "",
) {
    /**
     * Each call creates a new Bundle.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putInt(METRIC_INITIAL_DELAY, initialDelay)
        putInt(METRIC_INTERVAL, interval)
        putInt(METRIC_DISPLAY_TIMEOUT, displayTimeout)
        putInt(METRIC_LOOP_TIME, loopTime)
        putString(METRIC_RESULT_MESSAGE, resultMessage)
    }

    companion object {
        const val METRIC_INITIAL_DELAY = "QrCodePollingInitialDelay"
        const val METRIC_INTERVAL = "QrCodePollingInterval"
        const val METRIC_DISPLAY_TIMEOUT = "QrCodePollingDisplayTimeout"
        const val METRIC_LOOP_TIME = "QrCodePollingLoopTime"
        const val METRIC_RESULT_MESSAGE = "QrCodePollingResultMessage"

        /**
         * Ready-made labels for resultMessage, which toBundle does not check.
         */
        const val RESULT_SUCCESS = "SUCCESS (0)"
        const val RESULT_ERROR = "ERROR (error_code)"
        const val RESULT_ABORTED = "ABORTED (-1028)"
        const val RESULT_EXPIRED = "EXPIRED (-1048)"
    }
}
