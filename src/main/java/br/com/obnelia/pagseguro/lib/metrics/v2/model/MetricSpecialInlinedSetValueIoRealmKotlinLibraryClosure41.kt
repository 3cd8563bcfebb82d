/*
 * Writes a value transport that the caller has already converted straight to the property at a
 * given key of a managed object, through the library's internal helper made reachable by the
 * Suppress annotation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.com.obnelia.pagseguro.lib.metrics.v2.model

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmValue
import io.realm.kotlin.types.BaseRealmObject

/**
 * Writes an already converted value transport to the property under [key].
 */
internal class MetricSpecialInlinedSetValueIoRealmKotlinLibraryClosure41(
  private val obj: RealmObjectReference<out BaseRealmObject>,
  private val key: Long
) : (RealmValue) -> Unit {
  override fun invoke(realmValue: RealmValue) {
    // The raw key is wrapped in PropertyKey on each call, and no conversion happens here.
    RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), realmValue)
  }
}
