/*
 * Sets an object-link property of a managed Realm object to the object held by a RealmAny. A value
 * that is already managed must come from the same realm reference as the target. An unmanaged
 * value is first copied into the live realm with the captured update policy and cache. The
 * resulting reference, possibly null, is written as a transport made by a tracking allocator, and
 * that allocator is freed after the write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.com.obnelia.pagseguro.lib.metrics.v2.model

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Stores the object held by a RealmAny under [key], copying unmanaged objects into the realm first.
 */
internal class MetricSpecialInlinedSetValueIoRealmKotlinLibraryClosure46(
  private val obj: RealmObjectReference<out BaseRealmObject>,
  private val key: Long,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
  override fun invoke(realmValue: RealmAny) {
    var value: BaseRealmObject? =
      realmValue.asRealmObject(BaseRealmObject::class)
    // The target is checked for validity before its mediator and owner are read for the steps
    // below.
    obj.checkValid()
    val mediator = obj.mediator
    val realmReference = obj.owner
    if (value != null) {
      val ref = value.realmObjectReference
      if (ref != null) {
        // A managed value bound to a different realm reference, such as an older version, is
        // rejected with IllegalArgumentException.
        require(ref.owner == realmReference) {
          "Cannot import an outdated object. Use findLatest(object) to find an\n" +
            "up-to-date version of the object in the given context before importing\n" +
            "it."
        }
      } else {
        // Copying gives the unmanaged value a managed reference in this realm, so there is a link
        // to store.
        value = copyToRealm(
          mediator,
          realmReference.asValidLiveRealmReference(),
          value,
          updatePolicy,
          cache
        )
      }
    }
    // When the RealmAny held no object, objRef is null and a null link transport is written.
    val objRef = value?.realmObjectReference
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    RealmObjectHelper.setValueTransportByKey(
      obj,
      PropertyKey(key),
      allocator.realmObjectTransport(objRef)
    )
    // The allocator is freed only after setValueTransportByKey returns, because the transport's
    // memory belongs to this allocator.
    allocator.free()
  }
}
