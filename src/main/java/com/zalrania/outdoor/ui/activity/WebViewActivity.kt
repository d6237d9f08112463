/*
 * Shows a web page from the intent's "link" and "title" extras inside an AgentWeb view. When the
 * network check fails, it shows an error layout and a network-error dialog instead. initView sets
 * up the bars and the back button, then calls initData. initData either returns early in the error
 * state, or starts a version request and loads the URL. createObserver watches that request and,
 * on failure, stops the page and switches to the same error state. The lifecycle overrides forward
 * pause, resume and destroy to the web view.
 */
package com.zalrania.outdoor.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.activity.viewModels
import com.android.jetpackmvvm.base.appContext
import com.android.jetpackmvvm.ext.parseState
import com.android.jetpackmvvm.network.NetworkUtil
import com.gyf.immersionbar.ImmersionBar
import com.hjq.language.MultiLanguages
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.data.model.GuideViewModel
import com.zalrania.outdoor.databinding.ActivityWebViewBinding
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient

class WebViewActivity : BaseActivity<GuideViewModel, ActivityWebViewBinding>(), DialogUtil.OnDialogConfirm {


    /**
     * getVersion is called on this instance, and createObserver observes this same instance's
     * versionDataObserver.
     */
    private val viewModel: GuideViewModel by viewModels()
    /**
     * Stays null when initData takes the error branch, which is why every use goes through safe
     * calls.
     */
    private var mAgentWeb: AgentWeb? = null


    override fun initView(savedInstanceState: Bundle?) {
        // Dark status-bar text is used only when CacheUtil.isDayNight() returns false.
        ImmersionBar.with(this).titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()
        mDatabind.click = ProxyClick()
        mDatabind.baseTitle.ivBack.setOnClickListener { finish() }
        initData()
    }

    private fun initData() {
        var url = intent.getStringExtra("link")
        val title = intent.getStringExtra("title")
        // Taken when the network is unavailable or icConnect is true; the title is still shown,
        // but no web view is ever created.
        if (!NetworkUtil.isNetworkAvailable(this) || eventViewModel.icConnect.value == true) {
            mDatabind.baseTitle.title = title
            DialogUtil.baseNetWorkErrorDialog(this, getString(R.string.login_error_network))
            // Registers this activity so that onConfirmCallback receives the dialog's
            // confirmation.
            DialogUtil.setOnDialogConfirmCallBack(this)
            mDatabind.linearLayout.removeAllViews()
            mDatabind.linearLayout.addView(layoutInflater.inflate(R.layout.layout_error, null))
            return
        }
        // Runs alongside the page load; only its failure result changes the screen, through
        // createObserver.
        viewModel.getVersion()

        // Stays null when a title was supplied, so AgentWeb gets no custom chrome client and the
        // given title is kept.
        var chromeClient: WebChromeClient? = null
        if (!TextUtils.isEmpty(title)){
            mDatabind.baseTitle.title = title
            // Only the exact title "FAQ" replaces the passed link with a language-specific FAQ
            // address.
            if (TextUtils.equals(title,"FAQ")) {
                url = setFAQPath()
            }
        } else {
            // No title given: show the page's own title once it is received
            chromeClient = object: WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String) {
                    if (!TextUtils.isEmpty(title))
                        mDatabind.baseTitle.title = title
                }
            }
        }


        // LayoutParams(-1, -1) makes the web view fill the container in both directions.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(mDatabind.linearLayout, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .setWebChromeClient(chromeClient)
            .setMainFrameErrorView(R.layout.layout_error, -2)
            .createAgentWeb()
            .ready()
            .go(url)
    }


    override fun createObserver() {
        viewModel.versionDataObserver.observe(this) { resultState ->
            parseState(resultState, {

            }, {
                // Failure branch (the success branch does nothing): the page already loading is
                // stopped and replaced by the error layout.
                mAgentWeb?.webCreator?.webView?.stopLoading()
                DialogUtil.baseNetWorkErrorDialog(this, getString(R.string.login_error_network))
                DialogUtil.setOnDialogConfirmCallBack(this)
                mDatabind.linearLayout.removeAllViews()
                mDatabind.linearLayout.addView(layoutInflater.inflate(R.layout.layout_error, null))
            })

        }
    }

    override fun onPause() {
        // The web view is paused before the activity's own onPause runs; onResume and onDestroy
        // forward in the same way.
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        mAgentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    // FAQ page matching the system language, English by default
    private fun setFAQPath(): String {
        return when {
            // Branches are checked in order against the system language code, so "de" reaches the
            // second branch. Any unmatched code, such as "ja", falls to the else branch, which
            // uses the same address as English.
            MultiLanguages.getSystemLanguage(appContext).language.contains("en") -> {
                "http://support.example/support/faq/"
            }
            MultiLanguages.getSystemLanguage(appContext).language.contains("de") -> {
                "http://support.example/de/support/faq/"
            }
            MultiLanguages.getSystemLanguage(appContext).language.contains("es") -> {
                "http://support.example/es/support/faq/"
            }
            MultiLanguages.getSystemLanguage(appContext).language.contains("it") -> {
                "http://support.example/it/support/faq/"
            }
            MultiLanguages.getSystemLanguage(appContext).language.contains("fr") -> {
                "http://support.example/fr/support/faq/"
            }
            else -> {
                "http://support.example/support/faq/"
            }
        }
    }

    inner class ProxyClick {

    }

    override fun onConfirmCallback(title: String, content: String, btnContent: String?) {
        // Only a confirmation of the network-error dialog, identified by its content text, closes
        // the screen.
        if (content == getString(R.string.login_error_network))
            finish()
    }
}
