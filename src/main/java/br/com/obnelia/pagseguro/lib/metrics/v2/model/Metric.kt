/*
 * Stores one metric as a Realm object and turns it into a MetricEvent for sending. Every default
 * (id, clock, app, device, session and connection values) is read when the object is constructed,
 * so the record reflects the moment it was created, not when it is sent. generateMetricEvent adds
 * the send-time connection data and merges the serialized attributes into one string map.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.model

import br.com.obnelia.pagseguro.lib.device.clock.Clock
import br.com.obnelia.pagseguro.lib.device.network.Network
import br.com.obnelia.pagseguro.lib.metrics.v2.application.ApplicationIdentification
import br.com.obnelia.pagseguro.lib.metrics.v2.extension.toHashMap
import br.com.obnelia.pagseguro.lib.metrics.v2.sessionId.SessionIdManager
import br.com.obnelia.pagseguro.lib.model.DeviceInformation
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID

class Metric : RealmObject {
    /**
     * A fresh random UUID per instance, kept as a string.
     */
    var id: String = RealmUUID.random().toString()
    var name: String = ""
    var timeStamp: Long = Clock.currentTimeMillis()
    var timeStampFormat: String = Clock.currentDateTimeSimpleBRFormat()
    var appName: String = ApplicationIdentification.appName
    var appVersion: String = ApplicationIdentification.appVersion
    var serialUUID: String = DeviceInformation.serialNumber
    var model: String = DeviceInformation.model
    var sessionId: String = SessionIdManager.uniqueSessionId
    var connectionType: String = Network.currentConnectionType().name
    /**
     * Serialized extra attributes, parsed by toHashMap only when an event is generated.
     */
    var attributes: String = ""
    var sendToNewRelic: Boolean = true

    /**
     * Capturing the connection type both at creation and at send time lets the event show a
     * network change between the two.
     */
    fun generateMetricEvent(connectionTypeOnSent: String, networkPreferenceOnSent: String? = null): MetricEvent {
        val attr = buildMap {
            put(METRIC_ID, id)
            put(TIMESTAMP, timeStamp.toString())
            put(TIMESTAMP_FORMAT, timeStampFormat)
            put(APP_NAME, appName)
            put(APP_VERSION, appVersion)
            put(SERIAL_UUID, serialUUID)
            put(MODEL, model)
            put(SESSION_ID, sessionId)
            put(CONNECTION_TYPE, connectionType)
            put(CONNECTION_TYPE_ON_SENT, connectionTypeOnSent)
            // The key is left out entirely when no preference is given, rather than mapped to
            // null.
            networkPreferenceOnSent?.let {
                put(NETWORK_PREFERENCE_ON_SENT, it)
            }
            // putAll runs last, so an attribute named like a built-in key, e.g. "SESSION_ID",
            // replaces that built-in value.
            putAll(attributes.toHashMap())
        }
        return MetricEvent(name, attr)
    }

    override fun toString() = """
        | Metric(
        |   id = $id,
        |   name = $name,
        |   timeStamp = $timeStamp,
        |   timeStampFormat = $timeStampFormat,
        |   appName = $appName,
        |   appVersion = $appVersion,
        |   serialUUID = $serialUUID,
        |   model = $model,
        |   sessionId = $sessionId,
        |   connectionType = $connectionType,
        |   attributes = $attributes,
        |   sendToNewRelic = $sendToNewRelic
        |   )
    """.trimMargin()

    /**
     * These strings are the keys of the event map.
     */
    companion object {
        const val METRIC_ID = "METRIC_ID"
        const val TIMESTAMP = "TIMESTAMP"
        const val TIMESTAMP_FORMAT = "TIMESTAMP_FORMAT"
        const val APP_NAME = "APP_NAME"
        const val APP_VERSION = "APP_VERSION"
        const val SERIAL_UUID = "SERIAL_UUID"
        const val MODEL = "MODEL"
        const val SESSION_ID = "SESSION_ID"
        const val CONNECTION_TYPE = "CONNECTION_TYPE"
        const val CONNECTION_TYPE_ON_SENT = "CONNECTION_TYPE_ON_SENT"
        const val NETWORK_PREFERENCE_ON_SENT = "NETWORK_PREFERENCE_ON_SENT"
    }
}
