/*
 * Declares the NFC start, cancel and close actions, and an NFC availability check.
 */
package br.com.obnelia.pagseguro.feature.taponpix.view

interface ITapOnPixViewModel {
    fun startNFC()
    fun onCancel()
    fun closeNFC()
    fun hasNFC(): Boolean
}
