/*
 * Crash screen built from the extras that CustomActivityOnCrash puts in the launching intent.
 * initView hides the back arrow, sets the title, styles the bars and wires two buttons. Restart
 * relaunches the app using the crash config. Send shows the stack trace in a dialog. Confirming
 * the dialog copies the trace to the clipboard and then tries to open a fixed external app,
 * showing a toast instead if it cannot be started.
 */
package com.zalrania.outdoor.ui.activity

import android.content.ClipData
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.android.jetpackmvvm.ext.util.clipboardManager
import com.android.jetpackmvvm.ext.view.clickNoRepeat
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.ext.showMessage
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.databinding.ActivityErrorBinding

/**
 * 描述　:自定义页面，显示Crash异常信息
 */
class ErrorActivity: BaseActivity<BaseViewModel, ActivityErrorBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.baseTitle.ivBack.visibility = View.GONE
        mDatabind.baseTitle.setTitle(getString(R.string.app_exception_title))
        ImmersionBar.with(this)
            .titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()
        // May be null when the intent has no config, and then the restart button does nothing.
        val config = CustomActivityOnCrash.getConfigFromIntent(getIntent())
            //重启app
        val errorRestart = findViewById<Button>(R.id.errorRestart)
        errorRestart.clickNoRepeat {
            config?.let { config -> CustomActivityOnCrash.restartApplication(this@ErrorActivity, config) }
        }

        //发送错误日志至微信好友备忘录(文件助手)，那就可以查看到了。
        val errorSend = findViewById<Button>(R.id.errorSendError)
        errorSend.clickNoRepeat {
            // Without a stack trace in the intent, tapping send shows nothing.
            CustomActivityOnCrash.getStackTraceFromIntent(getIntent())?.let { errorInfo ->
                showMessage(errorInfo,
                    getString(R.string.app_exception_is_send),
                    getString(R.string.app_exception_send),
                    {
                        // Skipped by the safe call below when clipboardManager is null, but the
                        // "copied" toast is still shown.
                        val clipData = ClipData.newPlainText("errorLog", errorInfo)
                        clipboardManager?.setPrimaryClip(clipData)
                        ToastUtil.infoToast(getString(R.string.app_exception_copy))
                        try {
                            val intent = Intent()
                            intent.action = "Android.intent.action.VIEW"
                            // Explicit component of another app's launcher activity; the new-task
                            // flag starts it in its own task, outside this crash screen.
                            val comp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                            intent.component = comp
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        } catch (e: Exception) {
                            // Reached when startActivity throws, for example when that app is not
                            // installed, so the user is prompted to install it instead of the
                            // crash screen failing.
                            ToastUtil.infoToast(getString(R.string.app_exception_install_wx))
                        }
                    },
                    getString(R.string.app_exception_no_send))
            }
        }
    }

}
