/*
 * Connection states, each paired with the integer code received for it; fromCode turns a code back
 * into an entry.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.enums

enum class BluetoothStatus(val code: Int) {
    DISCONNECTED(0),
    CONNECTING(1),
    CONNECTED(2),
    PAIRED(12),

    /**
     * Indica que está desconectando
     */
    DISCONNECTING(3),
    MTU_CONNECTED(-9999);

    companion object {
        /**
         * Unknown codes give null. So does -9999, because MTU_CONNECTED is never matched here.
         */
        fun fromCode(code: Int) = when (code) {
            DISCONNECTED.code -> DISCONNECTED
            CONNECTING.code -> CONNECTING
            CONNECTED.code -> CONNECTED
            DISCONNECTING.code -> DISCONNECTING
            PAIRED.code -> PAIRED
            else -> null
        }

    }
}
