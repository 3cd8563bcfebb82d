/*
 * Chip error codes are kept as decimal strings, not numbers, so they can be used directly as keys
 * in ApplicationError's message table. A code such as "11" only matches an identical string.
 */
package br.com.obnelia.pagseguro.lib.plugpagerror.application

object ChipConstant {

    const val CHIP_ERR_TIMEOUT = "11"

    const val CHIP_ERR_COMM_TRS = "13"

    const val CHIP_ERR_DNS = "12"

    const val CHIP_ERR_SOCKET_CLOSED = "53"

    const val CHIP_ERR_SSL_CONNECT = "50"

    const val CHIP_KEY_BACKSPACE = "39"

    const val CHIP_ERR_SIM = "14"

    const val CHIP_ERR_SIM_BLOCKED = "25"

    const val CHIP_ERR_SIM_NOT_READY = "28"

    const val CHIP_ERR_NOSIM = "15"

    const val CHIP_ERR_MODEM = "47"

    const val CHIP_ERR_REGISTERING = "16"

    const val CHIP_ERR_ATTACH = "17"

    const val CHIP_ERR_CONNECT = "19"
}
