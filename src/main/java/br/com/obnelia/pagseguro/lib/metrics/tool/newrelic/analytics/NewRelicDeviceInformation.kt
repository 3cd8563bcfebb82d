/*
 * Fills New Relic's device description from this library's device model, serial number,
 * manufacturer and OS details, with a fixed Android agent name and agent version, when
 * constructed.
 */
package br.com.obnelia.pagseguro.lib.metrics.tool.newrelic.analytics

import br.com.obnelia.pagseguro.lib.device.os.OperationalSystem
import com.newrelic.agent.android.harvest.DeviceInformation

class NewRelicDeviceInformation : DeviceInformation() {
    init {
        model = br.com.obnelia.pagseguro.lib.model.DeviceInformation.model
        // The serial number also serves as the New Relic device id.
        deviceId = br.com.obnelia.pagseguro.lib.model.DeviceInformation.serialNumber
        manufacturer = br.com.obnelia.pagseguro.lib.model.DeviceInformation.manufacturer
        osVersion = OperationalSystem.osVersion()
        osName = OperationalSystem.osName()
        agentName = AGENT_NAME
        agentVersion = "7.5.1"
    }

    companion object {
        private const val AGENT_NAME = "Android"
    }
}
