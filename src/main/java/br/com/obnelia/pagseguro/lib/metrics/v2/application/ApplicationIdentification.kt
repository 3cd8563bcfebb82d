/*
 * Reads the host app's label and version name once, when the object is first used. It gets them
 * through a Context resolved from the global injection scope and exposes them as appName and
 * appVersion.
 */
package br.com.obnelia.pagseguro.lib.metrics.v2.application

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import br.com.obnelia.pagseguro.lib.inject.global.GlobalScope
import br.com.obnelia.pagseguro.lib.metrics.v2.log.Logger
import kotlin.reflect.typeOf

internal object ApplicationIdentification {

    private const val DEFAULT_NAME = "DEFAULT"
    private const val DEFAULT_VERSION = "1.0.0"

    private const val NAME_LEN = 25
    private const val VERSION_LEN = 10

    /**
     * Resolved lazily, so the injection lookup happens only when init first reads it.
     */
    private val context: Context by lazy {
        val type = ContextInjectType(typeOf<Context>()).type
        GlobalScope.getInstance(type)
    }

    var appName: String = DEFAULT_NAME
        private set

    var appVersion: String = DEFAULT_VERSION
        private set

    private fun getPackageManager(context: Context): PackageManager {
        return context.applicationContext.packageManager
    }

    private fun getApplicationInfo(context: Context): ApplicationInfo {
        return context.applicationInfo
    }

    private fun getPackageInfo(context: Context): PackageInfo? {
        return try {
            getPackageManager(context).getPackageInfo(context.packageName, 0)
        } catch (ex: PackageManager.NameNotFoundException) {
            Logger.log(
                "Error to get package info",
                throwable = ex
            )
            null
        }
    }

    /**
     * The label is cut to 25 characters and the version to 10, so a version name of
     * 1.2.3-beta-build-42 becomes 1.2.3-beta. Missing package info or a null versionName falls
     * back to 1.0.0.
     */
    init {
        appName = getPackageManager(context).getApplicationLabel(getApplicationInfo(context)).toString().take(NAME_LEN)
        appVersion = getPackageInfo(context)?.versionName?.take(VERSION_LEN) ?: DEFAULT_VERSION
    }
}
