package com.android.jetpackmvvm.network

/**
 * A failed request as the screens see it. code is the server's response code when the server
 * answered without success, otherwise one of the local codes of ExceptionHandle (1000 unknown,
 * 1001 unreadable reply, 1002 no connection, 1003 HTTP error status, 1004 certificate, 1006 timeout).
 */
class AppException(
    val code: Int,
    val errorMsg: String?,
    throwable: Throwable? = null
) : Exception(errorMsg, throwable)
