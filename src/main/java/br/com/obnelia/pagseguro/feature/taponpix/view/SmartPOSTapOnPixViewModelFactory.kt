/*
 * Builds the tap-on-pix view model for ViewModelProvider, passing the NFC API straight through and
 * wrapping the metric API in a new TapOnPixMetrics on each create call.
 */
package br.com.obnelia.pagseguro.feature.taponpix.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.obnelia.pagseguro.feature.taponpix.metrics.TapOnPixMetrics
import br.com.obnelia.pagseguro.lib.metrics.v2.IMetricAPI
import br.com.obnelia.pagseguro.lib.nfc.INearFieldCommunicationAPI

class SmartPOSTapOnPixViewModelFactory(
    private val nfcApi: INearFieldCommunicationAPI,
    private val metricAPI: IMetricAPI,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Rejects any requested class that SmartPOSTapOnPixViewModel cannot be assigned to, so the
        // unchecked cast below returns only a matching type.
        if (!SmartPOSTapOnPixViewModel::class.java.isAssignableFrom(modelClass)) {
            throw IllegalArgumentException("${modelClass.simpleName} is not subtype of TapOnPixViewModel")
        }

        return try {
            @Suppress("UNCHECKED_CAST")
            SmartPOSTapOnPixViewModel(
                nfcApi = nfcApi,
                metrics = TapOnPixMetrics(metricAPI),
            ) as T
        } catch (e: Exception) {
            // Construction failures are rethrown naming the requested class, with the original
            // exception kept as cause.
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }
}
