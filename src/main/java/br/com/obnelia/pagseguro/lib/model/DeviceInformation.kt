package br.com.obnelia.pagseguro.lib.model

import android.content.Context
import android.os.Build
import android.provider.Settings
import br.com.obnelia.pagseguro.lib.inject.factory.get
import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.model.system.SystemProperty.getSystemProperty

/**
 * Information about the running device.
 */
object DeviceInformation {

    val model: String
        get() = Build.MODEL

    val manufacturer: String
        get() = Build.MANUFACTURER

    val buildDisplay: String
        get() = Build.DISPLAY

    // This library runs on Android only.
    val isIos: Boolean = false

    // Android id of the device, read with the application Context registered in the GlobalScope.
    val id: String by lazy {
        Settings.Secure.getString(GlobalScope.get<Context>().contentResolver, Settings.Secure.ANDROID_ID)
    }

    // Each vendor keeps the serial number in a different place: falls back to the next one.
    val serialNumber: String by lazy {
        Build.SERIAL orElse
                { getSystemProperty("ro.serialno") } orElse
                { getSystemProperty("persist.sys.device.sn") } orElse
                { getSystemProperty("persist.sys.exserialno") } orElse
                { getSystemProperty("persist.sys.SN") } orElse
                { getSystemProperty("gsm.sn1") } orElse
                { getSystemProperty("ril.serialnumber") } orElse
                { getSystemProperty("sys.serialnumber") }
    }

    private infix fun String?.orElse(block: () -> String) =
        if (isNullOrBlank() || this == Build.UNKNOWN) block() else this
}
