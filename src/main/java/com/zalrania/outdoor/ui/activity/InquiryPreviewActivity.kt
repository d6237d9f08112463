/*
 * Shows a horizontal, page-snapping preview of the album items passed in the intent, and keeps a
 * title above it naming the page the user has settled on. initView applies the status bar setup
 * first, then initData fills the adapter, titles the first item and wires the listeners. When the
 * "type" extra is 1, a message panel also shows the times, hours, species and content of an
 * inquiry record. Video playback is released when a playing page leaves the screen (unless it is
 * fullscreen) and whenever the activity pauses.
 */
package com.zalrania.outdoor.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.android.jetpackmvvm.ext.view.gone
import com.android.jetpackmvvm.ext.view.visible
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DatetimeUtil
import com.zalrania.outdoor.data.model.LocalAlbumViewModel
import com.zalrania.outdoor.data.model.bean.InquiryListBean
import com.zalrania.outdoor.data.model.bean.LocalAlbumPlusBean
import com.zalrania.outdoor.databinding.ActivityInquiryPreviewBinding
import com.zalrania.outdoor.ui.adapter.AlbumPreviewAdapter

class InquiryPreviewActivity : BaseActivity<LocalAlbumViewModel, ActivityInquiryPreviewBinding>() {
    /**
     * Starts empty and is filled once by setList in initData; the scroll listener indexes its data
     * list by adapter position.
     */
    private val albumPreviewAdapter: AlbumPreviewAdapter by lazy { AlbumPreviewAdapter(arrayListOf()) }
    override fun initView(savedInstanceState: Bundle?) {
        setStatusBar()
        initData()
    }

    private fun setStatusBar() {
        // Gives the layout a ProxyClick so its bound click handler can call clickFinish.
        mDatabind.click = ProxyClick()
        ImmersionBar.with(this)
            .titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())  //是否手动设置黑色字体，false 为白色 反之
            .init()
    }

    private fun initData() {
        // A missing extra reads as -1, so only an explicit 1 shows the message panel and the
        // inquiry details.
        val type = intent.getIntExtra("type", -1)
        if (type == 1) {
            mDatabind.clMsg.visible()
        } else {
            mDatabind.clMsg.gone()
        }
        mDatabind.recyclerView.init(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false), albumPreviewAdapter)
        val mPagerSnapHelper = PagerSnapHelper()
        // SnapHelper.attachToRecyclerView throws IllegalStateException if an OnFlingListener is
        // already set, so it is cleared first.
        mDatabind.recyclerView.onFlingListener = null
        mPagerSnapHelper.attachToRecyclerView(mDatabind.recyclerView)
        mDatabind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The title changes only after the snap settles, when the fully visible item is
                // the current page; a non-empty fileName wins over filePath.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    val lastItemPosition = layoutManager!!.findLastCompletelyVisibleItemPosition()
                    //没有完全可见的条目时不处理
                    if (lastItemPosition == -1) {
                        return
                    }
                    if (!TextUtils.isEmpty(albumPreviewAdapter.data[lastItemPosition].fileName)) {
                        albumPreviewAdapter.data[lastItemPosition].fileName?.let { loadTitle(it) }
                    } else {
                        albumPreviewAdapter.data[lastItemPosition].filePath?.let { loadTitle(it) }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        mDatabind.recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}
            // A page leaving the screen stops playback only if its player's data source holds the
            // URL now playing and that player is not fullscreen, so fullscreen playback survives
            // the detach.
            override fun onChildViewDetachedFromWindow(view: View) {
                val jzVideo = view.findViewById<Jzvd>(R.id.jzVideo)
                if (jzVideo != null && Jzvd.CURRENT_JZVD != null &&
                    jzVideo.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.currentUrl)
                ) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos()
                    }
                }
            }
        })
        val localData = intent.getParcelableArrayListExtra<LocalAlbumPlusBean>("data")
        // The caller must pass a non-null, non-empty list under "data", because the first item is
        // read right away for the title.
        albumPreviewAdapter.setList(localData!!)
        if (!TextUtils.isEmpty(localData[0].fileName)) {
            localData[0].fileName?.let {
                loadTitle(it)
            }
        } else {
            localData[0].filePath?.let {
                loadTitle(it)
            }
        }
        if (type == 1) {
            val dataBean = intent.getParcelableExtra<InquiryListBean>("itemData")
            //时间的显示只保留到分钟
            if (dataBean != null) {
                val startTime = dataBean.startTime?.let {
                    // Drops the last three characters and swaps spaces for "/" and hyphens for
                    // ".", so the pattern "yyyy-MM-dd HH:mm:ss" becomes "yyyy.MM.dd/HH:mm".
                    it.substring(0, it.length - 3).replace(" ", "/").replace("-", ".")
                }
                val endTime = dataBean.endTime?.let {
                    it.substring(0, it.length - 3).replace(" ", "/").replace("-", ".")
                }
                mDatabind.tvTime.text = "$startTime--$endTime"

                val dateMinusHour = DatetimeUtil.dateDiff(dataBean.startTime, dataBean.endTime, DatetimeUtil.DATE_PATTERN_MM, 2)
                mDatabind.tvHour.text = "${dateMinusHour}h"
                //显示动物的种类都要的话就需要进行遍历
                if (dataBean.huntingMessageList.isNotEmpty()) {
                    val buffer = StringBuilder()
                    for (bean in dataBean.huntingMessageList) {
                        // Each entry becomes name*killNum=weight plus "kg" and four spaces; for
                        // example, name A, 2 killed, 30 weight gives "A*2=30kg    ".
                        buffer.append("${bean.name}*${bean.killNum}=${bean.weight}kg    ")
                    }
                    mDatabind.tvSpecies.text = buffer.toString()
                }
                // With no content the message view is hidden instead of left blank.
                if (!TextUtils.isEmpty(dataBean.content)) {
                    mDatabind.tvMsg.text = dataBean.content
                } else {
                    mDatabind.tvMsg.gone()
                }
            }
        }
    }

    private fun loadTitle(url: String) {
        //判断url还是名字

        if (url.contains("http")) {
            // For URLs the title is everything after the last "/", with the extension kept;
            // ".../x/b.mp4" gives "b.mp4".
            val lastIndexOf = url.lastIndexOf("/")
            val name = url.substring(lastIndexOf + 1, url.length)
            mDatabind.tvTitle.text = name
        } else if (url.contains(".jpg") || url.contains(".png")) {
            // For a local name, ".jpg" or ".png" is stripped, e.g. "IMG_1.jpg" gives "IMG_1".
            mDatabind.tvTitle.text = url.replace(".jpg", "").replace(".png", "")
        } else if (url.contains(".mp4")) {
            // A value matching none of the branches leaves the current title unchanged.
            mDatabind.tvTitle.text = url.replace(".mp4", "")
        }
    }

    inner class ProxyClick {
        /**
         * Closes the preview when the bound view's click calls this method.
         */
        fun clickFinish() {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Releases every player so no video keeps playing while the activity is in the background.
        Jzvd.releaseAllVideos()
    }

    /**
     * Left empty, since no ViewModel data is observed here.
     */
    override fun createObserver() {

    }
}
