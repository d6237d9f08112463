/*
 * Configures the OkHttp and Retrofit builders handed to its two overrides, through one lazily
 * created singleton. The client gets a disk cache of 10 × 1024 × 1024 = 10,485,760 bytes under the
 * app cache directory, cookies kept across restarts, three interceptors, connection retry,
 * 5-second timeouts and XDns. Retrofit decodes JSON with a default Gson.
 */
package com.zalrania.outdoor.app.network

import com.android.jetpackmvvm.base.appContext
import com.android.jetpackmvvm.network.BaseNetworkApi
import com.android.jetpackmvvm.network.interceptor.logging.LogInterceptor
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.GsonBuilder

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkApi : BaseNetworkApi() {

    /**
     * SYNCHRONIZED lazy creates one instance even when several threads reach it at the same
     * moment.
     */
    companion object {
        //全局单例
        val INSTANCE: NetworkApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkApi() }
    }

    //持久化的 Cookie 存储的实例
    val cookieJar: PersistentCookieJar by lazy {
        // Cookies live in memory and are persisted to SharedPreferences, so they survive process
        // restarts.
        PersistentCookieJar(
            // 这个对象会在内存中维护cookie
            SetCookieCache(),
            // 这个类使用 SharedPreferences来进行存储
            SharedPrefsCookiePersistor(appContext)
        )
    }

    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        //缓存配置
        builder.cache(Cache(File(appContext.cacheDir, "hunting_cache"), 10 * 1024 * 1024L))
        //配置 Cookie 持久化
        builder.cookieJar(cookieJar)
        //添加公共请求头拦截器
        builder.addInterceptor(MyHeadInterceptor())
        // Application interceptors run in the order added. Headers are set first, the token check
        // sees the final response, and LogInterceptor, innermost, logs the request with its
        // headers.
        builder.addInterceptor(TokenOutInterceptor())
        builder.retryOnConnectionFailure(true)
        builder.addInterceptor(LogInterceptor())
        builder.connectTimeout(5, TimeUnit.SECONDS).dns(XDns(5)) //连接超时配置
        builder.readTimeout(5, TimeUnit.SECONDS)
        builder.writeTimeout(5, TimeUnit.SECONDS)
        return builder
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        builder.addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        return builder
    }
}
