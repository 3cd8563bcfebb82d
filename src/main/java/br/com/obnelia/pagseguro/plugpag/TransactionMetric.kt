package br.com.obnelia.pagseguro.plugpag

object TransactionMetric {

    /** State of the modem (SIM card and data link) the telephony info reports. */
    enum class ModemConnState {
        NO_PERMISSION,
        UNKNOWN,
        NO_SIM,
        SIM_PIN,
        SIM_BLOCKED,
        SIM_NOT_READY,
        SIM_ERROR,
        NO_PPP_CONTEXT,
        DORMANT,
        READY
    }
}
