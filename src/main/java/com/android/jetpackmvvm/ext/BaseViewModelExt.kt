package com.android.jetpackmvvm.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.jetpackmvvm.base.activity.BaseVmActivity
import com.android.jetpackmvvm.base.appContext
import com.android.jetpackmvvm.base.fragment.BaseVmFragment
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.android.jetpackmvvm.network.AppException
import com.android.jetpackmvvm.network.BaseResponse
import com.android.jetpackmvvm.network.ExceptionHandle
import com.android.jetpackmvvm.state.ResultState
import com.zalrania.outdoor.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private val DEFAULT_LOADING_MESSAGE: String
    get() = appContext.getString(R.string.loading)

/**
 * Shows a ResultState on an activity: Loading shows the loading dialog, Success and Error close it
 * and then call onSuccess or onError.
 */
fun <T> BaseVmActivity<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null
) {
    when (resultState) {
        is ResultState.Loading -> showLoading(resultState.loadingMessage)
        is ResultState.Success -> {
            dismissLoading()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            dismissLoading()
            onError?.invoke(resultState.error)
        }
    }
}

/** The same as the activity form, on a fragment. */
fun <T> BaseVmFragment<*>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null
) {
    when (resultState) {
        is ResultState.Loading -> showLoading(resultState.loadingMessage)
        is ResultState.Success -> {
            dismissLoading()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            dismissLoading()
            onError?.invoke(resultState.error)
        }
    }
}

/**
 * Runs block in viewModelScope and puts the unwrapped result into resultState: Success with the
 * reply's data when isSucces(), otherwise Error with the reply's code and message; a thrown
 * exception becomes Error too. With isShowDialog, Loading(loadingMessage) is set first.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = DEFAULT_LOADING_MESSAGE
): Job {
    return viewModelScope.launch {
        if (isShowDialog) resultState.value = ResultState.Loading(loadingMessage)
        try {
            val response = block()
            resultState.value = if (response.isSucces()) {
                ResultState.Success(response.getResponseData())
            } else {
                ResultState.Error(AppException(response.getResponseCode(), response.getResponseMsg()))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            resultState.value = ResultState.Error(ExceptionHandle.handleException(e))
        }
    }
}

/**
 * Runs block in viewModelScope and calls success with the reply's data when isSucces(), otherwise
 * error with the reply's code and message. A thrown exception, also one thrown by success, reaches
 * error as an AppException. With isShowDialog the view model's loading events open the dialog
 * before and close it once the reply is in, before success or error runs.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = DEFAULT_LOADING_MESSAGE
): Job {
    return viewModelScope.launch {
        val reply = runWithDialog(isShowDialog, loadingMessage, block)
        val failure = try {
            val response = reply.getOrThrow()
            if (response.isSucces()) {
                success(response.getResponseData())
                null
            } else {
                AppException(response.getResponseCode(), response.getResponseMsg())
            }
        } catch (e: Throwable) {
            ExceptionHandle.handleException(e)
        }
        failure?.let(error)
    }
}

/**
 * Like request, but the whole reply is the result: any reply is Success, the screen checks it
 * itself; only a thrown exception becomes Error.
 */
fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> T,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = DEFAULT_LOADING_MESSAGE
): Job {
    return viewModelScope.launch {
        if (isShowDialog) resultState.value = ResultState.Loading(loadingMessage)
        try {
            resultState.value = ResultState.Success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            resultState.value = ResultState.Error(ExceptionHandle.handleException(e))
        }
    }
}

/**
 * Like request with callbacks, but success gets the whole reply.
 */
fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = DEFAULT_LOADING_MESSAGE
): Job {
    return viewModelScope.launch {
        val reply = runWithDialog(isShowDialog, loadingMessage, block)
        val failure = try {
            success(reply.getOrThrow())
            null
        } catch (e: Throwable) {
            ExceptionHandle.handleException(e)
        }
        failure?.let(error)
    }
}

/**
 * Runs block between the loading events (when isShowDialog) and catches what it throws, but for
 * cancellation, which ends the coroutine.
 */
private suspend fun <R> BaseViewModel.runWithDialog(
    isShowDialog: Boolean,
    loadingMessage: String,
    block: suspend () -> R
): Result<R> {
    if (isShowDialog) loadingChange.showDialog.value = loadingMessage
    val result = try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
    if (isShowDialog) loadingChange.dismissDialog.value = false
    return result
}
