/*
 * Shows the user agreement screen: a themed title bar with its title text and a back icon that
 * closes the screen.
 */
package com.zalrania.outdoor.ui.activity

import android.os.Bundle
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.databinding.ActivityUserAgreementBinding

/**
 * The user agreement screen, opened from the about, login, register and password reset screens.
 */
class UserAgreementActivity : BaseActivity<BaseViewModel, ActivityUserAgreementBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // titleBar keeps baseTitle clear of the status bar. The status bar font is dark only when
        // CacheUtil.isDayNight() is false.
        ImmersionBar.with(this).titleBar(R.id.baseTitle).statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor).statusBarDarkFont(!CacheUtil.isDayNight())
            .init()
        mDatabind.baseTitle.setTitle(getString(R.string.label_user_agreement))
        mDatabind.baseTitle.ivBack.setOnClickListener {
            finish()
        }
    }
}
