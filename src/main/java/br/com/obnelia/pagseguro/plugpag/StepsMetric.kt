/*
 * Holds a transaction step name and copies it into a new Android Bundle on each call.
 */
package br.com.obnelia.pagseguro.plugpag

import android.os.Bundle

data class StepsMetric(val transactionStep: String) {

    companion object {
        const val TRANSACTION_STEP = "transactionStep"
    }

    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Readers of the Bundle must look the step up under the TRANSACTION_STEP key.
        bundle.putString(TRANSACTION_STEP, transactionStep)
        return bundle
    }
}
