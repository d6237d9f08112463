/*
 * Shows the about screen. On setup it styles the system bars, puts a click handler object into the
 * layout binding and sets the toolbar title. Layout clicks reach that handler, which opens the
 * user agreement screen or the privacy policy screen, and the back icon closes this screen.
 */
package com.zalrania.outdoor.ui.activity

import android.os.Bundle
import android.content.Intent
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.data.model.SettingViewModel
import com.zalrania.outdoor.databinding.ActivityAboutUsBinding

/**
 *Desc 关于APP界面
 */
class AboutUsActivity : BaseActivity<SettingViewModel,ActivityAboutUsBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // Status bar icons are dark only when CacheUtil.isDayNight() returns false.
        ImmersionBar.with(this)
            .titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()
        mDatabind.click = ProxyClick()


        mDatabind.baseTitle.setTitle(getString(R.string.setting_about_us))

        mDatabind.baseTitle.ivBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Inner class, so each method can start a screen with this activity as the Intent context.
     */
    inner class ProxyClick {
        //用户协议
        fun clickAgreement() {
            startActivity(Intent(this@AboutUsActivity, UserAgreementActivity::class.java))
        }

        //隐私协议
        fun clickPrivacy() {
            startActivity(Intent(this@AboutUsActivity, PrivacyPolicyActivity::class.java))
        }


    }


}
