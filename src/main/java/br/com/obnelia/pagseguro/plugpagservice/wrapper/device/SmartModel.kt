/*
 * Pairs each supported terminal's Build.MODEL string with its PagBank model name. A930 and A930C
 * share "A930", so a lookup by model alone finds A930 first.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.device

enum class SmartModel(val model: String, val pagBankModel: String) {
    A930("A930", "PAX_A930_BGW"),
    A930C("A930", "PAX_A930_BGWC"),
    A50("A50", "PAX_A50_BGWC"),
    SK800("SK800", "PAX_SK800"),
    P2_B("P2-B", "SUNMI_P2_BGWC"),
    P2_A11("P2-A11", "SUNMI_P2A11_BGWC"),
    GPOS780("GPOS780", "GERTEC_GPOS780_BGWC"),
    GPOS780S("GPOS780S", "GERTEC_GPOS780S_BGWC"),
    GPOS760("GPOS760", "GERTEC_GPOS760_BGWC"),
    N950S("N950S", "NEW_N950S_BGWC"),
    /**
     * DeviceInformation falls back to this entry when no model matches.
     */
    UNKNOWN("UNKNOWN", "UNKNOWN")
}
