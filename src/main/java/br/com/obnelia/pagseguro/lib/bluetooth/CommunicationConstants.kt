/*
 * Shared Bluetooth settings: the LE service UUID, the LE MTU, integer true and false values, and
 * negative error codes returned by the channels' Int-returning methods.
 */
package br.com.obnelia.pagseguro.lib.bluetooth

import java.util.UUID

object CommunicationConstants {
    val LE_SERVICE_UUID: UUID = UUID.fromString("49535343-fe7d-4ae5-8fa9-9fafd205e455")

    const val LE_MTU = 512
    /**
     * These are integers because the channel API reports results as Int.
     */
    const val FALSE = 0
    const val TRUE = 1

    /**
     * Every error code is negative, which keeps them apart from zero and positive results.
     */
    const val ERROR_ADAPTER_NULL = -2
    const val ERROR_DEVICE_NULL = -3
    const val ERROR_INT_EXCEPT = -15
    const val ERROR_IO_EXCEPT = -14
    const val ERROR_BT_CONN = -7
    const val ERROR_RFCOMMSOCK = -4
    const val ERROR_SOCKET_FALLBACK = -5
    const val ERROR_CREATE_SOCK = -8
    const val ERROR_SOCK_NULL = -9
    const val ERROR_OUT_STREAM_NULL = -18
    const val ERROR_OUT_SOCK = -10
    const val ERROR_IN_SOCK = -11
    const val ERROR_GET_TO = -13
    const val ERROR_CLOSE = -6
    const val ERROR_CLOSE_SOCK = -12
    const val ERROR_WRITE_EXCEPT = -16
    const val ERROR_FLUSH_EXCEPT = -17
    const val ERROR_NOT_AVALIABLE = -18
    const val ERROR_DEVICE_ALREADY_CONNECTED = -19

    @JvmStatic
    var errBase = 0
}
