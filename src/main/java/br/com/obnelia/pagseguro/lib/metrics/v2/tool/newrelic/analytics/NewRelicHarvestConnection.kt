/*
 * Configures a New Relic harvest connection over SSL with the environment's token and collector
 * host, and attaches connect information built from default application information and this
 * library's device information.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.tool.newrelic.analytics

import br.com.obnelia.pagseguro.lib.metrics.tool.newrelic.environment.NewRelicEnvironment
import com.newrelic.agent.android.harvest.ApplicationInformation
import com.newrelic.agent.android.harvest.ConnectInformation
import com.newrelic.agent.android.harvest.HarvestConnection

class NewRelicHarvestConnection(env: NewRelicEnvironment) : HarvestConnection() {
    init {
        useSsl(true)
        setApplicationToken(env.token)
        setCollectorHost(env.collectorHost)

        connectInformation = ConnectInformation(
                ApplicationInformation(),
                NewRelicDeviceInformation()
        )
    }
}
