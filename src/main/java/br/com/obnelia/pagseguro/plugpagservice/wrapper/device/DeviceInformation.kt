/*
 * Resolves, once per process, which SmartModel the terminal is by matching Build.MODEL. It exposes
 * that model's name and its PagBank name, plus a serial number. The serial comes from the same
 * kind of fallback chain as Device, but the property values are read through SystemProperty. A930
 * variants share one model string, so the camera property decides between them.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.device

import android.os.Build

private const val CAMERAS_QUANTITY = "02"

object DeviceInformation {

    private val currentSmartModel: SmartModel by lazy {
        getSmartModel()
    }

    val model: String by lazy {
        currentSmartModel.model
    }

    val pagBankModel: String by lazy {
        currentSmartModel.pagBankModel
    }

    val serialNumber: String by lazy {
        getSerialNumberByConstant() orElse
                { SystemProperty.propertySerialNo } orElse
                { SystemProperty.propertyDeviceSN } orElse
                { SystemProperty.propertyExSerialNo } orElse
                { SystemProperty.propertySN } orElse
                { SystemProperty.propertyGsmSn1 } orElse
                { SystemProperty.propertyRilSerialNumber } orElse
                { SystemProperty.propertySysSerialNumber }
    }

    private fun getSerialNumberByConstant(): String = Build.SERIAL

    /**
     * A source is skipped when it is null, blank or "unknown", the same rule as in Device.
     */
    private infix fun String?.orElse(block: () -> String) =
        if (isNullOrBlank() || this == "unknown") block() else this

    /**
     * This is true only when the property equals the exact string "02".
     */
    private fun hasCamera(): Boolean {
        return SystemProperty.propertyCameraNumber == CAMERAS_QUANTITY
    }

    private fun getSmartModel(): SmartModel {
        val currentDeviceModel = Build.MODEL

        // When no entry matches, the result is UNKNOWN. For example, "A930" first matches A930,
        // and then hasCamera picks A930C or A930.
        return SmartModel.entries.find { currentDeviceModel == it.model }?.let {
            when (it) {
                SmartModel.A930, SmartModel.A930C -> {
                    if (hasCamera()) SmartModel.A930C else SmartModel.A930
                }

                else -> {
                    it
                }
            }
        } ?: SmartModel.UNKNOWN
    }
}
