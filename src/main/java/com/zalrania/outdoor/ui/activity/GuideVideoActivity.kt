/*
 * Lists guide videos decoded from the "videoContent" JSON extra and forwards PDF details to
 * GuidePdfActivity. initView reads the extras, sets up the title bar and the list, then calls
 * initData to fill the adapter. Tapping an item passes that item to GuideVideoPlayActivity as the
 * parcelable "guideVideo". The title's PDF entry passes "pdfTitle" and "pdfLink" on unchanged, and
 * it is shown only when a link is present.
 */
package com.zalrania.outdoor.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.gyf.immersionbar.ImmersionBar
import com.google.gson.reflect.TypeToken
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.weight.recyclerview.SpaceItemDecoration
import com.zalrania.outdoor.data.model.GuideViewModel
import com.zalrania.outdoor.data.model.bean.GuideListVideoResponse
import com.zalrania.outdoor.databinding.ActivityGuideVideoBinding
import com.zalrania.outdoor.ui.adapter.GuideVideoAdapter

class GuideVideoActivity : BaseActivity<GuideViewModel, ActivityGuideVideoBinding>() {

    private var pdfLink: String? = null
    private var pdfTitle: String? = null
    private var videoContent: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        showLoading()
        intent.getStringExtra("videoTitle")
        videoContent = intent.getStringExtra("videoContent")
        pdfLink = intent.getStringExtra("pdfLink")
        pdfTitle = intent.getStringExtra("pdfTitle")
        // With no link there is nothing for GuidePdfActivity to open, so the entry is hidden.
        mDatabind.baseTitle.tvPdf.visibility = if (TextUtils.isEmpty(pdfLink)) View.GONE else View.VISIBLE
        ImmersionBar.with(this)
            .titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()
        mDatabind.click = ProxyClick()
        // The title binding gets its own ProxyClick so that its back and PDF actions reach
        // clickBack and clickPdf.
        mDatabind.baseTitle.click = ProxyClick()
        mDatabind.baseTitle.setTitle(getString(R.string.video))
        // 16 dp is converted to pixels for the decoration's spacing.
        mDatabind.recyclerView.init(LinearLayoutManager(this), mAdapter)
            .addItemDecoration(SpaceItemDecoration(0, ConvertUtils.dp2px(16f), true))
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val videoBean = mAdapter.data[position]
            val intent = Intent(this, GuideVideoPlayActivity::class.java)
            val bundle = Bundle()
            // The clicked item is passed whole, so GuideListVideoResponse must be Parcelable.
            bundle.putParcelable("guideVideo", videoBean)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        initData()
    }

    /**
     * Created lazily; its first use is in initView, before initData fills it.
     */
    private val mAdapter: GuideVideoAdapter by lazy { GuideVideoAdapter(mutableListOf()) }
    private fun initData() {
        try {
            val dataType = object : TypeToken<MutableList<GuideListVideoResponse>>() {}.type
            // Malformed JSON throws, and so does a missing extra: Gson returns null, and assigning
            // that to the non-null type fails. Both cases are caught below.
            val videoBeans: MutableList<GuideListVideoResponse> = GsonUtils.fromJson(videoContent, dataType)
            mAdapter.setList(videoBeans)
        } catch (e: Exception) {
            // When decoding fails, the list shows the empty layout instead of items.
            mAdapter.setEmptyView(R.layout.layout_empty)
        }
        // Decoding runs synchronously, so the loading indicator ends here on both outcomes.
        dismissLoading()
    }


    inner class ProxyClick {

        fun clickBack() {
            finish()
        }

        fun clickPdf() {
            val intent = Intent(this@GuideVideoActivity, GuidePdfActivity::class.java)
            intent.putExtra("pdfTitle", pdfTitle)
            intent.putExtra("pdfLink", pdfLink)
            startActivity(intent)
        }

    }

}
