/*
 * Shows guide categories as a tabbed pager, loading them through the view model and switching
 * between the pager, an empty view and an error view. Each time guideTypeMap emits a non-empty
 * map, the tabs and pages are rebuilt, one GuideListFragment per entry. The selected page is
 * stored in viewModel.currentPosition by the page callback and reapplied after each rebuild. A
 * reload starts at setup, on a tap on the empty or error view, and when eventViewModel posts
 * noticeGuideUpdate.
 */
package com.zalrania.outdoor.ui.fragment

import android.text.TextUtils
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.android.jetpackmvvm.ext.view.gone
import com.android.jetpackmvvm.ext.view.visible
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseFragment
import com.zalrania.outdoor.app.ext.bindViewPager2
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.data.model.GuideViewModel
import com.zalrania.outdoor.databinding.FragmentGuideBinding

class GuideFragment : BaseFragment<GuideViewModel, FragmentGuideBinding>() {
    /**
     * This fragment-scoped instance is the only view model that this file loads from and observes;
     * eventViewModel only triggers reloads.
     */
    private val viewModel: GuideViewModel by viewModels()
    /**
     * Kept index-aligned with mDataList: tab title i belongs to page i, so both lists are always
     * cleared and filled together.
     */
    var fragments = arrayListOf<Fragment>()
    var mDataList = arrayListOf<String>()

    override fun initView(savedInstanceState: Bundle?) {
        // Dark status-bar text is used whenever CacheUtil.isDayNight() returns false.
        ImmersionBar.with(this)
            .titleBar(R.id.titleBar)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()


        mDatabind.setClick(ProxyClick())
        mDatabind.titleBar.setClick(ProxyClick())
        addLoadingObserve(viewModel)
        // From the first page, also when the view model outlived a rebuilt screen.
        viewModel.getGuideList(true)

        mDatabind.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Storing the position lets the rebuild in createObserver put the user back on the
                // same tab after a reload.
                viewModel.currentPosition.value = position
            }
        })

        // Tapping the empty or error view reloads the guide list
        mDatabind.inEmpty.llEmpty.setOnClickListener { viewModel.getGuideList(true) }
        mDatabind.inError.llError.setOnClickListener { viewModel.getGuideList(true) }
    }

    override fun createObserver() {
        viewModel.guideTypeMap.observe(this) {
            if (!it.isNullOrEmpty()) {
                mDatabind.magicIndicator.visible()
                mDatabind.viewPager.visible()
                mDatabind.inError.llError.gone()
                mDatabind.inEmpty.llEmpty.gone()

                // Clearing first stops a repeated emission, such as one after a guide update
                // notice, from appending duplicate tabs.
                mDataList.clear()
                fragments.clear()
                it.forEach {
                    // Entries with an empty key are skipped, so a map of 3 entries with one "" key
                    // yields 2 tabs.
                    if (!TextUtils.isEmpty(it.key)) {
                        mDataList.add(it.key)
                        fragments.add(GuideListFragment(it.value))
                    }
                }
                mDatabind.viewPager.init(this@GuideFragment, fragments)
                mDatabind.magicIndicator.bindViewPager2(mDatabind.viewPager, mDataList)
                mDatabind.viewPager.adapter?.notifyDataSetChanged()
                // A limit equal to the page count keeps every page alive, so switching tabs does
                // not recreate its list.
                mDatabind.viewPager.offscreenPageLimit = fragments.size
                // The non-null assertion requires currentPosition to hold a value before the first
                // map arrives.
                mDatabind.magicIndicator.onPageSelected(viewModel.currentPosition.value!!)
                mDatabind.viewPager.currentItem = viewModel.currentPosition.value!!
            }
        }

        // Empty result shows the empty view; otherwise show the error view and fall back to local data
        viewModel.guideClassListData.observe(this) {
            if (it.isSuccess && it.listData.isEmpty()) {
                mDatabind.magicIndicator.gone()
                mDatabind.viewPager.gone()
                mDatabind.inError.llError.gone()
                mDatabind.inEmpty.llEmpty.visible()
            } else {
                mDatabind.magicIndicator.gone()
                mDatabind.viewPager.gone()
                mDatabind.inError.llError.visible()
                mDatabind.inEmpty.llEmpty.gone()

                viewModel.loadLocalData()
            }
        }

        // Each update notice triggers a fresh load from the first page.
        eventViewModel.noticeGuideUpdate.observeInFragment(this) {
            viewModel.getGuideList(true)
        }

    }

    inner class ProxyClick {

    }
}
