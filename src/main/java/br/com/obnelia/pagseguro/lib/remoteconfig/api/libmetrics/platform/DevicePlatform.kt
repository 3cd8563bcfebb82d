/*
 * Platform kinds that the metrics settings use to choose their values.
 */
package br.com.obnelia.pagseguro.lib.remoteconfig.api.libmetrics.platform

enum class DevicePlatform {
    ANDROID,
    SMARTPOS,
    IOS
}
