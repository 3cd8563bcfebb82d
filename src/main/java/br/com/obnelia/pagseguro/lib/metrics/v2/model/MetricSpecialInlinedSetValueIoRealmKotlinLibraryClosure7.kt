/*
 * Replaces a list-valued property of a managed Metric with the list inside the captured value. It
 * fetches the native list at the key, clears it, then inserts all elements from index 0 through a
 * RealmAny list operator, using the captured update policy and cache. The invoke argument itself
 * is not read.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.model

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class MetricSpecialInlinedSetValueIoRealmKotlinLibraryClosure7(private val reference: RealmObjectReference<Metric>, private val key: PropertyKey, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Any?> {
    override fun invoke(realmAny: RealmAny): Any {
        // Replace the stored list with the contents of the new value
        val listPtr = RealmInterop.realm_set_list(reference.objectPointer, key)
        // Clearing first makes the stored list equal the new one rather than an append.
        RealmInterop.realm_list_clear(listPtr)
        val operator = realmAnyListOperator(
            reference.mediator,
            reference.owner,
            listPtr,
            false,
            false,
        )
        return operator.insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
    }
}
