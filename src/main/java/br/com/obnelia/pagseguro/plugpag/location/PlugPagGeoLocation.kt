package br.com.obnelia.pagseguro.plugpag.location

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import br.com.obnelia.pagseguro.lib.log.SmartLog
import br.com.obnelia.pagseguro.plugpag.exception.permission.PlugPagMissingPermissionsException
import br.com.obnelia.pagseguro.plugpag.extension.hasLocationPermissions
import java.util.Date

/**
 * Lint's permission check is suppressed for the whole class, and only getCoordinates verifies
 * location permissions at runtime.
 */
@SuppressLint("MissingPermission")
open class PlugPagGeoLocation(private val locationManager: LocationManager, private val sharedPref: SharedPreferences) :
    LocationListener {

    companion object {
        private const val LOCATION_MIN_ACCURACY: Int = 0
        private const val LOCATION_MAX_ELAPSED_TIME: Long = 600_000_000L

        /**
         * Minimum gap between update requests: 1_800_000 ms is 30 minutes.
         */
        private const val GET_LOCATION_TIME_INTERVAL: Long = 1_800_000L
        /**
         * A pending request is dropped after 30_000 ms, which is 30 seconds.
         */
        private const val GET_LOCATION_TIMEOUT: Long = 30_000L

        private const val SHARED_NAME: String = "GEOLOC"
        private const val SHARED_DEFAULT_VALUE: Long = 0L
        private const val GET_LOCATION_LAST_DATE: String = "LocLastDate"

        @Volatile
        private var instance: PlugPagGeoLocation? = null

        @JvmStatic
        fun getInstance(context: Context): PlugPagGeoLocation {
            // if instance is not null, return it, otherwise create a new instance and return it
            return synchronized(this) {
                instance ?: PlugPagGeoLocation(
                    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager,
                    context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE)
                ).also { newInstance: PlugPagGeoLocation ->
                    instance = newInstance
                }
            }
        }
    }

    /**
     * On equal accuracy the earlier entry wins, so gps is preferred over network, and network over
     * passive.
     */
    private val locationProviders = arrayOf("gps", "network", "passive")


    private var myHandler: Handler? = null

    private var isListening = false

    private val runnableTimeout: Runnable
        get() = Runnable {
            SmartLog.log("timeout")
            locationManager.removeUpdates(this@PlugPagGeoLocation)
            isListening = false
            sharedPref
                .edit()
                .putLong(GET_LOCATION_LAST_DATE, Date().time)
                .apply()
        }

    open fun getCoordinates(context: Context): Pair<Double, Double>? {
        if (!context.hasLocationPermissions()) {
            throw PlugPagMissingPermissionsException(listOf("localização"))
        }

        val locations = mutableListOf<Location>()

        for (provider: String in locationProviders) {
            val location = locationManager.getLastKnownLocation(provider)
            SmartLog.log("[$provider]: $location")
            // If location is acceptable, we register to a list of all providers' locations
            location?.takeIf(::isLocationAcceptable)?.let {
                SmartLog.log("[$provider]: acceptable")
                locations.add(it)
            }
        }

        // Requests for new coordinates if there is no listener and either there has never been a location get or if the last get time interval has elapsed
        if (!isListening) {
            val lastDate: Long = sharedPref.getLong(GET_LOCATION_LAST_DATE, SHARED_DEFAULT_VALUE)
            val milliSecondsDiff: Long = Date().time.minus(lastDate)
            // A stored 0 means no request has ever finished. Otherwise, lastDate 1_000_000 and now
            // 2_900_000 give a difference of 1_900_000, which is over 1_800_000, so a new request
            // starts.
            if ((lastDate == SHARED_DEFAULT_VALUE) || (milliSecondsDiff > GET_LOCATION_TIME_INTERVAL)) {
                // The request runs asynchronously and nothing from it is returned here. A new fix
                // only shows up through getLastKnownLocation on later calls.
                getLocation(context)
            }
        }

        // By the end, we do not stop in the first location we find, but rather wait and check between all of the listed options to find which one is more appropriate to return
        var bestLocation: Location? = null
        if (locations.isNotEmpty()) {
            for (currentLocation: Location in locations) {
                bestLocation = chooseBetterLocation(bestLocation, currentLocation)
            }
        }

        // This is null when no provider had an acceptable last known location.
        return bestLocation?.run {
            Pair(latitude, longitude)
        }
    }

    private fun chooseBetterLocation(leftHandSideLoc: Location?, rightHandSideLoc: Location?): Location? {
        // In order to choose the better location between two, we only compare their accuracy values
        return when {
            // If one of given location does not exist, we just return the other one
            leftHandSideLoc == null -> rightHandSideLoc
            rightHandSideLoc == null -> leftHandSideLoc
            leftHandSideLoc.accuracy <= rightHandSideLoc.accuracy -> leftHandSideLoc // On equal accuracy the left one is kept
            leftHandSideLoc.accuracy > rightHandSideLoc.accuracy -> rightHandSideLoc
            else -> null
        }
    }

    private fun isLocationAcceptable(location: Location): Boolean {
        if (location.hasAccuracy() && location.accuracy >= LOCATION_MIN_ACCURACY) {
            return true
        }

        val currentTime: Long = System.currentTimeMillis()
        if (location.elapsedRealtimeNanos >= (currentTime.minus(LOCATION_MAX_ELAPSED_TIME))) {
            return true
        }

        return false
    }

    fun getLocation(context: Context) {
        ContextCompat.getMainExecutor(context)
            .execute {
                // The main executor runs this on the main thread, so the handler is bound to the
                // main looper and created only once.
                Looper.myLooper()?.let { looper ->
                    if (myHandler == null) {
                        myHandler = Handler(looper)
                    }
                    myHandler?.let { handler ->
                        val provider: String = locationManager.getBestProvider(Criteria(), true) ?: "gps"
                        // Zero time and distance ask for updates as fast as the provider delivers.
                        // The first fix ends listening in onLocationChanged.
                        locationManager.requestLocationUpdates(provider, 0, 0F, this)
                        // This blocks getCoordinates from starting a second request while this one
                        // is pending.
                        isListening = true
                        try {
                            // If no fix arrives in time, the timeout also stores the current time,
                            // so the next attempt still waits the full interval.
                            handler.postDelayed(runnableTimeout, GET_LOCATION_TIMEOUT)
                        } catch (e: SecurityException) {
                            SmartLog.throwable(e)
                            SmartLog.log("Cannot perform operation. No permission.")
                        }
                    }
                }
            }
    }

    private fun disableListener() {
        locationManager.removeUpdates(this)
        isListening = false
        myHandler?.removeCallbacksAndMessages(runnableTimeout)

        sharedPref
            .edit()
            .putLong(GET_LOCATION_LAST_DATE, Date().time)
            .apply()
    }

    override fun onLocationChanged(location: Location) {
        try {
            disableListener() // Location found
        } catch (e: SecurityException) {
            SmartLog.throwable(e)
            SmartLog.log("Cannot perform operation. No permission.")
        }
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        // nothing to do
    }

    override fun onProviderEnabled(provider: String) {
        // nothing to do
    }

    override fun onProviderDisabled(provider: String) {
        // nothing to do
    }
}
