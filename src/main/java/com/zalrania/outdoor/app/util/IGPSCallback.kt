package com.zalrania.outdoor.app.util

import android.location.Location

/** Results of GPSService, on the main thread. */
interface IGPSCallback {

    fun gpsCallback(location: Location)

    /** error says why there is no location; it always contains "GPS". */
    fun failCallBack(error: String)
}
