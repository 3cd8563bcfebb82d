/*
 * Prepares a New Relic harvest payload tagged with the environment's account and agent ids and
 * this library's device description, with analytics turned on so it can carry events.
 */
package br.com.obnelia.pagseguro.lib.metrics.tool.newrelic.analytics

import br.com.obnelia.pagseguro.lib.metrics.tool.newrelic.environment.NewRelicEnvironment
import com.newrelic.agent.android.harvest.DataToken
import com.newrelic.agent.android.harvest.HarvestData

internal class NewRelicHarvestData(env: NewRelicEnvironment) : HarvestData() {
    init {
        dataToken = DataToken(env.accountId, env.agentId)
        deviceInformation = NewRelicDeviceInformation()
        setAnalyticsEnabled(true)
    }
}
