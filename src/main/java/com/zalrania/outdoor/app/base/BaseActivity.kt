/*
 * Base for data-binding activities: before creation it applies the cached day/night flag to this
 * activity's delegate, it wraps the base context through MultiLanguages, and it routes the
 * parent's loading callbacks to the shared loading extensions. Subclasses must supply initView,
 * and createObserver stays empty for them to override.
 */
package com.zalrania.outdoor.app.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.ViewDataBinding
import com.android.jetpackmvvm.base.activity.BaseVmDbActivity
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.hjq.language.MultiLanguages
import com.zalrania.outdoor.app.ext.dismissLoadingExt
import com.zalrania.outdoor.app.ext.showLoadingExt
import com.zalrania.outdoor.app.util.CacheUtil

abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The mode is chosen before super.onCreate so the local night mode is in place while the
        // activity is built, rather than changed afterwards.
        if (CacheUtil.isDayNight()) {
            delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
        } else {
            delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        }
        super.onCreate(savedInstanceState)
    }

    override fun createObserver() {
    }

    abstract override fun initView(savedInstanceState: Bundle?)

    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any loading view opened through showLoading once the activity is being destroyed.
        dismissLoading()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(MultiLanguages.attach(newBase))
    }
}
