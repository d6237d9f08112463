/*
 * Maps whatever a request threw to an AppException for the error callbacks and ResultState.Error
 * of the request helpers. An AppException passes through unchanged, so a server's own response
 * code keeps its value. Known HTTP, parse, timeout, connection and certificate failures get a
 * fixed local code and short message, with the cause attached. Anything else, null included,
 * becomes UNKNOWN, carrying the throwable's message when it has one.
 */
package com.android.jetpackmvvm.network

import android.net.ParseException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Turns whatever a request threw into an AppException with one of the local error codes.
 */
object ExceptionHandle {

    const val UNKNOWN = 1000
    const val PARSE_ERROR = 1001
    const val NETWORK_ERROR = 1002
    const val HTTP_ERROR = 1003
    const val SSL_ERROR = 1004
    const val TIMEOUT_ERROR = 1006

    fun handleException(e: Throwable?): AppException {
        // The first matching branch wins, so an AppException is returned as is rather than wrapped
        // again.
        return when (e) {
            is AppException -> e
            is HttpException -> AppException(HTTP_ERROR, "HTTP ${e.code()} ${e.message()}", e)
            is JsonParseException, is JSONException, is ParseException, is MalformedJsonException ->
                AppException(PARSE_ERROR, "Unreadable reply", e)
            is SocketTimeoutException -> AppException(TIMEOUT_ERROR, "Timed out", e)
            is ConnectException, is UnknownHostException ->
                AppException(NETWORK_ERROR, "Could not connect", e)
            is SSLException -> AppException(SSL_ERROR, "Certificate error", e)
            else -> AppException(UNKNOWN, e?.message ?: "Unknown error", e)
        }
    }
}
