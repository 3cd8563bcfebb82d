package br.com.obnelia.pagseguro.libswitch.comm

import java.util.UUID

/**
 * Constantes utilizadas em todo o Core do Bluetooth
 */
object BCompConstants {

    /** - NOK */
    const val FALSE = 0

    /** - OK */
    const val TRUE = 1

    /**
     * valor base para error codes do bluetooth
     * Todos os erros são negativos
     */
    @JvmStatic
    var errBase = 0

    /** - error getting the bluetooth connection socket */
    const val ERROR_SOCKET_FALLBACK = -5

    /** - error getting the bluetooth adapter */
    const val ERROR_ADAPTER_NULL = -2

    /** - generic bluetooth connection error */
    const val ERROR_BT_CONN = -7

    /** - error closing the bluetooth connections */
    const val ERROR_CLOSE = -6

    /** - error creating the bluetooth connection socket */
    const val ERROR_CREATE_SOCK = -8

    /** - error closing the bluetooth connection socket */
    const val ERROR_CLOSE_SOCK = -12

    /** - error receiving data using input stream */
    const val ERROR_IN_SOCK = -11

    /** - error sending data using output stream */
    const val ERROR_OUT_SOCK = -10

    /** - error getting the bluetooth device */
    const val ERROR_DEVICE_NULL = -3

    /** - error trying to get the Rfcomm connection socket */
    const val ERROR_RFCOMMSOCK = -4

    /** - socket is null */
    const val ERROR_SOCK_NULL = -9

    /** - error getting the socket timeout */
    const val ERROR_GET_TO = -13

    /** - IOException found */
    const val ERROR_IO_EXCEPT = -14

    /** - InterruptedException found */
    const val ERROR_INT_EXCEPT = -15

    /** - WriteException found - IOException on write() operation */
    const val ERROR_WRITE_EXCEPT = -16

    /** - FlushException found - IOException on flush() operation */
    const val ERROR_FLUSH_EXCEPT = -17

    /** - output stream is null */
    const val ERROR_OUT_STREAM_NULL = -18

    /** - LE SERVICE UUID */
    val LE_SERVICE_UUID: UUID = UUID.fromString("49535343-fe7d-4ae5-8fa9-9fafd205e455")

    /** - LE max Transmission Unit */
    const val LE_MTU = 512
}
