package com.android.jetpackmvvm.util

import android.util.Log

/**
 * The library's log switch (setJetpackMvvmLog). When off, LogUtils and LogInterceptor write
 * nothing.
 */
@Volatile
var jetpackMvvmLog = true

object LogUtils {

    private const val TAG = "JetpackMvvm"

    fun debugInfo(msg: String) {
        if (jetpackMvvmLog) {
            Log.d(TAG, msg)
        }
    }
}
