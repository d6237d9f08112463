/*
 * Gives LoadSir the layout_empty view to show as a page's no-data state.
 */
package com.zalrania.outdoor.app.weight.loadCallBack

import com.zalrania.outdoor.R
import com.kingja.loadsir.callback.Callback

/**
 * Description:  空数据提示
 */
class EmptyCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_empty
    }
}
