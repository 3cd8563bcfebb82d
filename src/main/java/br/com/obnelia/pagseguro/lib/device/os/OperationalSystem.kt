package br.com.obnelia.pagseguro.lib.device.os

import android.os.Build

/**
 * The operating system the device runs.
 */
object OperationalSystem {

    private const val OS_NAME = "Android"

    fun osName(): String = OS_NAME

    fun osVersion(): String = Build.VERSION.RELEASE
}
