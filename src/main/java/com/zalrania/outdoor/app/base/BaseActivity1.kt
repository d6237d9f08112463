/*
 * View-binding counterpart of BaseActivity that only forwards the loading callbacks to the shared
 * extensions and leaves createObserver empty; unlike BaseActivity, it sets no night mode, adds no
 * language context and does not dismiss loading on destroy.
 */
package com.zalrania.outdoor.app.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.android.jetpackmvvm.base.activity.BaseVmVbActivity
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.zalrania.outdoor.app.ext.dismissLoadingExt
import com.zalrania.outdoor.app.ext.showLoadingExt

abstract class BaseActivity1<VM : BaseViewModel, VB : ViewBinding> : BaseVmVbActivity<VM, VB>() {

    override fun createObserver() {
    }

    abstract override fun initView(savedInstanceState: Bundle?)

    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }
}
