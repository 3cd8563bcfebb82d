/*
 * Maps integer ids to data-state constants; fromId scans every constant and returns null for any
 * id outside 0 to 3.
 */
package br.com.obnelia.pagseguro.plugpag

enum class PlugPagDataState(val id: Int) {
    DISCONNECTED(0), CONNECTING(1), CONNECTED(2), SUSPENDED(3);

    companion object {
        fun fromId(id: Int): PlugPagDataState? {
            values().forEach {
                if (it.id == id) {
                    return it
                }
            }
            return null
        }
    }
}
