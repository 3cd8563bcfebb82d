/*
 * Overwrites a list property of a managed Realm object with the elements of a captured RealmAny
 * list. Each call gets the list handle at the property key, empties it, builds a RealmAny list
 * operator over it and inserts every element starting at index 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.com.obnelia.pagseguro.lib.metrics.v2.model

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the list stored under [key] with the elements of the captured RealmAny [value].
 */
internal class MetricSpecialInlinedSetValueIoRealmKotlinLibraryClosure43(
  private val obj: RealmObjectReference<out BaseRealmObject>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Any {
  override fun invoke(realmValue: RealmAny): Any {
    val listPtr =
      RealmInterop.realm_set_list(
        obj.objectPointer,
        PropertyKey(key)
      )
    // Emptying the list first makes the insert at index 0 replace the old contents rather than
    // push them back.
    RealmInterop.realm_list_clear(
      listPtr
    )

    val operator =
      realmAnyListOperator(
        obj.mediator,
        obj.owner,
        listPtr,
        false,
        false
      )
    // The realmValue argument is unused; the elements come from the captured value, and the result
    // of insertAll is returned as is.
    return operator.insertAll(
      0,
      (value as RealmAny).asList(),
      updatePolicy,
      cache
    )
  }
}
