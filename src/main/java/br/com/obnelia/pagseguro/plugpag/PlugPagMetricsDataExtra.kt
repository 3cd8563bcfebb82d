/*
 * Packs the reader model, manufacturer and serial number into an Android Bundle under
 * PlugPagExtras keys.
 */
package br.com.obnelia.pagseguro.plugpag

import android.os.Bundle

class PlugPagMetricsDataExtra {

    var mReaderModel: String? = null
    var mManufacturer: String? = null
    var mSerialNumber: String? = null

    /**
     * Null fields are still written, so all three keys are present in the returned bundle.
     */
    fun readerModelToBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString(PlugPagExtras.READER_MODEL, mReaderModel)
        bundle.putString(PlugPagExtras.MANUFACTURER, mManufacturer)
        bundle.putString(PlugPagExtras.SERIAL_NUMBER, mSerialNumber)

        return bundle
    }

}
