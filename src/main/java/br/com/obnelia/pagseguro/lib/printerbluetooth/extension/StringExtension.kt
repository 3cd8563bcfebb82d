/*
 * String extensions that pass the receiver unchanged to the matching ProcessImage checks.
 */
package br.com.obnelia.pagseguro.lib.printerbluetooth.extension

import br.com.obnelia.pagseguro.lib.printerbluetooth.ProcessImage

fun String.isExists(): Boolean {
    return ProcessImage.isExists(this)
}

fun String.isEmptyOrNull(): Boolean {
    return ProcessImage.isEmptyOrNull(this)
}
