/*
 * Public metric name strings, grouped by feature area: remote config, identity and capability.
 * Each value matches its constant's name without the _NAME suffix.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.constant

object MetricNameConstant {

    /**
     * Remote Config Metrics
     */
    const val UPDATE_REMOTE_CONFIG_NAME: String = "UPDATE_REMOTE_CONFIG"

    /**
     * Identity Metrics
     */

    const val INVALIDATE_AUTHENTICATION_NAME: String = "INVALIDATE_AUTHENTICATION"
    const val IS_AUTHENTICATED_NAME: String = "IS_AUTHENTICATED"

    /**
     * Capability Metrics
     */
    const val IS_CAPABILITY_ENABLED_NAME: String = "IS_CAPABILITY_ENABLED"
}
