package com.android.jetpackmvvm.state

import com.android.jetpackmvvm.network.AppException

/**
 * The outcome of a request as carried by a LiveData: Loading (only when the request asked for a
 * dialog), then Success or Error. parseState turns it into calls on the screen.
 */
sealed class ResultState<out T> {

    data class Loading(val loadingMessage: String) : ResultState<Nothing>()

    data class Success<out T>(val data: T) : ResultState<T>()

    data class Error(val error: AppException) : ResultState<Nothing>()
}
