/*
 * Shows one category of maintenance guides as a two-column grid and opens each guide in a video or
 * PDF screen. The category id travels in the fragment arguments and is copied into GuideViewModel
 * in initView. getCurrentClassIdData is called on first lazy load, on retry from the load-state
 * page and when the footer asks for more. Results come back through guideClassListData, and
 * loadListData passes them to the adapter, the load-state page and the refresh layout.
 */
package com.zalrania.outdoor.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseFragment
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.ext.initFooter
import com.zalrania.outdoor.app.ext.loadListData
import com.zalrania.outdoor.app.ext.loadServiceInit
import com.zalrania.outdoor.app.ext.showLoading
import com.zalrania.outdoor.app.network.stateCallback.ListDataUiState
import com.zalrania.outdoor.app.weight.recyclerview.DefineLoadMoreView
import com.zalrania.outdoor.app.weight.recyclerview.GridItemDecoration
import com.zalrania.outdoor.data.model.GuideViewModel
import com.zalrania.outdoor.data.model.bean.GuideListResponse
import com.zalrania.outdoor.databinding.FragmentDeviceListBinding
import com.zalrania.outdoor.ui.activity.GuidePdfActivity
import com.zalrania.outdoor.ui.activity.GuideVideoActivity
import com.zalrania.outdoor.ui.adapter.GuideListAdapter
import com.kingja.loadsir.core.LoadService

/**
 * 维护指南列表 Fragment，按分类 ID 加载
 */
class GuideListFragment() : BaseFragment<GuideViewModel, FragmentDeviceListBinding>() {

    private var footView: DefineLoadMoreView? = null

    /**
     * Assigned in initView; lazyLoadData and the retry callback use it, so calling them before
     * initView throws UninitializedPropertyAccessException.
     */
    private lateinit var loadsir: LoadService<Any>

    /**
     * Read from the arguments on each access; missing arguments or key give an empty id.
     */
    private val currentClassId: String
        get() = arguments?.getString("classifyId") ?: ""

    private val mAdapter: GuideListAdapter by lazy { GuideListAdapter(arrayListOf()) }

    private val viewModel: GuideViewModel by viewModels()

    /**
     * The id is kept in the arguments, so an instance that the system rebuilds through the no-arg
     * constructor still loads its own classify id.
     */
    constructor(classifyId: String) : this() {
        arguments = Bundle().apply { putString("classifyId", classifyId) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Set before any request so every getCurrentClassIdData call uses this fragment's
        // category.
        viewModel.classifyId.value = currentClassId
        loadsir = loadServiceInit(mDatabind.swipeRefresh) {
            //点击重试时触发的操作
            loadsir.showLoading()
            viewModel.getCurrentClassIdData()
        }

        //给RecyclerView设置适配器
        mDatabind.recyclerView.init(GridLayoutManager(context, 2), mAdapter, false).apply {
            addItemDecoration(GridItemDecoration.Builder(this@GuideListFragment.context)
                .setHorizontalSpan(R.dimen.offset_10)
                .setVerticalSpan(R.dimen.offset_8)
                .setColorResource(R.color.transform)
                .setShowLastLine(false)
                .build())
            footView = initFooter {
                //上拉加载时触发的操作
                viewModel.getCurrentClassIdData()
            }
        }
        //初始化下拉刷新
        mDatabind.swipeRefresh.init {
            //下拉刷新触发的操作
            eventViewModel.noticeGuideUpdate.postValue(true)
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.data[position]
            // Null or empty links become empty, links containing "https:" pass unchanged, and
            // anything else is treated as a path, so "a.pdf" gets the fixed file host prefixed.
            val pdfLink = if (TextUtils.isEmpty(item.link)){
                ""
            }else if (item.link?.contains("https:") == true){
                item.link
            }else{
                "https://guide-files.example/${item.link}"
            }

            // TextUtils.isEmpty treats null as empty, so a null title is sent as an empty string.
            val pdfTitle = if (TextUtils.isEmpty(item.title)) "" else item.title

            // A guide with any video content opens the video screen, which still gets the PDF link
            // and title; only guides without videos open the PDF screen.
            if (!TextUtils.isEmpty(item.videos) ){
                //视频
                val intent = Intent(mAdapter.context, GuideVideoActivity::class.java)
                intent.putExtra("videoTitle","${item.equipmentName}-${item.modelName}")
                intent.putExtra("pdfLink",pdfLink)
                intent.putExtra("pdfTitle",pdfTitle)
                intent.putExtra("videoContent",item.videos)
                startActivity(intent)

            }else{
                //pdf
                val intent = Intent(mAdapter.context, GuidePdfActivity::class.java)
                intent.putExtra("pdfTitle",pdfTitle)
                intent.putExtra("pdfLink",pdfLink)

                startActivity(intent)

            }


        }
    }

    override fun lazyLoadData() {
        //调用刷新
        loadsir.showLoading()
        viewModel.getCurrentClassIdData()
    }

    override fun createObserver() {
        // Observed with the view lifecycle, so updates stop when the view is destroyed and resume
        // on a new view.
        viewModel.guideClassListData.observe(viewLifecycleOwner, Observer { resultState ->
            //设置请求状态，包含请求失败、成功、加载中等状态
            val listData: ListDataUiState<GuideListResponse> = resultState
            //解析结果，并将请求的数据或者请求异常结果回调给UI层
            loadListData(listData, mAdapter, loadsir, mDatabind.recyclerView, mDatabind.swipeRefresh)
        })
    }


}
