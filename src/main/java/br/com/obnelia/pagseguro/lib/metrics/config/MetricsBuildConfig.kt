/*
 * Fixed build flags: isDebug always returns false, so isRelease always returns true.
 */
package br.com.obnelia.pagseguro.lib.metrics.config

internal object MetricsBuildConfig {

    fun isDebug(): Boolean = false

    fun isRelease(): Boolean = !isDebug()
}
