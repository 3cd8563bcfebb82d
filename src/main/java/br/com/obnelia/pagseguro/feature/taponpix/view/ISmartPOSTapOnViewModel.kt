/*
 * Declares the delayed NFC restart hook for SmartPOS tap-on-Pix screens.
 */
package br.com.obnelia.pagseguro.feature.taponpix.view

interface ISmartPOSTapOnViewModel {
    fun restartNFCDelayed()
}
