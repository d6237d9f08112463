package com.android.jetpackmvvm.network

/**
 * The reply wrapper of a server API. request() treats a reply as successful when isSucces() is
 * true and then hands on getResponseData(); otherwise getResponseCode() and getResponseMsg()
 * become an AppException.
 */
abstract class BaseResponse<T> {

    abstract fun isSucces(): Boolean

    abstract fun getResponseData(): T

    abstract fun getResponseCode(): Int

    abstract fun getResponseMsg(): String
}
