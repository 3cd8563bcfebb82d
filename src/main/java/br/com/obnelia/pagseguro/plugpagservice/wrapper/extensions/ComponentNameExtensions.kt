/*
 * Builds an explicit Intent aimed at the receiving component.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions

import android.content.ComponentName
import android.content.Intent

internal fun ComponentName.createIntent() = Intent().also {
    it.component = this
}
