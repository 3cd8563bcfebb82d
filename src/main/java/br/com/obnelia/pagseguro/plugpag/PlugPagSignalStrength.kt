/*
 * Represents a signal reading as a valid level, an unmatched raw level, an error or a
 * disconnection. Raw integers, including Android CellSignalStrength levels, map through fromLevel,
 * and toMetric turns any case into a string.
 */
package br.com.obnelia.pagseguro.plugpag

import android.telephony.CellSignalStrength

import br.com.obnelia.pagseguro.lib.log.SmartLog

/**
 * Sealed class that represents the signal strength of the different network types.
 **/
sealed class PlugPagSignalStrength {
    data class Valid(val level: StrengthLevel) : PlugPagSignalStrength()
    data class Invalid(val triedLevel: Int) : PlugPagSignalStrength()
    data class Error(val type: ErrorType) : PlugPagSignalStrength()
    data class Disconnected(val reason: DisconnectedReason) : PlugPagSignalStrength()

    enum class ErrorType {
        TELEPHONY_MANAGER_UNAVAILABLE,
        TELEPHONY_MANAGER_CELL_INFO_UNAVAILABLE,
        WIFI_MANAGER_UNAVAILABLE
    }

    enum class DisconnectedReason {
        NO_SIM_CARD,
        NO_REGISTERED_CELLS,
        WIFI_NOT_ENABLED,
        WIFI_NOT_CONNECTED
    }

    /**
     * Each constant holds the raw level 0–4 matched by fromLevel; minLevel and maxLevel compare by
     * declaration order, which here follows ascending level.
     */
    enum class StrengthLevel(val level: Int) {
        NONE_OR_UNKNOWN(0),
        POOR(1),
        MODERATE(2),
        GOOD(3),
        GREAT(4);

        companion object {
            /** Lowest declared [StrengthLevel] */
            val minLevel = values().min()

            /** Highest declared [StrengthLevel] */
            val maxLevel = values().max()
        }
    }

    companion object {
        /**
         * Gets the [PlugPagSignalStrength] value given an input strength [level],
         * or [Invalid] if no [StrengthLevel] matches it.
         */
        fun fromLevel(level: Int): PlugPagSignalStrength {
            // A level of 3 yields Valid(GOOD), while 7 or -1 match no constant and become
            // Invalid(7) or Invalid(-1).
            return StrengthLevel.values().firstOrNull { it.level == level }
                ?.let { Valid(it) }
                ?: Invalid(level)
        }

        fun fromCellSignalStrength(cellSignalStrength: CellSignalStrength): PlugPagSignalStrength {
            SmartLog.log("Creating PlugPagSignalStrength from cellSignalStrength=$cellSignalStrength")

            // The raw level is passed on unchanged, so any value outside 0–4 becomes Invalid.
            return fromLevel(cellSignalStrength.level)
        }
    }

    /**
     * Valid gives only the level name, e.g. GOOD; other cases use the data class toString, e.g.
     * Invalid(triedLevel=7).
     */
    fun toMetric(): String =
        if (this is Valid) this.level.name
        else this.toString()
}
