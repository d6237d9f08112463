package com.zalrania.outdoor.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ThreadUtils
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.VideoEditorViewModel
import com.zalrania.outdoor.databinding.ActivitySelectVideoBinding
import com.zalrania.outdoor.ui.adapter.VideoSelectAdapter

/**
 * Picks local videos to add to the video editor. The list is the local album's video rows, under
 * their date headers. The picked paths go back through eventViewModel.selectVideo, in list order,
 * and the screen closes.
 */
class VideoSelectActivity : BaseActivity<VideoEditorViewModel, ActivitySelectVideoBinding>() {

    /**
     * How many clips still fit in the editor, passed as "selectVideoNum"; 9 is the editor's whole
     * limit.
     */
    private var selectVideoNum = 9

    private val viewModel: VideoEditorViewModel by viewModels()
    private val videoSelectAdapter by lazy { VideoSelectAdapter(arrayListOf()) }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .titleBar(R.id.clTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()
        mDatabind.click = ProxyClick()
        selectVideoNum = intent.getIntExtra("selectVideoNum", 9)

        mDatabind.recyclerView.init(GridLayoutManager(this, 3), videoSelectAdapter)
        mDatabind.swipeRefresh.init {
            loadData()
        }
        mDatabind.swipeRefresh.isRefreshing = true
        loadData()
    }

    /** Reads the album table off the main thread; the result arrives in localVideoDataObserver. */
    private fun loadData() {
        ThreadUtils.getCpuPool().execute {
            viewModel.getLocalAllVideoData()
        }
    }

    override fun createObserver() {
        viewModel.localVideoDataObserver.observe(this, Observer { result ->
            // The cells do not show a row's stored check state, so every row starts unpicked;
            // marks left in the table by the album's select mode would otherwise count unseen.
            for (bean in result) {
                bean.fileIsCheck = false
            }
            videoSelectAdapter.setList(result)
            mDatabind.swipeRefresh.isRefreshing = false
        })
    }

    inner class ProxyClick {

        //关闭
        fun clickClose() {
            finish()
        }

        //添加
        fun clickAdd() {
            val selectVideoList = ArrayList<String>()
            for (bean in videoSelectAdapter.data) {
                val path = bean.filePath
                if (bean.type != 0 && bean.fileIsCheck && !path.isNullOrEmpty()) {
                    selectVideoList.add(path)
                }
            }
            // Nothing picked: nothing to add.
            if (selectVideoList.isEmpty()) return
            if (selectVideoList.size > selectVideoNum) {
                ToastUtil.infoToast(getString(R.string.video_editor_video_num))
                return
            }
            eventViewModel.selectVideo.postValue(selectVideoList)
            finish()
        }
    }
}
