package com.zalrania.outdoor.app.network

/**
 * Built on first use. Paths with a leading slash ignore any path added to this base URL.
 */
val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.INSTANCE.getApi(ApiService::class.java, "https://api.example")
}

// The call form some view models import.
@JvmName("getApiServiceCall") fun getApiService() = apiService
