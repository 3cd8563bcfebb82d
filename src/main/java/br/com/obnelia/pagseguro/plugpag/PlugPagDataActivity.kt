/*
 * Maps integer bitset values to activity constants; fromBitset checks each constant in declaration
 * order and returns null when none matches, as for 5.
 */
package br.com.obnelia.pagseguro.plugpag

enum class PlugPagDataActivity(val bitset: Int) {
    NONE(0), IN(1), OUT(2), IN_OUT(3), DORMANT(4);

    companion object {
        fun fromBitset(bitset: Int): PlugPagDataActivity? {
            values().forEach {
                if (it.bitset == bitset) {
                    return it
                }
            }
            return null
        }
    }
}
