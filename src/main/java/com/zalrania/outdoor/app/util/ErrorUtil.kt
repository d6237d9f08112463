/*
 * Maps a numeric network error code to a localized message string read through the app context.
 */
package com.zalrania.outdoor.app.util

import com.android.jetpackmvvm.base.appContext
import com.zalrania.outdoor.R

object ErrorUtil {
    fun getErrorCodeMsg(code:Int):String{
        // Codes without a branch, such as 1003 or 1005, fall back to the same text as 1000.
        return when(code){
            1000 -> appContext.getString(R.string.network_request_failed)
            1001 -> appContext.getString(R.string.network_request_error)
            1002 -> appContext.getString(R.string.network_connect_error)
            1004 -> appContext.getString(R.string.network_certificate_error)
            1006 -> appContext.getString(R.string.network_time_out)
            else -> appContext.getString(R.string.network_request_failed)
        }
    }
}
