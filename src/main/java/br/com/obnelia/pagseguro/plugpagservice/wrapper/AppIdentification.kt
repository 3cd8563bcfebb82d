/*
 * Collects the host app's label and versionName from the Android package manager, each cut by
 * truncate to its limit, alongside a fixed wrapper version string. Both values are computed once,
 * during construction, through the helper methods below.
 */
package br.com.obnelia.pagseguro.plugpagservice.wrapper

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

import br.com.obnelia.pagseguro.plugpagservice.wrapper.extensions.truncate

open class AppIdentification(context: Context) {
    /**
     * Nome da aplicação.
     */
    val name: String = getPackageManager(context).getApplicationLabel(getApplicationInfo(context))
        .toString().truncate(NAME_LENGTH)

    /**
     * Versão da aplicação.
     * Usa o versionName do Package Info.
     */
    val version: String = getPackageInfo(context).versionName.orEmpty().truncate(VERSION_LENGTH)

    /**
     * Versao do wrapper atual
     */
    var wrapperVersion = "1.35.0"

    /**
     * Goes through applicationContext, so the PackageManager comes from the app-wide context
     * rather than the one passed in.
     */
    fun getPackageManager(context: Context): PackageManager {
        return context.applicationContext.packageManager
    }

    fun getApplicationInfo(context: Context): ApplicationInfo {
        return context.applicationInfo
    }

    /**
     * Looks up the app's own package with flags 0, which is enough for versionName.
     */
    fun getPackageInfo(context: Context): PackageInfo {
        return getPackageManager(context).getPackageInfo(context.packageName, 0)
    }

    companion object {
        const val NAME_LENGTH = 25
        const val VERSION_LENGTH = 10
    }
}
