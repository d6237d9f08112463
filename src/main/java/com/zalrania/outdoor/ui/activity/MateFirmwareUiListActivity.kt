/*
 * Lets the user pick one UI language entry of a firmware model and hands the choice back through a
 * shared event view model. initView styles the system bars and calls initData. initData reads the
 * model and the current key from the intent, marks the entry whose key matches and fills the
 * adapter. The adapter's isSelect flags hold all selection state. The item click listener leaves
 * exactly one flag set and toggles the Done text, and clickDone posts every flagged entry before
 * closing.
 */
package com.zalrania.outdoor.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.weight.recyclerview.SpaceItemDecoration
import com.zalrania.outdoor.data.model.MateViewModel
import com.zalrania.outdoor.data.model.bean.MateFirmwareBean
import com.zalrania.outdoor.data.model.bean.UiBean
import com.zalrania.outdoor.databinding.ActivityMateUiListBinding
import com.zalrania.outdoor.ui.adapter.MateFirmwareAdapter

/**
 * Mate Firmware  Ui list
 */
class MateFirmwareUiListActivity : BaseActivity<MateViewModel, ActivityMateUiListBinding>() {

    /**
     * Its data list is read back by the click listener and by clickDone, so the isSelect flags on
     * those items are the only record of the choice.
     */
    private val mAdapter by lazy { MateFirmwareAdapter(mutableListOf()) }
    /**
     * Key of the entry currently in use, or null or empty when the caller passed none; each entry
     * key is compared with it to decide whether Done may be pressed.
     */
    private var languageKey: String? = null
    private var itemData : MateFirmwareBean? = null

    override fun initView(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ImmersionBar.with(this)
            .titleBar(R.id.clTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()
        mDatabind.click = ProxyClick()
        initData()
    }

    private fun initData() {
        mDatabind.recyclerView.init(LinearLayoutManager(this), mAdapter).addItemDecoration(SpaceItemDecoration(0, ConvertUtils.dp2px(4f), true))
        languageKey = intent.getStringExtra("languageValue")
        // itemData may be null when the extra is missing, in which case the title and list stay
        // empty and only the click listener is set up.
        itemData = intent.getParcelableExtra<MateFirmwareBean>("itemData")
        itemData?.let {
            mDatabind.tvTitle.text = it.modelName
            // With a current key, the matching entry starts selected and Done is disabled, because
            // choosing it again changes nothing; for example languageKey "en" with entries "en"
            // and "de" marks only "en".
            if (!TextUtils.isEmpty(languageKey)) {
                for (ui in it.ui) {
                    if (TextUtils.equals(languageKey,ui.key)){
                        ui.isSelect = true
                        mDatabind.tvRightText.isEnabled = false
                        mDatabind.tvRightText.setTextColor(resources.getColor(R.color.preference_language_text_title_color))
                    }
                }
            } else{
                // Without a current key nothing starts selected, so Done stays disabled until an
                // item is tapped.
                mDatabind.tvRightText.isEnabled = false
                mDatabind.tvRightText.setTextColor(resources.getColor(R.color.preference_language_text_title_color))
            }
            mAdapter.setList(it.ui)
        }

        // Done is enabled only when the tapped entry's key differs from the current key, or
        // whenever there is no current key.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (!TextUtils.isEmpty(languageKey)){
                if (TextUtils.equals(languageKey,mAdapter.data[position].key)){
                    mDatabind.tvRightText.isEnabled = false
                    mDatabind.tvRightText.setTextColor(resources.getColor(R.color.preference_language_text_title_color))
                }else{
                    mDatabind.tvRightText.isEnabled = true
                    mDatabind.tvRightText.setTextColor(resources.getColor(R.color.preference_language_text_title_right_color))
                }
            }else{
                mDatabind.tvRightText.isEnabled = true
                mDatabind.tvRightText.setTextColor(resources.getColor(R.color.preference_language_text_title_right_color))
            }
            // Clears every flag before setting the tapped one, so after any tap clickDone finds a
            // single selected entry.
            for (ui in mAdapter.data) {
                ui.isSelect = false
            }
            mAdapter.data[position].isSelect = true
            // A full refresh redraws both the previously selected row and the new one, whose old
            // position is not tracked.
            mAdapter.notifyDataSetChanged()
        }
    }

    inner class ProxyClick {
        fun clickBack(){ finish() }

        fun clickDone(){
            for (ui in mAdapter.data) {
                if (ui.isSelect) {
                    // postValue delivers the key and value pair to observers of
                    // mateSelectLanguage; finish() runs afterwards in every case, so Done with
                    // nothing flagged simply closes.
                    eventViewModel.mateSelectLanguage.postValue(UiBean(ui.key,ui.value))
                }
            }
            finish()
        }
    }
}
