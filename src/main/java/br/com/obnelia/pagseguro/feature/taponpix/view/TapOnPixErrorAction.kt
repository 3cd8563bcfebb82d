/*
 * Error actions that the Tap on Pix view model can report, each with an integer code.
 */
package br.com.obnelia.pagseguro.feature.taponpix.view

enum class TapOnPixErrorAction(val errorCode: Int) {
    WALLET_NOT_AVAILABLE_ERROR(1);
}
