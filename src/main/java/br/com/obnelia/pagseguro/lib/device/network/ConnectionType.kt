package br.com.obnelia.pagseguro.lib.device.network

/**
 * How the device is connected to the internet now.
 */
enum class ConnectionType {
    CONNECTION_TYPE_NONE,
    CONNECTION_TYPE_WIFI,
    CONNECTION_TYPE_GPRS,
    CONNECTION_TYPE_ETHERNET
}
