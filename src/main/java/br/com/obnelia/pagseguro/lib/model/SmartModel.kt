/*
 * Catalogue of the devices the SDK knows. Each entry holds the reported model, two names, the app
 * code prefix, commercial data, screen size and hardware flags. getSmartModel turns the model
 * string a device reports into an entry and falls back to SMARTPHONE. Entries list only the flags
 * that differ from the defaults. By default every flag is true except hasChangeConnection,
 * hasPhysicalKeyboard, hasDedicatedBeep and nativeAbort.
 */
package br.com.obnelia.pagseguro.lib.model

import br.com.obnelia.pagseguro.lib.model.commercial.CommercialData
import br.com.obnelia.pagseguro.lib.model.commercial.GertecModerninhaSmart2
import br.com.obnelia.pagseguro.lib.model.commercial.ModerninhaProSmart
import br.com.obnelia.pagseguro.lib.model.commercial.ModerninhaSmart
import br.com.obnelia.pagseguro.lib.model.commercial.ModerninhaX
import br.com.obnelia.pagseguro.lib.model.commercial.NoCommercialData
import br.com.obnelia.pagseguro.lib.model.commercial.PagPhone
import br.com.obnelia.pagseguro.lib.model.commercial.PagTotem
import br.com.obnelia.pagseguro.lib.model.commercial.SunmiModerninhaSmart2

/**
 * Devices the SDK knows, by the model the device reports ([android.os.Build.MODEL]), with what
 * each one has. Any other model is a smartphone using a PinPad.
 */
enum class SmartModel(
    val deviceModel: String,
    val pagSeguroModel: String,
    val bcName: String,
    val appCodePrefix: String,
    val commercialData: CommercialData,
    val displayInches: Double,
    val isSmartpos: Boolean = true,
    val hasVirtualLed: Boolean = true,
    val hasTarja: Boolean = true,
    val hasContactless: Boolean = true,
    val hasICC: Boolean = true,
    val hasChangeConnection: Boolean = false,
    val hasPrinter: Boolean = true,
    val hasBattery: Boolean = true,
    val hasPhysicalKeyboard: Boolean = false,
    val hasPreferredNetwork: Boolean = true,
    val hasDedicatedBeep: Boolean = false,
    val nativeAbort: Boolean = false
) {
    /**
     * SK800 is the only entry with hasBattery false.
     */
    SK800("SK800", "PAX_SK800", "PAX", "PAX", PagTotem, 8.0,
        hasBattery = false, hasPreferredNetwork = false, hasDedicatedBeep = true),
    P2_B("P2-B", "SUNMI_P2_BGWC", "SUNMI", "SUNMI", SunmiModerninhaSmart2, 5.5),
    P2_A11("P2-A11", "SUNMI_P2A11_BGWC", "SUNMI", "SUNMI", SunmiModerninhaSmart2, 5.5),
    /**
     * hasChangeConnection is true only here and for A50. A930 is also the only POS entry with
     * hasVirtualLed false.
     */
    A930("A930", "PAX_A930_BGW", "PAX", "PAX", ModerninhaSmart, 5.0,
        hasVirtualLed = false, hasChangeConnection = true, hasPhysicalKeyboard = true, hasDedicatedBeep = true),
    /**
     * A50 is the only POS entry with hasPrinter false.
     */
    A50("A50", "PAX_A50_BGWC", "PAX", "PAX", ModerninhaX, 4.0,
        hasChangeConnection = true, hasPrinter = false, hasPhysicalKeyboard = true, hasDedicatedBeep = true),
    T4("T4", "PAX_T4_BGWC", "PAX", "PAX", NoCommercialData, 5.0, hasDedicatedBeep = true),
    GPOS760("GPOS760", "GERTEC_GPOS760_BGWC", "GERTEC", "GERTEC", ModerninhaProSmart, 5.0,
        hasPhysicalKeyboard = true),
    GPOS780("GPOS780", "GERTEC_GPOS780_BGWC", "GERTEC", "GERTEC", GertecModerninhaSmart2, 5.5),
    GPOS780S("GPOS780S", "GERTEC_GPOS780S_BGWC", "GERTEC", "GERTEC", GertecModerninhaSmart2, 5.5),
    P3("P3", "SUNMI_P3_BGWC", "SUNMI", "SUNMI", NoCommercialData, 6.0),
    P3K("P3K", "SUNMI_P3K_BGWC", "SUNMI", "SUNMI", NoCommercialData, 6.0, hasPhysicalKeyboard = true),
    /**
     * nativeAbort is true only for the three N950 entries.
     */
    N950("N950", "NEW_N950_BGWC", "NEWLAND", "NEWLAND", NoCommercialData, 5.5,
        hasPhysicalKeyboard = true, nativeAbort = true),
    N950S("N950S", "NEW_N950S_BGWC", "NEWLAND", "NEWLAND", NoCommercialData, 5.5,
        hasPhysicalKeyboard = true, nativeAbort = true),
    N950K("N950K", "NEW_N950K_BGWC", "NEWLAND", "NEWLAND", NoCommercialData, 5.5,
        hasPhysicalKeyboard = true, nativeAbort = true),
    /**
     * T19 and T9 keep SUNMI as bcName but use TECTOY as appCodePrefix; they are the only entries
     * where the two differ.
     */
    T19("T19", "TECTOY_T19_BGWC", "SUNMI", "TECTOY", NoCommercialData, 5.5),
    T9("T9", "TECTOY_T9_BGWC", "SUNMI", "TECTOY", NoCommercialData, 5.5),
    M30("M30", "PAX_M30_BGWC", "PAX", "PAX", NoCommercialData, 5.0, hasDedicatedBeep = true),

    // Not a POS: a smartphone that reaches the card through a Bluetooth PinPad.
    SMARTPHONE("", "", "", "", PagPhone, 6.0,
        isSmartpos = false, hasVirtualLed = false, hasTarja = false, hasContactless = false,
        hasICC = false, hasPrinter = false, hasPreferredNetwork = false)
}

/**
 * Compares the whole model string, ignoring case. So "a930" gives A930, but "P2" matches no entry
 * and gives SMARTPHONE. An empty string also gives SMARTPHONE, whose deviceModel is empty.
 */
fun getSmartModel(model: String): SmartModel =
    SmartModel.entries.firstOrNull { it.deviceModel.equals(model, ignoreCase = true) }
        ?: SmartModel.SMARTPHONE
