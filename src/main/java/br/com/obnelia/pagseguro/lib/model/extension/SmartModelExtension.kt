/*
 * Answers questions about the running terminal. It either compares the reported model or
 * manufacturer string case-insensitively, or looks up DeviceInformation.model through
 * getSmartModel and reads the returned SmartModel's flags, names, display size and commercial
 * data. None of the functions cache anything, so every result reflects what DeviceInformation
 * reports at call time. The asset getters here supply the resource names that the URI helpers turn
 * into images.
 */
package br.com.obnelia.pagseguro.lib.model.extension

import br.com.obnelia.pagseguro.lib.model.DeviceInformation
import br.com.obnelia.pagseguro.lib.model.SmartModel
import br.com.obnelia.pagseguro.lib.model.commercial.CommercialData
import br.com.obnelia.pagseguro.lib.model.commercial.SmartAssets
import br.com.obnelia.pagseguro.lib.model.firmware.FirmwareInformation
import br.com.obnelia.pagseguro.lib.model.getSmartModel

private const val SMALL_INCHES = 4.5

/**
 * This is a computed getter, not a stored value, so getSmartModel runs again on every read.
 */
private val currentSmartModel
    get() = getSmartModel(DeviceInformation.model)

fun isSK800() = checkModel(SmartModel.SK800.deviceModel)

/**
 * True for either P2 variant; isP2B and isP2A11 tell the two apart.
 */
fun isP2() = checkModel(SmartModel.P2_B.deviceModel) || checkModel(SmartModel.P2_A11.deviceModel)

fun isP2B() = checkModel(SmartModel.P2_B.deviceModel)

fun isP2A11() = checkModel(SmartModel.P2_A11.deviceModel)

fun isA930() = checkModel(SmartModel.A930.deviceModel)

fun isA50() = checkModel(SmartModel.A50.deviceModel)

fun isT4() = checkModel(SmartModel.T4.deviceModel)

fun isGPOS760() = checkModel(SmartModel.GPOS760.deviceModel)

fun isGPOS780() = checkModel(SmartModel.GPOS780.deviceModel)

fun isGPOS780S() = checkModel(SmartModel.GPOS780S.deviceModel)

fun isP3() = checkModel(SmartModel.P3.deviceModel)

fun isP3K() = checkModel(SmartModel.P3K.deviceModel)

fun isN950() = checkModel(SmartModel.N950.deviceModel)

fun isN950S() = checkModel(SmartModel.N950S.deviceModel)

fun isN950K() = checkModel(SmartModel.N950K.deviceModel)

fun isT19() = checkModel(SmartModel.T19.deviceModel)

fun isT9() = checkModel(SmartModel.T9.deviceModel)

fun isM30() = checkModel(SmartModel.M30.deviceModel)

fun isSmartpos(): Boolean = getSmartModel(DeviceInformation.model).isSmartpos

/**
 * This is defined only as the negation of isSmartpos, so it has no model list of its own.
 */
fun isSmartphone(): Boolean = !isSmartpos()

fun isBCPaxSK800() = isSK800()

fun isBCPax() = isA930() || isA50()

fun isBCSunmi() = isP2()

fun isBCNewland() = isN950() || isN950S() || isN950K()

/**
 * The iOS flag alone can make this true, whatever the model lookup says.
 */
fun isBCPinPads() = isSmartphone() || DeviceInformation.isIos

fun isSunmiDevice() = DeviceInformation.manufacturer.equals(
    "SUNMI",
    ignoreCase = true
)

fun isTectoyDevice() = DeviceInformation.manufacturer.equals(
    "TECTOY",
    ignoreCase = true
)

fun isGertecDevice() = DeviceInformation.manufacturer.equals(
    "GERTEC",
    ignoreCase = true
)

fun isNewlandDevice() = DeviceInformation.manufacturer.equals(
    "NEWLAND",
    ignoreCase = true
)

/**
 * Two manufacturer strings, PAX and LEPHONE, both count as Pax.
 */
fun isPaxDevice() = DeviceInformation.manufacturer.equals("PAX", ignoreCase = true) ||
        DeviceInformation.manufacturer.equals("LEPHONE", ignoreCase = true)

fun hasVirtualLed() = getSmartModel(DeviceInformation.model).hasVirtualLed

fun hasTarja() = getSmartModel(DeviceInformation.model).hasTarja

fun hasContactless() = getSmartModel(DeviceInformation.model).hasContactless

fun hasICC() = getSmartModel(DeviceInformation.model).hasICC

fun hasChangeConnection() = getSmartModel(DeviceInformation.model).hasChangeConnection

fun hasPrinter() = getSmartModel(DeviceInformation.model).hasPrinter

fun hasBattery() = getSmartModel(DeviceInformation.model).hasBattery

fun hasPhysicalKeyboard() = getSmartModel(DeviceInformation.model).hasPhysicalKeyboard

fun hasPreferredNetwork() = getSmartModel(DeviceInformation.model).hasPreferredNetwork

/**
 * Unlike the other has* getters, this one uses a safe call and falls back to false when the chain
 * yields null.
 */
fun hasDedicatedBeep() = getSmartModel(DeviceInformation.model)?.hasDedicatedBeep?: false

fun getAppCodePrefix() = getSmartModel(DeviceInformation.model).appCodePrefix

fun getBCName() = currentSmartModel.bcName

fun getSmartModelCommercialData(): CommercialData =
    currentSmartModel.commercialData

fun getSmartModelAssets(): SmartAssets = getSmartModelCommercialData().assets

/**
 * Smartphones report their raw device model, while smart terminals report the pagSeguroModel
 * mapped from the lookup.
 */
fun getPagSeguroModel(): String = when (isSmartphone()) {
    true -> DeviceInformation.model
    else -> getSmartModel(DeviceInformation.model).pagSeguroModel
}

/**
 * The match is exact apart from case, so "a50" matches "A50" but a longer string like "A50X" does
 * not.
 */
private fun checkModel(model: String): Boolean =
    DeviceInformation.model.equals(model, ignoreCase = true)

/**
 * Returns a string flag. It is "1" for the A50, and "1" for the A930 only when its firmware date
 * is past the FirmwareInformation cut-off. Every other case gives "0".
 */
fun getSupportChangeConnection(): String {
    return if (isA50()) "1" else
        if (isA930() && FirmwareInformation.isValidFirmwareVersion()) "1" else "0"
}

/**
 * Displays at or below 4.5 inches count as small: 4.5 gives true, 5.0 gives false.
 */
fun isSmallLayout(): Boolean {
    return currentSmartModel.displayInches <= SMALL_INCHES
}

fun isNativeAbort() = currentSmartModel.nativeAbort
