/*
 * Drives a chain of sends to the device. Each reply with code 0 advances the shared counter and
 * asks PreferenceViewModel.sendCommonFun to send the item at the new index. The counter is an
 * IntRef held by the caller, so its value carries across replies. A reply with any other code ends
 * the chain silently, and a reply that cannot be parsed posts false to applicationToDeviceStatus.
 */
package com.zalrania.outdoor.data.model

import android.util.Log

import com.blankj.utilcode.util.GsonUtils
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.bean.CameraViewGetSimpleFunResponse
import com.zalrania.outdoor.ui.socket.ISocketListener

import kotlin.jvm.internal.Ref

class SendCommonFunSocketListener(private val currentPosition: Ref.IntRef,
                                  private val viewModel: PreferenceViewModel
) :ISocketListener {
    override fun recv(strMsg: String?, start: Int, length: Int, buff: ByteArray?) {
        Log.e("UDP1", "接收到数据")
        try {
            val bean = GsonUtils.fromJson(strMsg, CameraViewGetSimpleFunResponse::class.java)
            if (bean.code == 0) {
                currentPosition.element++
                viewModel.sendCommonFun(currentPosition.element)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.applicationToDeviceStatus.postValue(false)
        }
    }

    override fun writeSuccess(buff: ByteArray?) {
        Log.e("UDP1", "tcp发送数据")
    }

    override fun connSuccess() {
        Log.e("UDP1", "tcp连接成功")
    }

    override fun connFaild(e: Throwable?) {
        // A connection failure only shows a toast and leaves both the counter and
        // applicationToDeviceStatus unchanged.
        ToastUtil.errorToast(R.string.guide_device_connect_fail)
    }

    override fun connClose() {
        Log.e("UDP1", "tcp连接关闭")
    }
}
