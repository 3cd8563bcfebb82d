@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.com.obnelia.pagseguro.lib.metrics.v2.model

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.RealmAny

internal class MetricSpecialInlinedSetValueIoRealmKotlinLibraryClosure15(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: UnmanagedToManagedObjectCache) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        val listPtr =
            RealmInterop.realm_set_list(
                obj.objectPointer,
                PropertyKey(key),
            )
        // Clearing first means the insert below always starts from an empty list.
        RealmInterop.realm_list_clear(listPtr)
        val listOperator =
            realmAnyListOperator(
                obj.mediator,
                obj.owner,
                listPtr,
                false,
                false,
            )
        // Inserting at index 0 into the empty list keeps the source order, and the result of
        // insertAll is returned to the caller. If value is not a RealmAny, the cast throws after
        // the list has already been cleared.
        return listOperator.insertAll(
            0,
            (value as RealmAny).asList(),
            updatePolicy,
            cache,
        )
    }
}
