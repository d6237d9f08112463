/*
 * Customer service screen with a themed title bar and two entries. Help opens feedback for a
 * logged-in user and the login screen otherwise, and FAQ opens a web view titled "FAQ". No
 * observers are registered.
 */
package com.zalrania.outdoor.ui.activity

import android.content.Intent
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.data.model.SettingViewModel
import com.zalrania.outdoor.databinding.ActivityServiceBinding

class ServiceActivity : BaseActivity<SettingViewModel, ActivityServiceBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        //状态栏字体颜色处理
        ImmersionBar.with(this)
            .titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()

        mDatabind.click = ProxyClick()

        mDatabind.baseTitle.setTitle(getString(R.string.profile_customer_service))
        // The back icon just closes the screen.
        mDatabind.baseTitle.ivBack.setOnClickListener { finish() }
    }

    override fun createObserver() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets DialogUtil's confirm callback when the screen is destroyed, as the password
        // screen does.
        DialogUtil.setOnDialogConfirmCallBack(null)
    }

    inner class ProxyClick(){
        fun clickHelp(){
            // Login state is read each time help is tapped, so it reflects the cached state at
            // that moment.
            if (CacheUtil.isLogin()) {
                startActivity(Intent(this@ServiceActivity, FeedbackActivity::class.java))
            } else {
                startActivity(Intent(this@ServiceActivity, LoginActivity::class.java))
            }
        }
        fun clickFAQ(){
            val intent = Intent(this@ServiceActivity, WebViewActivity::class.java)
            // Only a "title" extra is passed to the web view.
            intent.putExtra("title", "FAQ")
            startActivity(intent)
        }
    }
}
