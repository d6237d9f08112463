/*
 * Returns the wrapped activity's ViewModel store whenever this function object is invoked.
 */
package com.zalrania.outdoor.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class CustomReticuleViewModelStoreProvider(private val activity:ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
