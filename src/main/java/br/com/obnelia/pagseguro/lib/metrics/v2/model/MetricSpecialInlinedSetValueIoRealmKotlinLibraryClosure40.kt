/*
 * Overwrites a dictionary property of a managed Realm object with the entries of a captured
 * RealmAny, using library internals that the Suppress annotation makes reachable. Each call gets
 * the dictionary handle at the property key, empties it, wraps it in a RealmAny map operator and
 * puts every entry in with the captured update policy and copy cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.com.obnelia.pagseguro.lib.metrics.v2.model

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the dictionary stored under [key] with the entries of the captured RealmAny [value].
 */
internal class MetricSpecialInlinedSetValueIoRealmKotlinLibraryClosure40(
  private val obj: RealmObjectReference<out BaseRealmObject>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
  override fun invoke(realmValue: RealmAny) {
    val listPtr = RealmInterop.realm_set_dictionary(
      obj.objectPointer,
      PropertyKey(key)
    )
    // Clearing first makes the later putAll replace the old entries instead of merging with them.
    RealmInterop.realm_dictionary_clear(
      listPtr
    )
    val operator = realmAnyMapOperator(
      obj.mediator,
      obj.owner,
      listPtr,
      false,
      false
    )
    // The realmValue argument is not read; the entries come from the captured value, and the cast
    // throws if it is not a RealmAny.
    operator.putAll(
      (value as RealmAny).asDictionary(),
      updatePolicy,
      cache
    )
  }
}
