package com.zalrania.outdoor.app.weight.loadCallBack

import android.content.Context
import android.view.View
import com.zalrania.outdoor.R
import com.kingja.loadsir.callback.Callback

/**
 * Description:  加载中
 */
class LoadingCallback : Callback() {
    /**
     * Layout that LoadSir shows while a page is loading.
     */
    override fun onCreateView(): Int {
        return R.layout.layout_loading
    }

    /**
     * A tap on the loading page does not start another load.
     */
    override fun onReloadEvent(context: Context?, view: View?): Boolean {
        return true
    }
}
