/*
 * Reports the device model and a serial number, which it finds by trying sources in turn: the
 * Build.SERIAL constant, then Build.getSerial() when it is allowed, then several system properties
 * read by reflection on android.os.SystemProperties. The private or extension links these sources
 * so that each later source runs only when the earlier result is null, blank or "unknown". The
 * serial is computed lazily, once, on first access. The Context given to the constructor is used
 * only for the permission check. The getSerial and reflective readers turn any exception into
 * "unknown" instead of throwing.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.device

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

private const val ANDROID_OS_SYSTEM_PROPERTIES = "android.os.SystemProperties"
private const val GET_METHOD = "get"
private const val PROPERTY_RO_SERIAL_NO = "ro.serialno"
private const val PROPERTY_SYS_SN = "persist.sys.SN"
private const val PROPERTY_DEVICE_SN = "persist.sys.device.sn"
private const val PROPERTY_SYS_EXSERIALNO = "persist.sys.exserialno"
private const val PROPERTY_RIL_SERIALNUMBER = "ril.serialnumber"
private const val PROPERTY_GSM_SN1 = "gsm.sn1"
private const val PROPERTY_SYS_SERIALNUMBER = "sys.serialnumber"
private const val READ_PRIVILEGED_PHONE_STATE =
    "android.permission.READ_PRIVILEGED_PHONE_STATE"

class Device(private val context: Context) {

    val serialNumber: String by lazy {
        // Evaluation stops at the first usable value. For example, if Build.SERIAL is "unknown"
        // and getSerial is not permitted, ro.serialno is read next, and persist.sys.device.sn is
        // read only if that also fails.
        getSerialNumberByConstant() or
        { getSerialByProtectedFunction() } or
        { getPropertySerialNo() } or
        { getPropertyDeviceSN() } or
        { getPropertyExSerialNo() } or
        { getPropertySN() } or
        { getPropertyGsmSn1() } or
        { getPropertyRilSerialNumber() } or
        { getPropertySysSerialNumber() }
    }

    val model: String
        get() = Build.MODEL

    private fun getSerialNumberByConstant(): String = Build.SERIAL

    /**
     * Build.getSerial needs API 26 or later and the privileged phone-state permission. runCatching
     * still maps any exception thrown by the call to "unknown".
     */
    private fun getSerialByProtectedFunction(): String = runCatching {
        if (isAtLeastAndroidOreo() && hasReadPrivilegedPhoneStatePermission(context)) {
            Build.getSerial()
        } else {
            "unknown"
        }
    }.getOrDefault("unknown")

    private fun getPropertySerialNo(): String {
        return getSystemPropertyOS(PROPERTY_RO_SERIAL_NO)
    }

    private fun getPropertySN(): String {
        return getSystemPropertyOS(PROPERTY_SYS_SN)
    }

    private fun getPropertyDeviceSN(): String {
        return getSystemPropertyOS(PROPERTY_DEVICE_SN)
    }

    private fun getPropertyExSerialNo(): String {
        return getSystemPropertyOS(PROPERTY_SYS_EXSERIALNO)
    }

    private fun getPropertyRilSerialNumber(): String {
        return getSystemPropertyOS(PROPERTY_RIL_SERIALNUMBER)
    }

    private fun getPropertyGsmSn1(): String {
        return getSystemPropertyOS(PROPERTY_GSM_SN1)
    }

    private fun getPropertySysSerialNumber(): String {
        return getSystemPropertyOS(PROPERTY_SYS_SERIALNUMBER)
    }

    private fun isAtLeastAndroidOreo(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    private fun hasReadPrivilegedPhoneStatePermission(context: Context): Boolean {
        val permissionCheckResult = ContextCompat.checkSelfPermission(
            context,
            READ_PRIVILEGED_PHONE_STATE
        )

        return permissionCheckResult == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Looks up the static get(String, String) by reflection, so the receiver passed to invoke is
     * ignored. A missing class or method, any other exception, or a non-String result all give
     * defaultValue.
     */
    private fun getSystemPropertyOS(
        key: String,
        defaultValue: String = "unknown"
    ): String = runCatching {
        val clazz = Class.forName(ANDROID_OS_SYSTEM_PROPERTIES)
        val getMethod =
            clazz.getMethod(GET_METHOD, String::class.java, String::class.java)
        getMethod.invoke(clazz, key, defaultValue) as? String ?: defaultValue
    }.getOrDefault(defaultValue)

    // Falls back to the next source when the value is missing, blank or "unknown".
    private infix fun String?.or(block: () -> String) =
        if (isNullOrBlank() || this == "unknown") block() else this
}
