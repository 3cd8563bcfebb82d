/*
 * Reads the host app's label and version name from the package manager and truncates them to fixed
 * lengths. Both values are computed once, in property initializers, while the object is being
 * built. If the package cannot be found, the constructor throws NameNotFoundException.
 */
package br.com.obnelia.pagseguro.plugpag

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.annotation.Keep
import br.com.obnelia.pagseguro.plugpag.extension.truncate

@Keep
open class AppIdentification @Throws(PackageManager.NameNotFoundException::class) constructor(context: Context) {

    companion object {
        private const val NAME_LEN = 25
        private const val VERSION_LEN = 10
    }

    val name = getPackageManager(context).getApplicationLabel(getApplicationInfo(context)).toString()
        .truncate(NAME_LEN)

    /**
     * A null versionName becomes an empty string before it is truncated, so version is never null.
     */
    val version = getPackageInfo(context).versionName.orEmpty()
        .truncate(VERSION_LEN)

    fun getPackageManager(context: Context): PackageManager = context.applicationContext.packageManager

    fun getApplicationInfo(context: Context): ApplicationInfo = context.applicationInfo

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(context: Context): PackageInfo {
        val packageManager = getPackageManager(context)
        return packageManager.getPackageInfo(context.packageName, 0)
    }

}
