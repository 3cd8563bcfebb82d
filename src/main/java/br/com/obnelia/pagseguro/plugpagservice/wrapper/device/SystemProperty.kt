/*
 * Exposes a fixed set of Android system property keys, mostly serial-number variants, as read-only
 * computed properties. Each getter re-reads its key on every access by reflecting on
 * android.os.SystemProperties and calling get(key, default), so nothing is cached. If the class or
 * method can't be resolved, the call throws, or the result isn't a String, the value falls back to
 * "unknown".
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.device

object SystemProperty {

    private const val ANDROID_OS_SYSTEM_PROPERTIES = "android.os.SystemProperties"

    private const val GET_METHOD = "get"

    private const val PROPERTY_RO_SERIAL_NO = "ro.serialno"
    private const val PROPERTY_SYS_SN = "persist.sys.SN"
    private const val PROPERTY_DEVICE_SN = "persist.sys.device.sn"
    private const val PROPERTY_SYS_EXSERIALNO = "persist.sys.exserialno"
    private const val PROPERTY_RIL_SERIALNUMBER = "ril.serialnumber"
    private const val PROPERTY_GSM_SN1 = "gsm.sn1"
    private const val PROPERTY_SYS_SERIALNUMBER = "sys.serialnumber"
    private const val PROPERTY_CAMERA_NUMBER = "ro.fac.cfg.CAMERA_NUMBER"

    /**
     * Values are recomputed on each read, so repeated reads of the same key on a hot path repeat
     * the reflective lookup each time.
     */
    val propertySerialNo get() = getSystemPropertyOS(PROPERTY_RO_SERIAL_NO)
    val propertySN get() = getSystemPropertyOS(PROPERTY_SYS_SN)
    val propertyDeviceSN get() = getSystemPropertyOS(PROPERTY_DEVICE_SN)
    val propertyExSerialNo get() = getSystemPropertyOS(PROPERTY_SYS_EXSERIALNO)
    val propertyRilSerialNumber get() = getSystemPropertyOS(PROPERTY_RIL_SERIALNUMBER)
    val propertyGsmSn1 get() = getSystemPropertyOS(PROPERTY_GSM_SN1)
    val propertySysSerialNumber get() = getSystemPropertyOS(PROPERTY_SYS_SERIALNUMBER)
    val propertyCameraNumber get() = getSystemPropertyOS(PROPERTY_CAMERA_NUMBER)

    // Reads the property through the hidden SystemProperties API; any failure yields the default.
    private fun getSystemPropertyOS(key: String, default: String = "unknown"): String {
        return runCatching {
            val c = Class.forName(ANDROID_OS_SYSTEM_PROPERTIES)
            // This picks the two-String overload get(key, def). Because that method is static, the
            // Class object passed to invoke as receiver is ignored.
            val get = c.getMethod(GET_METHOD, String::class.java, String::class.java)
            (get.invoke(c, key, default) as? String) ?: default
        }.getOrDefault(default)
    }
}
