@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.com.obnelia.pagseguro.lib.metrics.v2.model

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.RealmAny

internal class MetricSpecialInlinedSetValueIoRealmKotlinLibraryClosure20(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: UnmanagedToManagedObjectCache) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val mapPtr =
            RealmInterop.realm_set_dictionary(
                obj.objectPointer,
                PropertyKey(key),
            )
        // Clearing drops any keys missing from the new map, so the result holds only the source's
        // entries.
        RealmInterop.realm_dictionary_clear(mapPtr)
        val mapOperator =
            realmAnyMapOperator(
                obj.mediator,
                obj.owner,
                mapPtr,
                false,
                false,
            )
        // If value is not a RealmAny, this cast throws after the dictionary has already been
        // emptied.
        mapOperator.putAll(
            (value as RealmAny).asDictionary(),
            updatePolicy,
            cache,
        )
    }
}
