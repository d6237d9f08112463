/*
 * Shows reticule types in a two-column grid and lets the user choose one. initData shows a loading
 * dialog and asks the view model for the list matching the "reticuleType" extra. createObserver
 * fills the grid and hides the dialog once the list arrives. Tapping an item records its position
 * plus one as the pending choice and marks only that item selected. Done enables only when the
 * choice differs from the current value, and then posts the choice to the shared eventViewModel
 * before closing.
 */
package com.zalrania.outdoor.ui.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.weight.recyclerview.GridItemDecoration
import com.zalrania.outdoor.data.model.ParamsSettingTypeViewModel
import com.zalrania.outdoor.data.model.bean.ParamsTypeBean
import com.zalrania.outdoor.databinding.ActivityParamsReticuleTypeSettingBinding
import com.zalrania.outdoor.ui.adapter.ParamsSettingReticuleTypeListAdapter

class ParamsSettingReticuleTypeActivity :
    BaseActivity<ParamsSettingTypeViewModel, ActivityParamsReticuleTypeSettingBinding>() {
    /**
     * Holds the pending choice (currentSelectValue), the value in effect (currentValue) and the
     * list source (paramsTypeObserver).
     */
    private val viewModel: ParamsSettingTypeViewModel by viewModels()
    /**
     * The adapter starts empty and is filled by the observer; lazy keeps one instance shared by
     * initData and createObserver.
     */
    private val paramsSettingReticuleTypeListAdapter: ParamsSettingReticuleTypeListAdapter by lazy {
        ParamsSettingReticuleTypeListAdapter(arrayListOf())
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Lets the layout's back and Done actions reach clickBack and clickDone.
        mDatabind.click = ProxyClick()
        setStatusBar()
        initData()

    }

    private fun setStatusBar() {
        ImmersionBar.with(this).titleBar(R.id.clTitle).statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor).statusBarDarkFont(!CacheUtil.isDayNight())
            .init()
    }

    private fun initData() {
        showLoading(getString(R.string.loading))
        // May be null when the extra is absent; the value is passed on unchanged.
        val stringExtra = intent.getStringExtra("reticuleType")
        viewModel.getReticuleTypeList(stringExtra)
        mDatabind.recyclerView.init(GridLayoutManager(this, 2), paramsSettingReticuleTypeListAdapter)
            .addItemDecoration(
                GridItemDecoration.Builder(this@ParamsSettingReticuleTypeActivity)
                    .setHorizontalSpan(R.dimen.offset_8)
                    .setVerticalSpan(R.dimen.offset_6)
                    .setColorResource(R.color.transform)
                    .setShowLastLine(false)
                    .build())
        paramsSettingReticuleTypeListAdapter.setOnItemClickListener { adapter, view, i ->

            // Reticule types are numbered from 1
            viewModel.currentSelectValue.value = (i + 1).toString()
            // Every flag is cleared first so exactly one item stays selected; the casts expect
            // each item to be a ParamsTypeBean.
            paramsSettingReticuleTypeListAdapter.data.forEachIndexed { index, any ->
                (any as ParamsTypeBean).isSelect = false
            }
            (paramsSettingReticuleTypeListAdapter.data[i] as ParamsTypeBean).isSelect = true

            // "Done" is only enabled when the selection differs from the current value
            if (!TextUtils.equals(
                    (paramsSettingReticuleTypeListAdapter.data[i] as ParamsTypeBean).number,
                    viewModel.currentValue.value
                )
            ) {
                // The test compares the tapped bean's number, not i + 1, with currentValue: if
                // currentValue is "3" and the tapped bean's number is "3", Done stays disabled.
                mDatabind.tvRightText.isEnabled = true
                mDatabind.tvRightText.setTextColor(
                    resources.getColor(R.color.preference_language_text_title_right_color)
                )
            } else {
                mDatabind.tvRightText.isEnabled = false
                mDatabind.tvRightText.setTextColor(
                    resources.getColor(R.color.preference_language_text_title_color)
                )
            }
            // A full refresh is used because the selection flags of any item may have changed.
            paramsSettingReticuleTypeListAdapter.notifyDataSetChanged()
        }
    }

    override fun createObserver() {
        viewModel.paramsTypeObserver.observe(this, Observer {
            // setList replaces the whole list; dismissLoading closes the dialog opened in
            // initData.
            paramsSettingReticuleTypeListAdapter.setList(it)
            dismissLoading()
        })
    }

    inner class ProxyClick {
        fun clickBack() {
            finish()
        }

        fun clickDone() {
            // Posts whatever currentSelectValue holds, normally the last tapped position plus one,
            // then closes without waiting for observers.
            eventViewModel.selectReticuleType.postValue(viewModel.currentSelectValue.value)
            finish()

        }
    }
}
