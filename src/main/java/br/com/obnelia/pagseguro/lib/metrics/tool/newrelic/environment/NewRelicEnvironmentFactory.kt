/*
 * Chooses Development for debug builds and Production for all others, building a new environment
 * instance on each call.
 */
package br.com.obnelia.pagseguro.lib.metrics.tool.newrelic.environment

import br.com.obnelia.pagseguro.lib.metrics.config.MetricsBuildConfig

internal object NewRelicEnvironmentFactory {

    fun createEnvironment(): NewRelicEnvironment {
        return if (MetricsBuildConfig.isDebug()) {
            NewRelicEnvironment.Development()
        } else {
            NewRelicEnvironment.Production()
        }
    }
}
