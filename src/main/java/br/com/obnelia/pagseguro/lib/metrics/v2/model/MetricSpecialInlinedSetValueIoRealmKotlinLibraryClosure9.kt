/*
 * Passes an already-converted RealmValue straight to the native setter for one property of a
 * managed Metric, with no object copying or owner check.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.model

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue

internal class MetricSpecialInlinedSetValueIoRealmKotlinLibraryClosure9(private val reference: RealmObjectReference<Metric>, private val key: PropertyKey) :
    Function1<RealmValue, Unit> {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(reference, key, realmValue)
    }
}
