/*
 * Returns the given activity's ViewModel store on each call, so ViewModels kept there live as long
 * as the activity does.
 */
package com.zalrania.outdoor.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class InquiryDetailViewModelStoreProvider(private val componentActivity:ComponentActivity):() -> ViewModelStore{

    override fun invoke(): ViewModelStore {
        return componentActivity.viewModelStore
    }
}
