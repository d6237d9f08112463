/*
 * Runs a splash screen that shows either a banner carousel fetched through the view model or a
 * static welcome image, then moves on to MainActivity. initView calls initData, which requests
 * banners when a network is available and otherwise starts the countdown at once. createObserver
 * starts the countdown after the request succeeds or fails, and loads the carousel first when the
 * list is non-empty. The countdown, the skip button and banner clicks share timer and timerStatus,
 * so a banner visit stops the countdown and onResume starts it again.
 */
package com.zalrania.outdoor.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.android.jetpackmvvm.ext.parseState
import com.android.jetpackmvvm.ext.view.gone
import com.android.jetpackmvvm.ext.view.visible
import com.android.jetpackmvvm.network.NetworkUtil
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.weight.banner.WelcomeBannerAdapter
import com.zalrania.outdoor.data.model.WelcomeViewModel
import com.zalrania.outdoor.data.model.bean.BannerResponse
import com.zalrania.outdoor.databinding.ActivityWelcomeBinding
import com.zhpan.bannerview.BannerViewPager

class WelcomeActivity : BaseActivity<WelcomeViewModel, ActivityWelcomeBinding>() {
    val viewModel: WelcomeViewModel by viewModels()
    /**
     * Null until timeTask runs, so every use goes through a safe call.
     */
    private var timer: CountDownTimer? = null
    private lateinit var mViewPager: BannerViewPager<BannerResponse>
    /**
     * Set only after a banner click opened WebViewActivity; it tells onResume to start the
     * countdown again.
     */
    private var timerStatus = false

    override fun initView(savedInstanceState: Bundle?) {
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            // activity 被带到前台（非新启动）时直接结束，不再继续执行
            finish()
            // Returning here skips bar styling, click binding and the banner request, so no timer
            // is ever created for this instance.
            return
        }

        ImmersionBar.with(this)
            .titleBar(R.id.titleBars)
            .statusBarColor(R.color.statusBarColor)//修改状态栏颜色
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .statusBarDarkFont(!CacheUtil.isDayNight)
            .init()
        mDatabind.setClick(ProxyClick())
        mViewPager = findViewById(R.id.bannerView)
        initData()
    }

    override fun createObserver() {
        viewModel.bannerDataObserver.observe(this, Observer { resultState ->
            parseState(resultState, {
                if (it.isNotEmpty()) {
                    // Stored before loadViewpager, because the pager and its click handler both
                    // read the list from bannerData.
                    viewModel.bannerData.value = it
                    findViewById<ImageView>(R.id.welcomeImage).gone()
                    loadViewpager()
                }
                // Also runs for an empty list, so an empty but successful response still leaves
                // after the countdown, with the welcome image still shown.
                timeTask()
            }, {
                timeTask()
            }
            )
        })
    }

    fun timeTask() {
        // The timer runs 4000 ms with 1000 ms ticks. time goes 3, 2, 1, 0, and the tick that finds
        // 0 opens MainActivity. onFinish opens MainActivity if no tick has done so yet.
        timer = object : CountDownTimer(((3) + 1) * 1000L, 1000) {
            var time = 3

            override fun onTick(millisUntilFinished: Long) {
                if (time == 0) {
                    toMainActivity()
                } else {
                    time--
                }
            }

            override fun onFinish() {
                // Skipped when a tick or the skip button has already called finish, so
                // MainActivity is not opened from here a second time.
                if (!isFinishing) toMainActivity()
            }
        }.start()
    }

    private fun initData() {
        mDatabind.welcomeImage.visible()
        if (NetworkUtil.isNetworkAvailable(this)) {
            viewModel.bannerList()
        } else {
            timeTask()
        }
    }

    fun toMainActivity() {
        startActivity(
            Intent(
                this,
                MainActivity::class.java
            )
        )
        // finish right after startActivity keeps back navigation from MainActivity from returning
        // here, and overridePendingTransition then swaps the default animation for a fade.
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun toWebViewActivity(link: String) {
        val intent = Intent(
            this,
            WebViewActivity::class.java
        )
        intent.putExtra("link", link)
        startActivity(intent)
    }

    // 加载
    fun loadViewpager() {
        mViewPager.apply {
            registerLifecycleObserver(lifecycle)
            setAdapter(WelcomeBannerAdapter())
                .setOnPageClickListener { view, position ->
                    val bannerData = viewModel.bannerData.value?.get(position)
                    // Only banners whose linkType is not "1" and whose link is non-empty open a
                    // page. For example, linkType "2" with a link opens WebViewActivity, while
                    // linkType "1" does nothing.
                    if (bannerData != null && !TextUtils.equals("1", bannerData.linkType) && !TextUtils.isEmpty(
                            bannerData.link
                        )
                    ) {
                        // Cancelling keeps the countdown from leaving while the web page is shown.
                        timer?.cancel()
                        timerStatus = true
                        toWebViewActivity(bannerData.link)
                    }
                }.create(viewModel.bannerData.value)
        }
    }


    inner class ProxyClick() {
        fun clickIn() {
            // Cancelled first so that a pending tick cannot open MainActivity again.
            timer?.cancel()
            toMainActivity()
        }
    }

    override fun onResume() {
        super.onResume()
        if (timerStatus) {
            // Calling start on the cancelled CountDownTimer runs its full 4000 ms again.
            timer?.start()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }
}
