/*
 * Declares a view model that adds no state or behavior beyond BaseViewModel.
 */
package com.zalrania.outdoor.data.model

import com.android.jetpackmvvm.base.viewmodel.BaseViewModel

class MainViewModel: BaseViewModel() {
}
