package com.android.jetpackmvvm.ext.util

import com.android.jetpackmvvm.util.jetpackMvvmLog

/**
 * Turns the library's own logging (LogUtils, LogInterceptor) on or off.
 */
fun setJetpackMvvmLog(isLog: Boolean) {
    jetpackMvvmLog = isLog
}
