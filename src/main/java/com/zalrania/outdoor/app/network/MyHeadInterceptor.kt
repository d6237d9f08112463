/*
 * Adds language, client and token headers to each outgoing request, then passes the rebuilt
 * request down the OkHttp chain.
 */
package com.zalrania.outdoor.app.network

import android.text.TextUtils

import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.LanguageUtil

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class MyHeadInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request: Request.Builder = chain.request().newBuilder()

        // A stored language other than "auto" is sent as is, and "auto" is swapped for the value
        // from LanguageUtil.
        if (!TextUtils.equals(CacheUtil.getAppLanguage(), "auto")){
            request.addHeader("language",CacheUtil.getAppLanguage()).build()
        }else{
            request.addHeader("language",LanguageUtil.getAutoTypeLanguage()).build()
        }
        request.addHeader("client","1").build()
        // addHeader appends rather than replaces, so a token header already on the request is kept
        // beside this one.
        request.addHeader("token", CacheUtil.getToken()).build()

        val response = chain.proceed(request.build())
        return response
    }
}
