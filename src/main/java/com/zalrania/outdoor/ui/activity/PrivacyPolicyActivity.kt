/*
 * Shows the privacy policy screen, styling the status and navigation bars for day or night mode
 * and setting its title text. Both the back icon and finishing close the screen.
 */
package com.zalrania.outdoor.ui.activity

import android.os.Bundle
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.databinding.ActivityPrivacyPolicyBinding

class PrivacyPolicyActivity : BaseActivity<BaseViewModel, ActivityPrivacyPolicyBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(R.id.baseTitle).statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor).statusBarDarkFont(!CacheUtil.isDayNight)
            .init()
        // ProxyClick has no members, so nothing in the layout is wired through this binding
        // variable.
        mDatabind.click=ProxyClick()
        mDatabind.baseTitle.setTitle(getString(R.string.setting_about_us_privacy))
        // Back is handled directly here rather than through ProxyClick.
        mDatabind.baseTitle.ivBack.setOnClickListener {
            finish()
        }
    }
    inner class ProxyClick {

    }
}
