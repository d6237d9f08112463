/*
 * Sets up process-wide services once at start-up: key-value storage, the two shared view models,
 * load-state views, crash handling, logging, multidex, the LitePal database, toasts, the app
 * language and the database helper. Android calls attachBaseContext before onCreate, so the
 * language wrapper is in place before any of this runs. The companion object publishes the
 * instance and both view models as lateinit statics for AppKt, and reading them before
 * initViewModel has run throws UninitializedPropertyAccessException.
 */
package com.zalrania.outdoor.app

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.multidex.MultiDex
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.android.jetpackmvvm.base.BaseApp
import com.android.jetpackmvvm.ext.util.setJetpackMvvmLog
import com.hjq.language.MultiLanguages
import com.hjq.language.OnLanguageListener
import com.hjq.toast.Toaster
import com.zalrania.outdoor.Constants
import com.zalrania.outdoor.app.event.AppViewModel
import com.zalrania.outdoor.app.event.EventViewModel
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DBHelper
import com.zalrania.outdoor.app.weight.loadCallBack.EmptyCallback
import com.zalrania.outdoor.app.weight.loadCallBack.ErrorCallback
import com.zalrania.outdoor.app.weight.loadCallBack.LoadingCallback
import com.zalrania.outdoor.ui.activity.ErrorActivity
import com.zalrania.outdoor.ui.activity.WelcomeActivity
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.tencent.mmkv.MMKV
import java.util.Locale
import org.litepal.LitePal

class App : BaseApp() {

    /**
     * Set only in initViewModel, early in onCreate.
     */
    companion object {
        lateinit var instance: App
        lateinit var eventViewModelInstance: EventViewModel
        lateinit var appViewModelInstance: AppViewModel
    }

    override fun onCreate() {
        super.onCreate()
        // The storage root is an mmkv folder inside the app's private files directory.
        MMKV.initialize("${this.filesDir.absolutePath}/mmkv")
        // Runs second, so the lateinit statics are filled before the remaining setup steps.
        initViewModel()
        loadingInit()
        crashConfig()
        setJetpackMvvmLog(false)
        MultiDex.install(this)
        LitePal.initialize(this)
        initToast()
        initLanguage()
        DBHelper.getInstance().initFile(this)
    }

    private fun initViewModel() {
        instance = this
        eventViewModelInstance = getAppViewModelProvider().get(EventViewModel::class.java)
        appViewModelInstance = getAppViewModelProvider().get(AppViewModel::class.java)
    }

    /**
     * 各种Loading
     */
    private fun loadingInit() {
        // SuccessCallback is the default, so wrapped views start by showing their content; the
        // loading, error and empty views are registered so screens can switch to them.
        LoadSir.beginBuilder()
            .addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback())
            .setDefaultCallback(SuccessCallback::class.java)
            .commit()
    }

    /**
     * 异常捕捉
     */
    private fun crashConfig() {
        // Crashes in the background are silent. A crash in the foreground opens ErrorActivity with
        // no details and no restart button, and WelcomeActivity is the restart target. If a second
        // crash follows within 2000 ms, the error screen is not shown again.
        CaocConfig.Builder.create()
            .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT) //后台崩溃时静默处理
            .enabled(true)
            .showErrorDetails(false)
            .showRestartButton(false)
            .logErrorOnRestart(false)
            .trackActivities(true)
            .minTimeBetweenCrashesMs(2000)
            .restartActivity(WelcomeActivity::class.java)
            .errorActivity(ErrorActivity::class.java)
            .apply()
    }

    /**
     * Toast初始化
     */
    private fun initToast() {
        Toaster.init(this)
    }

    /**
     * 多语言初始化
     */
    private fun initLanguage() {
        //初始化多语言框架
        MultiLanguages.init(this)
        // TextUtils.equals also accepts null. The value auto clears any override so the system
        // language applies.
        if (TextUtils.equals(CacheUtil.getAppLanguage(), Constants.APP_LANGUAGE_AUTO)){
            MultiLanguages.clearAppLanguage(this)
        }else{
            // Reads the cached code a second time; de here becomes Locale("de").
            MultiLanguages.setAppLanguage(this, Locale(CacheUtil.getAppLanguage()))
        }
        MultiLanguages.setOnLanguageListener(object : OnLanguageListener {
            override fun onAppLocaleChange(oldLocale: Locale, newLocale: Locale) {
                // App locale changes are only logged.
                Log.d(
                    "MultiLanguages",
                    "监听到应用切换了语种，旧语种：$oldLocale，新语种：$newLocale"
                )
            }

            // System locale changes are ignored.
            override fun onSystemLocaleChange(oldLocale: Locale, newLocale: Locale) {
            }
        })
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context so resources use the chosen language from the first context
        // onward.
        super.attachBaseContext(MultiLanguages.attach(base))
    }
}
