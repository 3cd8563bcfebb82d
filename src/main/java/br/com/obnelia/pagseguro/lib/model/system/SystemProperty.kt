/*
 * Reads an Android system property by reflectively calling the hidden
 * SystemProperties.get(String), and returns an empty string on any failure.
 */
package br.com.obnelia.pagseguro.lib.model.system

object SystemProperty {

    const val SYSTEM_CAMERA_PROPERTY = "ro.fac.cfg.CAMERA_NUMBER"

    private const val SYSTEM_PROPERTIES = "android.os.SystemProperties"
    private const val SYSTEM_METHOD = "get"
    private const val EMPTY = ""
    fun getSystemProperty(property: String): String {
        return try {
            val c = Class.forName(SYSTEM_PROPERTIES)
            val get = c.getMethod(SYSTEM_METHOD, String::class.java)
            // The Class object is passed as receiver; get is static, so it is ignored.
            get.invoke(c, property) as String
        } catch (ex: Throwable) {
            EMPTY
        }
    }
}
