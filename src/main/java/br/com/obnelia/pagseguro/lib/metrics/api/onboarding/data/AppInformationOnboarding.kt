/*
 * Declares an immutable holder of five optional values, with no logic of its own.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.onboarding.data

/**
 * This is not a data class, so equals compares references rather than field values.
 */
class AppInformationOnboarding(
    val timeBindedService: Long?,
    val appBindedName: String?,
    val serialNumberKey: String?,
    val deviceModelKey: String?,
    val plugPagServiceVersion: String?
)
