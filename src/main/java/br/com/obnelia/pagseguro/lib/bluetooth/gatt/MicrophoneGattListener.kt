/*
 * Callbacks that deliver microphone bytes and put the microphone to sleep or wake it.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt

interface MicrophoneGattListener {
    fun onMicrophoneDataAvailable(data: ByteArray)

    fun sleepMicrophone()
    fun wakeMicrophone()
}
