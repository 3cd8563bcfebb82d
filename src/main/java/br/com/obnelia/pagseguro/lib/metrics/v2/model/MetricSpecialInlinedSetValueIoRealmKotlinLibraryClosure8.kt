/*
 * Replaces a dictionary-valued property of a managed Metric with the dictionary inside the
 * captured value. It fetches the native dictionary at the key, clears it, then puts every entry
 * through a RealmAny map operator, using the captured update policy and cache. The invoke argument
 * itself is not read.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.model

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class MetricSpecialInlinedSetValueIoRealmKotlinLibraryClosure8(private val reference: RealmObjectReference<Metric>, private val key: PropertyKey, private val value: Any, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    override fun invoke(realmAny: RealmAny) {
        // Replace the stored dictionary with the contents of the new value
        val dictionaryPtr = RealmInterop.realm_set_dictionary(reference.objectPointer, key)
        // Clearing first means keys absent from the new dictionary do not survive the write.
        RealmInterop.realm_dictionary_clear(dictionaryPtr)
        val operator = realmAnyMapOperator(
            reference.mediator,
            reference.owner,
            dictionaryPtr,
            false,
            false,
        )
        operator.putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
