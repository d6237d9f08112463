/*
 * Shows short, centered toasts through Toaster in a success, info or error layout; the error
 * variant also accepts a string resource id instead of text.
 */
package com.zalrania.outdoor.app.util

import android.view.Gravity
import com.hjq.toast.Toaster
import com.zalrania.outdoor.R

/**
 * 自定义toast
 */
object ToastUtil {

    //成功
    fun successToast(content: String) {
        // Layout and gravity are set on the shared Toaster right before each show, so the style of
        // an earlier call never carries over.
        Toaster.setView(R.layout.layout_toast_success)
        Toaster.setGravity(Gravity.CENTER)
        Toaster.showShort(content)
    }

    //信息
    fun infoToast(content: String) {
        Toaster.setView(R.layout.layout_toast_info)
        Toaster.setGravity(Gravity.CENTER)
        Toaster.showShort(content)
    }

    //错误
    fun errorToast(content: String) {
        Toaster.setView(R.layout.layout_toast_error)
        Toaster.setGravity(Gravity.CENTER)
        Toaster.showShort(content)
    }

    //错误
    fun errorToast(id: Int) {
        Toaster.setView(R.layout.layout_toast_error)
        Toaster.setGravity(Gravity.CENTER)
        Toaster.showShort(id)
    }

}
