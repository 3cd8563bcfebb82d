/*
 * Fixed build flags, set so this configuration reports a release build rather than a debug one.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.config

internal object MetricsBuildConfig {

    val isDebug: Boolean =
        false

    val isRelease: Boolean =
        true
}
