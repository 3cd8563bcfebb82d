/*
 * Reads the device's telephony state and reduces it to the plugin's own enums for metrics: modem
 * connection state, radio generation and cell signal strength. Every property is a getter that
 * fetches the TelephonyManager again on each access, so each read gives the live value and nothing
 * is cached between calls. modemState chains simState, dataState and dataActivity, going deeper
 * only while the SIM is ready and data is connected. getSignalStrength walks the registered cells
 * on its own path. When no TelephonyManager is obtainable, the nullable getters give null and
 * getSignalStrength returns an Error.
 */
package br.com.obnelia.pagseguro.plugpag

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager
import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.plugpag.PlugPagSignalStrength.DisconnectedReason
import br.com.obnelia.pagseguro.plugpag.PlugPagSignalStrength.DisconnectedReason.NO_REGISTERED_CELLS
import br.com.obnelia.pagseguro.plugpag.PlugPagSignalStrength.ErrorType
import br.com.obnelia.pagseguro.plugpag.PlugPagSignalStrength.ErrorType.TELEPHONY_MANAGER_UNAVAILABLE
import br.com.obnelia.pagseguro.plugpag.TransactionMetric.ModemConnState
import br.com.obnelia.pagseguro.plugpag.extension.cellInfoSignalStrength
import br.com.obnelia.pagseguro.plugpag.extension.hasPermission

internal class PlugPagTelephonyInfo(val context: Context) {
    /**
     * The safe cast yields null instead of throwing when the service is missing or of another
     * type, and every other member handles that null.
     */
    val telephonyManager: TelephonyManager?
        get() = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    val simState: Int?
        get() = telephonyManager?.simState
    /**
     * The raw int is translated by PlugPagDataState.fromId; the result is null only when there is
     * no TelephonyManager.
     */
    val dataState: PlugPagDataState?
        get() = telephonyManager?.dataState?.let { PlugPagDataState.fromId(it) }
    /**
     * dataActivity is a bitset, so it is decoded with fromBitset rather than matched by id.
     */
    val dataActivity: PlugPagDataActivity?
        get() = telephonyManager?.let { PlugPagDataActivity.fromBitset(it.dataActivity) }
    val modemState: ModemConnState
        get() {
            // Checked before anything else, so without READ_PHONE_STATE no SIM or data state is
            // read and NO_PERMISSION is reported.
            if (!context.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                return ModemConnState.NO_PERMISSION
            }
            SmartLog.log("PlugPagTelephonyInfo: simState: $simState")
            // A null simState, which happens when there is no TelephonyManager, matches no
            // constant and falls to the final branch, giving SIM_ERROR.
            return when (simState) {
                TelephonyManager.SIM_STATE_UNKNOWN -> ModemConnState.UNKNOWN
                TelephonyManager.SIM_STATE_ABSENT -> ModemConnState.NO_SIM
                TelephonyManager.SIM_STATE_PIN_REQUIRED,
                TelephonyManager.SIM_STATE_PUK_REQUIRED -> ModemConnState.SIM_PIN
                TelephonyManager.SIM_STATE_NETWORK_LOCKED,
                TelephonyManager.SIM_STATE_CARD_RESTRICTED,
                TelephonyManager.SIM_STATE_PERM_DISABLED -> ModemConnState.SIM_BLOCKED
                TelephonyManager.SIM_STATE_NOT_READY -> ModemConnState.SIM_NOT_READY
                // Only a ready SIM looks further. A data state other than CONNECTED, including
                // null, becomes NO_PPP_CONTEXT. A connected link is DORMANT when activity decodes
                // to DORMANT, and READY for any other activity or null.
                TelephonyManager.SIM_STATE_READY -> {
                    SmartLog.log("PlugPagTelephonyInfo: dataState: $dataState")
                    when (dataState) {
                        PlugPagDataState.CONNECTED -> {
                            SmartLog.log("PlugPagTelephonyInfo: dataActivity: $dataActivity")
                            when (dataActivity) {
                                PlugPagDataActivity.DORMANT -> ModemConnState.DORMANT
                                else -> ModemConnState.READY
                            }
                        }
                        else -> ModemConnState.NO_PPP_CONTEXT
                    }
                }
                // Card I/O errors share SIM_ERROR with every unlisted or null state.
                TelephonyManager.SIM_STATE_CARD_IO_ERROR -> ModemConnState.SIM_ERROR
                else -> ModemConnState.SIM_ERROR
            }
        }
    val networkType: NetworkPreference
        get() {
            // This is the same permission gate as modemState, so without it MISSING_PERMISSION is
            // returned and the manager is never queried.
            if (!context.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                return NetworkPreference.MISSING_PERMISSION
            }
            // Groups radio types into generations; a null manager, NETWORK_TYPE_UNKNOWN and any
            // type not listed all fall to UNKNOWN_TEC.
            return when (telephonyManager?.networkType) {
                TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_IDEN,
                TelephonyManager.NETWORK_TYPE_GPRS -> NetworkPreference.TEC_2G
                TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_HSUPA,
                TelephonyManager.NETWORK_TYPE_EVDO_B,
                TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_UMTS -> NetworkPreference.TEC_3G
                TelephonyManager.NETWORK_TYPE_LTE -> NetworkPreference.TEC_4G
                else -> NetworkPreference.UNKNOWN_TEC
            }
        }

    /**
     * allCellInfo runs inside runCatching, so a SecurityException from a missing location
     * permission becomes the cell-info Error instead of propagating.
     */
    @SuppressLint("MissingPermission")
    fun getSignalStrength(): PlugPagSignalStrength = telephonyManager?.let { tm ->
        when (tm.hasIccCard()) {
            // Does not have sim card
            false -> PlugPagSignalStrength.Disconnected(DisconnectedReason.NO_SIM_CARD)
                .also { SmartLog.log("No icc card -> $it") }
            // Only cells the modem is registered on are kept, and null entries in the list fail
            // the == true test and are dropped.
            true -> runCatching { tm.allCellInfo?.filter { it?.isRegistered == true } }
                .let {
                // Null here means either the call threw or allCellInfo itself returned null, and
                // both map to TELEPHONY_MANAGER_CELL_INFO_UNAVAILABLE. An empty list is not null
                // and continues.
                val registeredCells = it.getOrNull()
                when {
                    // Cell info is null or could not be read
                    registeredCells == null -> PlugPagSignalStrength.Error(ErrorType.TELEPHONY_MANAGER_CELL_INFO_UNAVAILABLE)
                    else -> registeredCells.mapNotNull {
                        // Cells whose cellInfoSignalStrength is null are skipped, and the first
                        // remaining one decides the result. With two registered cells, only the
                        // earlier one in allCellInfo order is reported.
                        it.cellInfoSignalStrength
                    }
                            .firstOrNull()
                            .let {
                                // Null means no registered cell or none with a readable strength;
                                // an empty cell list, for example, yields
                                // Disconnected(NO_REGISTERED_CELLS).
                                when (it) {
                                    // Does not have valid cellSignalStrength
                                    null -> PlugPagSignalStrength.Disconnected(NO_REGISTERED_CELLS)
                                    else -> PlugPagSignalStrength.fromCellSignalStrength(it)
                                            .also {onlyOne ->
                                                SmartLog.log("Returning signalStrength -> $onlyOne")
                                            }
                                }
                            }
                }
            }
        }
    } ?: PlugPagSignalStrength.Error(TELEPHONY_MANAGER_UNAVAILABLE)
                .also { SmartLog.log("Cannot get TelephonyManager -> $it") }
}
