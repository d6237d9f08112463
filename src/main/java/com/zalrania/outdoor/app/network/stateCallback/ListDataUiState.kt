package com.zalrania.outdoor.app.network.stateCallback

/**
 * One page of a list request as the list screens show it: the rows, whether it is the first page
 * (isRefresh), whether more pages follow, and on failure the error code and message.
 */
data class ListDataUiState<T>(
    val code: Int = 0,
    val isSuccess: Boolean,
    val errMessage: String = "",
    val isRefresh: Boolean = false,
    val isEmpty: Boolean = false,
    val hasMore: Boolean = false,
    val isFirstEmpty: Boolean = false,
    val listData: List<T> = arrayListOf()
)
