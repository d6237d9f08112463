package com.cyleto.video.util

import android.content.Context

object Utils {

    /** Width of the display in pixels. */
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
