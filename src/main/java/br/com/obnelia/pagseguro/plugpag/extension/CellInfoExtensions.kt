/*
 * Gets a cell's signal strength by checking its runtime subtype.
 */
package br.com.obnelia.pagseguro.plugpag.extension

import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.CellSignalStrength

/**
 * Only GSM, CDMA, LTE and WCDMA cells are handled; any other subtype yields null, so callers must
 * cope with a missing strength.
 */
val CellInfo.cellInfoSignalStrength: CellSignalStrength?
    get() = when (this) {
        is CellInfoGsm -> cellSignalStrength
        is CellInfoCdma -> cellSignalStrength
        is CellInfoLte -> cellSignalStrength
        is CellInfoWcdma -> cellSignalStrength
        else -> null
    }
