/*
 * Seven frequency levels, each bound to a byte id from 0 to 6, with a lookup by id.
 */
package br.com.obnelia.pagseguro.plugpag.terminallib.wrapper.parameters

enum class Frequency private constructor(val id: Byte) {
    FREQUENCY_LEVEL_0(0),
    FREQUENCY_LEVEL_1(1),
    FREQUENCY_LEVEL_2(2),
    FREQUENCY_LEVEL_3(3),
    FREQUENCY_LEVEL_4(4),
    FREQUENCY_LEVEL_5(5),
    FREQUENCY_LEVEL_6(6);

    companion object {
        /**
         * Scans the values in order; any id outside 0..6 returns null.
         */
        fun getByIdOrNull(id: Byte): Frequency? {
            return values().firstOrNull { it.id == id }
        }
    }
}
