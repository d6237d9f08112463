/*
 * Wraps LocationManager for one callback. start() checks permission and the enabled providers,
 * then either answers from the newest cached location or registers this object on each enabled
 * provider. onLocationChanged forwards fixes and, in one-shot mode, unregisters through stop().
 * The listening flag, set by start() and cleared by stop(), tells whether updates are registered.
 */
package com.zalrania.outdoor.app.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat

/**
 * Location from the GPS and network providers. With isOnce, start() delivers one location: the
 * last known one if there is any, else the first fix, and then stops. Otherwise every fix is
 * delivered until stop(). Callbacks come on the main thread.
 */
class GPSService(
    private val callback: IGPSCallback,
    context: Context,
    private val isOnce: Boolean
) : LocationListener {

    /**
     * Only the application context is kept, so this object does not hold an activity passed in.
     */
    private val context: Context = context.applicationContext
    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var listening = false

    @SuppressLint("MissingPermission")
    fun start() {
        if (!hasPermission()) {
            callback.failCallBack("GPS: location permission not granted")
            return
        }
        val providers = PROVIDERS.filter { locationManager.isProviderEnabled(it) }
        if (providers.isEmpty()) {
            callback.failCallBack("GPS: location service is off")
            return
        }
        if (isOnce) {
            val lastKnown = providers.mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
            if (lastKnown != null) {
                callback.gpsCallback(lastKnown)
                return
            }
        }
        providers.forEach {
            locationManager.requestLocationUpdates(
                it, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper()
            )
        }
        listening = true
    }

    fun stop() {
        if (listening) {
            locationManager.removeUpdates(this)
            listening = false
        }
    }

    override fun onLocationChanged(location: Location) {
        // Drops any fix delivered after stop(), so in one-shot mode a second provider's fix is not
        // forwarded.
        if (!listening) return
        if (isOnce) {
            // stop() runs before the callback, so a callback that calls start() again keeps its
            // new registration.
            stop()
        }
        callback.gpsCallback(location)
    }

    private fun hasPermission(): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
    }

    private companion object {
        val PROVIDERS = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        /**
         * Asks for updates no more than about once a second, with no minimum distance moved.
         */
        const val MIN_TIME_MS = 1000L
        const val MIN_DISTANCE_M = 0f
    }
}
