/*
 * Writes an object held in a RealmAny into one property of a managed Metric. The object is
 * unwrapped first. A managed object must share the target's owner realm, an unmanaged one is
 * copied in with the captured update policy and cache, and null clears the link. The resulting
 * reference goes to the native setter through a memory-tracking allocator.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.model

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.getRealmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Captures the target reference, property key, update policy and copy cache so the write can run
 * later as a one-argument function.
 */
internal class MetricSpecialInlinedSetValueIoRealmKotlinLibraryClosure6(private val reference: RealmObjectReference<Metric>, private val key: PropertyKey, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    override fun invoke(realmAny: RealmAny) {
        with(RealmObjectHelper) {
            reference.apply {
                val objectValue: BaseRealmObject? = realmAny.asRealmObject(BaseRealmObject::class)
                val objectUpdatePolicy = updatePolicy
                val objectCache = cache
                // Validity is checked before the mediator and owner are read, and before anything
                // is copied or linked.
                checkValid()
                val mediator = mediator
                val owner = owner
                val adapter = if (objectValue != null) {
                    val reference = objectValue.let { it.getRealmObjectReference() }
                    if (reference != null) {
                        // A managed object read through a different owner cannot be linked
                        // directly. The caller must fetch it with findLatest first.
                        if (reference.owner != owner) {
                            throw IllegalArgumentException(
                                """
            Cannot import an outdated object. Use findLatest(object) to find an
            up-to-date version of the object in the given context before importing
            it.
            """.trimIndent(),
                            )
                        }

                        objectValue
                    } else {
                        // Unmanaged objects are copied into the realm before being linked
                        copyToRealm(mediator, owner.asValidLiveRealmReference(), objectValue, objectUpdatePolicy, objectCache)
                    }
                } else {
                    null
                }
                val objectReference = adapter?.let { it.getRealmObjectReference() }
                val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
                setValueTransportByKey(
                    reference,
                    key,
                    allocator.realmObjectTransport(objectReference),
                )
                // The allocator is freed only after the native set call, because the transport it
                // built is used by that call.
                allocator.free()
            }
        }
    }
}
