package com.zalrania.outdoor.app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.LocationManager
import android.provider.Settings
import java.io.IOException
import java.util.Locale

object GPSUtils {

    /**
     * The country at the coordinates, from android.location.Geocoder (the region lists match on
     * country names); null when the geocoder has no answer.
     */
    @Suppress("DEPRECATION")
    fun getAddress(context: Context, latitude: Double, longitude: Double): String? {
        if (!Geocoder.isPresent()) return null
        return try {
            Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1)
                ?.firstOrNull()?.countryName
        } catch (e: IOException) {
            null
        }
    }

    /** Whether the GPS or the network location provider is on. */
    fun isLocServiceEnable(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /** Opens the system location settings. */
    fun openPhoneSetting(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
