/*
 * Runs the settings screen, with rows for app language, app version and an about page; ProxyClick
 * is bound to the layout and handles their clicks. On start, initData shows the cached language
 * and the installed version name, checks the server version in the background when online, and
 * registers a local receiver that finishes the screen on an "UPDATE_LANGUAGE" broadcast. The
 * observer in createObserver reads isShowErrorMsg to decide whether a version result is only
 * marked with the new-version dot or also gets toasts and the update dialog. Only clickAppUpdate
 * sets that flag.
 */
package com.zalrania.outdoor.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.jetpackmvvm.ext.parseState
import com.android.jetpackmvvm.ext.view.visible
import com.android.jetpackmvvm.network.NetworkUtil
import com.blankj.utilcode.util.AppUtils
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.ErrorUtil
import com.zalrania.outdoor.app.util.LanguageUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.SettingViewModel
import com.zalrania.outdoor.data.model.bean.UpdateBean
import com.zalrania.outdoor.databinding.ActivitySettingBinding

class SettingActivity : BaseActivity<SettingViewModel, ActivitySettingBinding>() {

    /**
     * Assigned in initData, which initView calls, and unregistered in onDestroy.
     */
    private lateinit var receiver: BroadcastReceiver

    /**
     * Set as mDatabind.click in initView, so the layout binding calls these methods.
     */
    inner class ProxyClick {
        /**
         * 点击语言选择
         */
        fun clickLanguage() {
            val intent = Intent(this@SettingActivity, TypeListSelectActivity::class.java)
            // This screen only starts the list with type "appLanguage". The label here is
            // refreshed when eventViewModel.selectAppLanguage emits.
            intent.putExtra("type", "appLanguage")
            startActivity(intent)
        }

        /**
         * 点击版本更新
         */
        fun clickAppUpdate() {
            if (NetworkUtil.isNetworkAvailable(this@SettingActivity)) {
                // Set before the request so the observer treats the result as asked for by the
                // user and shows a toast or the update dialog. Nothing in this class resets it, so
                // later results are treated the same way.
                viewModel.isShowErrorMsg.value = true
                viewModel.getVersion(true)
            } else {
                // When offline, no request is made and a reminder dialog is shown instead.
                DialogUtil.baseRemindDialog(
                    this@SettingActivity,
                    getString(R.string.login_error_network),
                    null
                )
            }
        }

        /**
         * 关于我们
         */
        fun clickAboutUs() {
            startActivity(Intent(this@SettingActivity, AboutUsActivity::class.java))
        }
    }


    /**
     * Holds the version fields that the observer fills and apkUpdate reads, plus the
     * isShowErrorMsg flag.
     */
    val viewModel: SettingViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        //默认初始化
        ImmersionBar.with(this)
            .titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()
        mDatabind.click = ProxyClick()
        mDatabind.baseTitle.title = getString(R.string.setting)
        //返回键的返回事件
        mDatabind.baseTitle.ivBack.setOnClickListener {
            finish()
        }
        initData()
    }

    /**
     * 初始化时，请求数据。
     */
    private fun initData() {
        //用当前的语言显示上去
        mDatabind.tvLanguageValue.text =
            LanguageUtil.getLanguageValue(this, CacheUtil.getAppLanguage())
        // The installed version name is put into the formatted string resource.
        mDatabind.tvAppUpdateValue.text = getString(
            R.string.setting_app_version_value,
            AppUtils.getAppVersionName()
        )
        // This startup check does not set isShowErrorMsg. Unless the flag is already true, its
        // result can only show the new-version dot.
        if (NetworkUtil.isNetworkAvailable(this)) {
            viewModel.getVersion(false)
        }
        // Any "UPDATE_LANGUAGE" broadcast closes this screen. The intent's contents are ignored.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                finish()
            }
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("UPDATE_LANGUAGE")
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter)
    }

    override fun createObserver() {
        //事件观察者
        eventViewModel.selectAppLanguage.observeInActivity(this as AppCompatActivity, Observer {
            mDatabind.tvLanguageValue.text = it
        })
        viewModel.versionDataObserver.observe(this, Observer { resultState ->
            parseState(
                resultState,
                { versionPojoList ->
                    if (versionPojoList.code == 200) {
                        //存储数据到viewModel里面去
                        val versionPojo = versionPojoList.data
                        versionPojo?.let {
                            // Copies every field into the viewModel so apkUpdate can build the
                            // dialog data later.
                            viewModel.versionName.value = versionPojo.versionName
                            viewModel.versionCode.value = versionPojo.versionCode?.toInt()
                            viewModel.url.value = versionPojo.url
                            viewModel.musted.value = versionPojo.musted
                            viewModel.name.value = versionPojo.name
                            viewModel.mdCode.value = versionPojo.mdCode
                            viewModel.content.value = versionPojo.content
                            viewModel.createTime.value = versionPojo.createTime

                            // Compares the server versionCode, parsed to Int, with the installed
                            // code. For example, server "12" against installed 11 shows the dot
                            // and, if user-triggered, the dialog. Equal or lower gives the "latest
                            // version" toast instead.
                            if (versionPojo.versionCode?.toInt()!! > AppUtils.getAppVersionCode()) {
                                mDatabind.ivNewVersion.visible()
                                if (viewModel.isShowErrorMsg.value == true) {
                                    //表明有新版本
                                    apkUpdate()
                                }
                            } else {
                                if (viewModel.isShowErrorMsg.value == true) {
                                    ToastUtil.infoToast(getString(R.string.device_detail_latest_version))
                                }
                            }
                        } ?: run {
                            if (viewModel.isShowErrorMsg.value == true) {
                                ToastUtil.infoToast(getString(R.string.device_detail_latest_version))
                            }
                        }
                    } else {
                        if (viewModel.isShowErrorMsg.value == true) {
                            ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(versionPojoList.code))
                        }
                    }
                },
                { error ->
                    if (viewModel.isShowErrorMsg.value == true) {
                        // Request failure, turned into a message by its error code.
                        ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(error.code))
                    }
                }
            )
        })
    }

    /**
     * 弹出版本更新对话框。
     */
    fun apkUpdate() {
        // Builds the dialog data from the fields stored by the observer. The download address is a
        // fixed base prefix followed by the stored url value.
        val updateBean = UpdateBean(
            0,
            null,
            viewModel.musted.value,
            viewModel.versionCode.value,
            viewModel.createTime.value,
            viewModel.name.value,
            viewModel.versionName.value,
            viewModel.content.value,
            "https://update-files.example/" + viewModel.url.value,
            null,
            viewModel.mdCode.value
        )
        DialogUtil.appUpdate(this, updateBean)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }
}
