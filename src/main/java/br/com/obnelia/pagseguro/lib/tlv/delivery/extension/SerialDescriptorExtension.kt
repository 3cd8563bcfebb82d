/*
 * Walks a serialization descriptor's element descriptors depth-first, recursing into every element
 * except maps, whose contents it never visits; it returns nothing.
 */
package br.com.obnelia.pagseguro.lib.tlv.delivery.extension

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.elementDescriptors

fun SerialDescriptor.checkInvalidStructureKinds() {
    for (descriptor in elementDescriptors) {
        if (descriptor.kind !is StructureKind.MAP) {
            descriptor.checkInvalidStructureKinds()
        }
    }
}
