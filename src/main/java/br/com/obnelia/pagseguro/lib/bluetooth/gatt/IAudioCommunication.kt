package br.com.obnelia.pagseguro.lib.bluetooth.gatt

interface IAudioCommunication {
    /**
     * Prepares the communication channel and GATT Characteristics to receive the audio channel from the POS.
     *
     * Requires the connection with POS to be established beforehand. Throws [IllegalStateException] otherwise.
     *
     * It is required to have a [MicrophoneGattListener] set on [GattCommunication] before calling this method.
     */
    @Throws(InterruptedException::class)
    fun turnOnMicrophone(): Int

    /**
     * Sends an audio block to the microphone
     */
    suspend fun sendAudio(block: ByteArray, neededEncode: Boolean): Int

    /**
     * Reverts the microphone initialization.
     *
     * It will be required to call [turnOnMicrophone] again to use it again.
     */
    @Throws(InterruptedException::class)
    fun turnOffMicrophone(): Int
}
