/*
 * Adapts a code, msg and data reply to the BaseResponse accessors.
 */
package com.zalrania.outdoor.data.model.bean

import com.android.jetpackmvvm.network.BaseResponse

/**
 * 返回结果异常处理基类
 */
data class ApiResponse<T>(
    val code: Int,
    val msg: String,
    val data: T
) : BaseResponse<T>() {
    /**
     * Only exactly 200 succeeds; other 2xx codes fail.
     */
    override fun isSucces() = code == 200

    override fun getResponseCode() = code

    override fun getResponseData() = data

    override fun getResponseMsg() = msg
}
