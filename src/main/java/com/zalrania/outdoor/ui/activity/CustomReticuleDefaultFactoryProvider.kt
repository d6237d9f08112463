/*
 * Returns the default ViewModel factory of the wrapped activity on each call.
 */
package com.zalrania.outdoor.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class CustomReticuleDefaultFactoryProvider(private val activity:ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
      return  activity.defaultViewModelProviderFactory
    }
}
