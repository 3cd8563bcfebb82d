package br.com.obnelia.pagseguro.plugpag.extension

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat

/**
 * Check if permission is granted
 * @param permission permission to be checked
 * @return true if permission is granted, false if not
 */
fun Context.hasPermission(permission: String): Boolean =
    ActivityCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED

fun Context.hasLocationPermissions() =
    hasPermission(
        Manifest.permission.ACCESS_FINE_LOCATION
    )
            && hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)

inline fun <reified T : Any> Context.safeGetSystemService(serviceName: String): T {
    return (applicationContext.getSystemService(serviceName)) as T
}
