/*
 * A top-level property lazily builds one shared instance under a lock.
 */
package com.zalrania.outdoor.data.repository.request

/**
 *Desc 网络请求管理者
 */
class HttpRequestManger {

}

val HttpRequestCoroutine: HttpRequestManger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HttpRequestManger() }
