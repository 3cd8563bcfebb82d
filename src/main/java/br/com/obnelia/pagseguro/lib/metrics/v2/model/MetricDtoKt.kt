/*
 * Builds a fresh Metric from a MetricDto: the name and attributes come from the DTO, and every
 * other field is read at call time from the clock, application identification, device information
 * and the current network connection type.
 */
@file:JvmName("MetricDtoKt")

package br.com.obnelia.pagseguro.lib.metrics.v2.model

import br.com.obnelia.pagseguro.lib.device.clock.Clock
import br.com.obnelia.pagseguro.lib.device.network.Network
import br.com.obnelia.pagseguro.lib.metrics.v2.application.ApplicationIdentification
import br.com.obnelia.pagseguro.lib.metrics.v2.extension.toStringFormatted
import br.com.obnelia.pagseguro.lib.metrics.v2.sessionId.SessionIdManager
import br.com.obnelia.pagseguro.lib.model.DeviceInformation

fun MetricDto.toMetric(): Metric {
    return Metric().apply {
        name = this@toMetric.name
        // The raw timestamp and its formatted form come from two separate clock calls.
        timeStamp = Clock.currentTimeMillis()
        timeStampFormat = Clock.currentDateTimeSimpleBRFormat()
        appName = ApplicationIdentification.appName
        appVersion = ApplicationIdentification.appVersion
        serialUUID = DeviceInformation.serialNumber
        model = DeviceInformation.model
        sessionId = SessionIdManager.uniqueSessionId
        connectionType = Network.currentConnectionType().name
        // The attributes map is stored as a string through toStringFormatted.
        attributes = this@toMetric.attributes.toStringFormatted()
        sendToNewRelic = this@toMetric.sendToNewRelic
    }
}

/**
 * Unlike toMetric, this leaves sessionId and sendToNewRelic unset and stores the attributes with
 * the map's plain toString.
 */
fun MetricDto.toLocalMetric(): Metric {
    return Metric().apply {
        name = this@toLocalMetric.name
        timeStamp = Clock.currentTimeMillis()
        timeStampFormat = Clock.currentDateTimeSimpleBRFormat()
        appName = ApplicationIdentification.appName
        appVersion = ApplicationIdentification.appVersion
        serialUUID = DeviceInformation.serialNumber
        model = DeviceInformation.model
        connectionType = Network.currentConnectionType().name
        attributes = this@toLocalMetric.attributes.toString()
    }
}
