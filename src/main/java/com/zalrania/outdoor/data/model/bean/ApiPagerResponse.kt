/*
 * Wraps one page of records with paging counters and an over flag.
 */
package com.zalrania.outdoor.data.model.bean

import java.io.Serializable

/**
 * 分页bean
 */
data class ApiPagerResponse<T>(
    var records: T,
    var current:Int,
    var pages:Int,
    var over:Boolean,
    var size:Int,
    var total:Int,
): Serializable {
    /**
     * 是否为空
     */
    fun isEmpty(): Boolean {
        // Throws ClassCastException if T is not a List.
        return (records as List<*>).size == 0
    }

    /**
     * 是否还有下一页
     */
    fun hasMore():Boolean {
        return !over
    }

}
