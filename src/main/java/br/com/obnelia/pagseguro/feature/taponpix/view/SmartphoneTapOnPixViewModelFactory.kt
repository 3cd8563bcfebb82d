/*
 * Supplies ViewModelProvider with a SmartphoneTapOnPixViewModel built from the NFC API and a
 * TapOnPixMetrics wrapping the metric API, rejecting any class it cannot be cast to.
 */
package br.com.obnelia.pagseguro.feature.taponpix.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.obnelia.pagseguro.feature.taponpix.metrics.TapOnPixMetrics
import br.com.obnelia.pagseguro.lib.metrics.v2.IMetricAPI
import br.com.obnelia.pagseguro.lib.nfc.INearFieldCommunicationAPI

class SmartphoneTapOnPixViewModelFactory(
    private val nfcApi: INearFieldCommunicationAPI,
    private val metricAPI: IMetricAPI
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for SmartphoneTapOnPixViewModel itself or any supertype, such as ViewModel.
        return if (SmartphoneTapOnPixViewModel::class.java.isAssignableFrom(modelClass)) {
            try {
                // A new TapOnPixMetrics is made on each call.
                SmartphoneTapOnPixViewModel(nfcApi, TapOnPixMetrics(metricAPI)) as T
            } catch (ex: Exception) {
                // Constructor failures are rethrown unchecked, naming the requested class.
                throw RuntimeException("Cannot create an instance of $modelClass", ex)
            }
        } else {
            throw IllegalArgumentException("${modelClass.simpleName} is not subtype of TapOnPixViewModel")
        }
    }
}
