/*
 * Holds BLE session settings: the mic and speaker audio encodings, the echo and auto-reconnect
 * flags, and four callbacks. Instances are made only through the nested Builder from newBuilder().
 * The Builder keeps its own defaults, and build() copies every field into a fresh instance.
 * Afterwards only isAutoReconnect can be changed from outside, since the other properties have
 * private setters. Every callback defaults to a no-op lambda, so consumers can invoke them without
 * null checks.
 */
package br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble

import br.com.obnelia.pagseguro.lib.bluetooth.enums.AudioCoding
import br.com.obnelia.pagseguro.lib.bluetooth.enums.BluetoothStatus
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.listeners.BluetoothDataReceiveCallback
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.listeners.BluetoothMicDataReceiveCallback
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.listeners.BluetoothStatusChangedCallback
import br.com.obnelia.pagseguro.lib.bluetooth.gatt.ble.listeners.BluetoothWakeUpCallback

/**
 * The private constructor leaves Builder.build() as the only way to create an instance and the
 * only code that sets the private-setter properties.
 */
class BleParameters private constructor() {
    var echoOnPhone: Boolean = false
        private set
    var micDataEncoding: AudioCoding = AudioCoding.PCM_16K
        private set
    var speakerDataEncoding: AudioCoding = AudioCoding.PCM_16K
        private set
    /**
     * The default here is false, but a built instance takes the Builder's value, which defaults to
     * true. This is the only property with a public setter, so it can be toggled after build.
     */
    var isAutoReconnect: Boolean = false
    var dataReceiveCallback: BluetoothDataReceiveCallback = BluetoothDataReceiveCallback {}
        private set
    var micDataReceiveCallback: BluetoothMicDataReceiveCallback = BluetoothMicDataReceiveCallback {}
        private set
    var statusChangedCallback: BluetoothStatusChangedCallback = BluetoothStatusChangedCallback { _, _ -> }
        private set
    var wakeUpCallback: BluetoothWakeUpCallback = BluetoothWakeUpCallback {}
        private set

    class Builder {
        private var echoOnPhone: Boolean = false
        private var micDataEncoding: AudioCoding = AudioCoding.PCM_16K
        private var speakerDataEncoding: AudioCoding = AudioCoding.PCM_16K
        /**
         * Auto-reconnect stays on unless autoReconnect(false) is called, e.g.
         * newBuilder().build().isAutoReconnect is true.
         */
        private var isAutoReconnect: Boolean = true
        private var dataReceiveCallback: BluetoothDataReceiveCallback = BluetoothDataReceiveCallback {}
        private var micDataReceiveCallback: BluetoothMicDataReceiveCallback = BluetoothMicDataReceiveCallback {}
        private var statusChangedCallback: BluetoothStatusChangedCallback = BluetoothStatusChangedCallback { _, _ -> }
        private var wakeUpCallback: BluetoothWakeUpCallback = BluetoothWakeUpCallback { }

        /**
         * The nullable setters ignore null rather than clearing the value, so
         * micDataEncoding(null) keeps PCM_16K or an earlier choice. The same holds for the other
         * encoding and all four callback setters, and each returns this for chaining.
         */
        fun micDataEncoding(value: AudioCoding?): Builder {
            value?.let { micDataEncoding = it }
            return this
        }

        fun speakerDataEncoding(value: AudioCoding?): Builder {
            value?.let { speakerDataEncoding = it }
            return this
        }

        fun autoReconnect(value: Boolean): Builder {
            isAutoReconnect = value
            return this
        }

        fun echoOnPhone(value: Boolean): Builder {
            echoOnPhone = value
            return this
        }

        fun micDataReceiveCallback(callback: BluetoothMicDataReceiveCallback?): Builder {
            callback?.let { micDataReceiveCallback = it }
            return this
        }

        fun dataReceiveCallback(callback: BluetoothDataReceiveCallback?): Builder {
            callback?.let { dataReceiveCallback = it }
            return this
        }

        fun statusChangedCallback(callback: BluetoothStatusChangedCallback?): Builder {
            callback?.let { statusChangedCallback = it }
            return this
        }

        fun wakeUpCallback(callback: BluetoothWakeUpCallback?): Builder {
            callback?.let { wakeUpCallback = it }
            return this
        }

        /**
         * Each call builds a new instance from the Builder's current values, so one Builder can
         * produce several parameter sets. Later setter calls on the Builder do not change
         * instances already built.
         */
        fun build(): BleParameters {
            val parameters = BleParameters()
            parameters.micDataEncoding = micDataEncoding
            parameters.speakerDataEncoding = speakerDataEncoding
            parameters.isAutoReconnect = isAutoReconnect
            parameters.echoOnPhone = echoOnPhone
            parameters.dataReceiveCallback = dataReceiveCallback
            parameters.micDataReceiveCallback = micDataReceiveCallback
            parameters.statusChangedCallback = statusChangedCallback
            parameters.wakeUpCallback = wakeUpCallback
            return parameters
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder {
            return Builder()
        }
    }
}
