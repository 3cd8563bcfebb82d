/*
 * Gives each class key its own identifier, built as a device-identifier prefix, an underscore and
 * a random UUID, and returns the same value on later calls until it is cleared.
 */
package br.com.obnelia.pagseguro.lib.metrics.api.common

import br.com.obnelia.pagseguro.lib.metrics.api.common.data.IMetric
import br.com.obnelia.pagseguro.lib.metrics.log.Logger
import br.com.obnelia.pagseguro.lib.metrics.uuid.RandomUUID
import br.com.obnelia.pagseguro.lib.model.DeviceInformation
import br.com.obnelia.pagseguro.lib.model.extension.isSmartpos
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KClass

abstract class BaseWithUniqueIdMetricAPI<T : IMetric> : BaseMetricAPI<T> {

    constructor() : super()

    constructor(scope: CoroutineScope) : super(scope)

    private var uniqueIdMap: MutableMap<KClass<out Any>, String> = mutableMapOf()

    /**
     * Computed once, on first use; smart POS devices use the serial number and others use the
     * device id.
     */
    private val deviceIdentifierPrefix: String by lazy {
        if (isSmartpos()) DeviceInformation.serialNumber else DeviceInformation.id
    }

    internal fun clearUniqueID(clazz: KClass<out Any>) {
        Logger.log("Clearing unique id for key -> ${clazz.simpleName}")
        // Blanked rather than removed, since createOrGetUniqueID treats a blank value like a
        // missing one and generates a fresh id.
        uniqueIdMap[clazz] = ""
    }

    internal fun createOrGetUniqueID(clazz: KClass<out Any>, uniqueIdCreated: ((String) -> Unit)? = null): String {
        val currentUniqueId = uniqueIdMap[clazz]
        if (!currentUniqueId.isNullOrBlank()) {
            Logger.log("Unique id exists for key -> ${clazz.simpleName}")
            return currentUniqueId
        }

        Logger.log("Generating a new unique id for key -> ${clazz.simpleName}")
        val newId = generateUniqueId()
        uniqueIdMap[clazz] = newId

        // Runs only when a new id was generated, not when an existing one is returned.
        uniqueIdCreated?.invoke(newId)
        return newId
    }

    private fun generateUniqueId(): String {
        return "${deviceIdentifierPrefix}_${RandomUUID.generate()}"
    }
}
