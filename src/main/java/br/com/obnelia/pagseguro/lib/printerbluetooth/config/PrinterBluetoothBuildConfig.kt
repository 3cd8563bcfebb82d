/*
 * Fixed build flags: debug is switched off and release is switched on.
 */
package br.com.obnelia.pagseguro.lib.printerbluetooth.config

internal object PrinterBluetoothBuildConfig {
    val isDebug: Boolean = false

    val isRelease: Boolean = true
}
