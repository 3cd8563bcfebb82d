/*
 * Prepares New Relic harvest data with the environment's account and agent ids as the data token,
 * the library's device information, and analytics switched on.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.tool.newrelic.analytics

import br.com.obnelia.pagseguro.lib.metrics.tool.newrelic.environment.NewRelicEnvironment
import com.newrelic.agent.android.harvest.DataToken
import com.newrelic.agent.android.harvest.HarvestData

class NewRelicHarvestData(env: NewRelicEnvironment) : HarvestData() {
    init {
        dataToken = DataToken(env.accountId, env.agentId)
        deviceInformation = NewRelicDeviceInformation()
        isAnalyticsEnabled = true
    }
}
