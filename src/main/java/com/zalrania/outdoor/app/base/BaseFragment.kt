/*
 * Base for view-binding fragments that gives empty defaults for the lazy-load, data and observer
 * hooks, forwards loading callbacks to the shared extensions, and hides the soft keyboard whenever
 * the fragment pauses. Subclasses must supply initView.
 */
package com.zalrania.outdoor.app.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.android.jetpackmvvm.base.fragment.BaseVmVbFragment
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.zalrania.outdoor.app.ext.hideSoftKeyboard
import com.zalrania.outdoor.app.ext.dismissLoadingExt
import com.zalrania.outdoor.app.ext.showLoadingExt

abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVmVbFragment<VM, VB>() {
    abstract override fun initView(savedInstanceState: Bundle?)

    override fun lazyLoadData() {
    }

    override fun initData() {
    }

    /**
     * 懒加载延迟时间（毫秒）
     */
    override fun lazyLoadTime(): Long {
        // Only subclasses that override lazyLoadData see any effect from these 300 ms, since the
        // default here does nothing.
        return 300
    }

    override fun createObserver() {
    }

    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboard(activity)
    }
}
