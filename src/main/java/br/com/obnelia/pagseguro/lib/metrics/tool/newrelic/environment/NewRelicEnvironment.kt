/*
 * Models the two New Relic setups as a sealed hierarchy. Each subclass passes fixed agent,
 * account, collector host and token values to the shared constructor, and both use the same
 * collector host.
 */
package br.com.obnelia.pagseguro.lib.metrics.tool.newrelic.environment

sealed class NewRelicEnvironment(
    val agentId: Int,
    val accountId: Int,
    val collectorHost: String,
    val token: String,
) {
    class Development : NewRelicEnvironment(
        agentId = 0,
        accountId = 0,
        collectorHost = "mobile-collector.newrelic.com",
        token = "YOUR_NEW_RELIC_DEVELOPMENT_TOKEN"
    )

    class Production : NewRelicEnvironment(
        agentId = 0,
        accountId = 0,
        collectorHost = "mobile-collector.newrelic.com",
        token = "YOUR_NEW_RELIC_PRODUCTION_TOKEN"
    )
}
