/*
 * Fills New Relic's harvest device information from the library's own device model, serial number
 * and manufacturer plus the operating system name and version, with a fixed agent name and
 * version.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.tool.newrelic.analytics

import br.com.obnelia.pagseguro.lib.device.os.OperationalSystem
import com.newrelic.agent.android.harvest.DeviceInformation
import br.com.obnelia.pagseguro.lib.model.DeviceInformation as LibDeviceInformation

class NewRelicDeviceInformation : DeviceInformation() {

    companion object {
        private const val AGENT_NAME = "Android"
    }

    init {
        model = LibDeviceInformation.model
        deviceId = LibDeviceInformation.serialNumber
        manufacturer = LibDeviceInformation.manufacturer
        osVersion = OperationalSystem.osVersion()
        osName = OperationalSystem.osName()
        agentName = AGENT_NAME
        agentVersion = "7.5.1"
    }
}
