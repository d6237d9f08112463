/*
 * Supplies the given activity's default ViewModel factory, read from the activity on each call
 * rather than at construction.
 */
package com.zalrania.outdoor.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class InquiryDetailViewModelFactoryProvider(private val componentActivity: ComponentActivity):() -> ViewModelProvider.Factory{

    override fun invoke(): ViewModelProvider.Factory {
        return componentActivity.defaultViewModelProviderFactory
    }
}
