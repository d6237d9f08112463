package com.android.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel
import com.android.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 * Base of every view model. Open, not abstract, so screens that need no model of their own can
 * name BaseViewModel itself as their view model type.
 */
open class BaseViewModel : ViewModel() {

    /**
     * Loading dialog events sent by request/requestNoCheck with isShowDialog; the base
     * activities and fragments turn them into showLoading/dismissLoading.
     */
    val loadingChange: UiLoadingChange = UiLoadingChange()

    class UiLoadingChange {
        /** Carries the message to show. */
        val showDialog = EventLiveData<String>()

        /** Any value closes the dialog. */
        val dismissDialog = EventLiveData<Boolean>()
    }
}
