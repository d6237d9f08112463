/*
 * Gives LoadSir the layout_error view to show as a page's failure state.
 */
package com.zalrania.outdoor.app.weight.loadCallBack

import com.zalrania.outdoor.R
import com.kingja.loadsir.callback.Callback

/**
 * Description:   错误提示页
 */
class ErrorCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_error
    }

}
