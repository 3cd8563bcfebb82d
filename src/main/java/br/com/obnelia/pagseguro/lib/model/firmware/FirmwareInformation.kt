/*
 * Decides whether firmware is newer than a fixed cut-off by parsing a yyyyMMdd integer from the
 * build display and comparing it with the constants.
 */
package br.com.obnelia.pagseguro.lib.model.firmware

import br.com.obnelia.pagseguro.lib.model.DeviceInformation

object FirmwareInformation {

    const val FIRMWARE_YEAR = "2019"
    const val FIRMWARE_MONTH = "10"
    const val FIRMWARE_DAY = "01"

    /**
     * A parse failure, such as a short or non-numeric last part, yields false. The comparison is
     * strict: 20191001 itself fails, 20200115 passes.
     */
    fun isValidFirmwareVersion(): Boolean = try {
        dateFirmwareVersion > firmwareVersionNotSupport
    } catch (exception: Exception) {
        false
    }

    // Last "_"-separated part of the build display starts with yyyyMMdd
    val dateFirmwareVersion: Int
        @Throws(Exception::class)
        get() {
            val buildDisplay = DeviceInformation.buildDisplay.split(Regex("_"))
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            return with(buildDisplay) {
                "${get(size - 1).substring(0, 4)}" +
                        "${get(size - 1).substring(4, 6)}" +
                        "${get(size - 1).substring(6, 8)}"
            }.toInt()
        }

    /**
     * The three constants concatenate to 20191001.
     */
    val firmwareVersionNotSupport: Int
        @Throws(Exception::class)
        get() = "$FIRMWARE_YEAR$FIRMWARE_MONTH$FIRMWARE_DAY".toInt()
}
