/*
 * Plays a guide video passed in through the intent extra "guideVideo". initView styles the bars,
 * sets the title and calls initData, which either shows a network error dialog or requests the
 * version and starts the player. createObserver hides the loading indicator when the version
 * result arrives, or on failure shows the same error dialog. Playback is released on every pause,
 * and the dialog callback set here is cleared in onDestroy.
 */
package com.zalrania.outdoor.ui.activity

import android.os.Bundle
import cn.jzvd.Jzvd
import com.android.jetpackmvvm.ext.parseState
import com.android.jetpackmvvm.network.NetworkUtil
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.weight.video.JZMediaIjk
import com.zalrania.outdoor.data.model.GuideViewModel
import com.zalrania.outdoor.data.model.bean.GuideListVideoResponse
import com.zalrania.outdoor.databinding.ActivityGuideVideoPlayBinding
import androidx.activity.viewModels

class GuideVideoPlayActivity : BaseActivity<GuideViewModel, ActivityGuideVideoPlayBinding>(),
    DialogUtil.OnDialogConfirm {
    private var bean: GuideListVideoResponse? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Loading shows first; the error branch of initData and both branches of the version
        // observer dismiss it.
        showLoading()
        bean = intent.getParcelableExtra("guideVideo")
        ImmersionBar.with(this)
            .titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()
        mDatabind.click = ProxyClick()
        mDatabind.baseTitle.setTitle(bean?.title)
        mDatabind.baseTitle.ivBack.setOnClickListener { finish() }
        initData()
    }

    override fun createObserver() {
        viewModel.versionDataObserver.observe(this) {
            parseState(it, {
                dismissLoading()
            }, {
                DialogUtil.baseNetWorkErrorDialog(this, getString(R.string.login_error_network))
                dismissLoading()
                DialogUtil.setOnDialogConfirmCallBack(this)
            })
        }
    }

    private fun initData() {
        // No network, or a true icConnect value, stops here, so no request is made and the player
        // is never set up.
        if (!NetworkUtil.isNetworkAvailable(this) || eventViewModel.icConnect.value == true) {
            DialogUtil.baseNetWorkErrorDialog(this, getString(R.string.login_error_network))
            dismissLoading()
            DialogUtil.setOnDialogConfirmCallBack(this)
            return
        }
        viewModel.getVersion()
        // The stream and the poster image both load from videoUrl.
        mDatabind.jzVideo.setUp(
            bean?.videoUrl,
            bean?.title,
            Jzvd.SCREEN_NORMAL,
            JZMediaIjk::class.java
        )
        Glide.with(this).load(bean?.videoUrl).into(mDatabind.jzVideo.posterImageView)
        mDatabind.jzVideo.startVideo()
    }

    inner class ProxyClick {
        fun clickPdf() {

        }
    }

    override fun onPause() {
        super.onPause()
        // Nothing in onResume or initView restarts the player, so after a pause the video stays
        // stopped.
        Jzvd.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared callback so the dialog helper no longer holds this activity.
        DialogUtil.setOnDialogConfirmCallBack(null)
    }

    private val viewModel: GuideViewModel by viewModels()

    override fun onConfirmCallback(
        content: String,
        content1: String,
        content2: String?
    ) {
        // Only the network error dialog closes the screen. It is recognised by comparing content1
        // with the string resource used when that dialog is shown.
        if (content1 == getString(R.string.login_error_network)) {
            finish()
        }
    }
}
