package br.com.obnelia.pagseguro.lib.metrics.v2.tool.newrelic.environment

import br.com.obnelia.pagseguro.lib.metrics.v2.config.MetricsBuildConfig

internal object NewRelicEnvironmentFactory {
    fun createEnvironment(): NewRelicEnvironment =
        if (MetricsBuildConfig.isDebug) NewRelicEnvironment.Development() else NewRelicEnvironment.Production()
}
