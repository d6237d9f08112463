/*
 * Reads each response body and starts LoginActivity when the body parses as ApiResponse with code
 * 2. The response is still returned to the caller either way. Because a body can be read only
 * once, its text is copied into a new body that replaces the original.
 */
package com.zalrania.outdoor.app.network

import android.content.Intent
import android.util.Log

import com.android.jetpackmvvm.base.appContext
import com.google.gson.Gson
import com.zalrania.outdoor.data.model.bean.ApiResponse
import com.zalrania.outdoor.ui.activity.LoginActivity

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class TokenOutInterceptor : Interceptor {
    val gson: Gson by lazy {
        Gson()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val proceed = chain.proceed(chain.request())
        try {
            val originalBody = proceed.body()
            // A response without a content type skips this block and is returned unread.
            if (originalBody?.contentType() != null) {
                val mediaType = proceed.body()?.contentType()
                if (mediaType != null) {
                    val responseStr = proceed.body()?.string() ?: ""
                    // 响应体只能读取一次，需要重新构造
                    val body = ResponseBody.create(mediaType, responseStr)
                    // Non-JSON or unparseable text yields null here, so no redirect happens.
                    val apiResult = try {
                        gson.fromJson(responseStr, ApiResponse::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if (apiResult?.code == 2) {
                        Log.e("tag", "token过期了")
                        appContext.apply {
                            val intent = Intent(appContext, LoginActivity::class.java)
                            // The activity is started from the application context, not an
                            // Activity, so NEW_TASK is required.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        }
                    }
                    return proceed.newBuilder().body(body).build()
                }
            }
        } catch (e: Exception) {
            // Any other failure falls back to returning the response from proceed.
            e.printStackTrace()
        }
        return proceed
    }
}
