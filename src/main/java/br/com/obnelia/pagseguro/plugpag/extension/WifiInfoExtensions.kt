package br.com.obnelia.pagseguro.plugpag.extension

import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo

const val NO_NETWORK_ID = -1

/**
 * Verify if [WifiInfo] has a valid network id and is connected to it
 */
val WifiInfo.connected: Boolean
    get() = (supplicantState == SupplicantState.COMPLETED
            && networkId != NO_NETWORK_ID)
