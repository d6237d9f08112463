/*
 * Shows a paged list of inquiry records for a chosen year and month, with swipe-to-delete, an add
 * button, navigation to a detail screen and a media preview. The month filter lives in
 * viewModel.timeValue and is set from today's date at start and on pull-to-refresh, or from the
 * time picker. Each change calls getInquiryList(true) to reload; the footer calls
 * getInquiryList(false) to load the next page. Results come back through inquiryListDataState,
 * which createObserver renders. clickCurrentPosition records the last row acted on, so the delete
 * response and the list-update event can remove that row later.
 */
package com.zalrania.outdoor.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.jetpackmvvm.ext.parseState
import com.android.jetpackmvvm.network.NetworkUtil
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.ConvertUtils
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.ext.initFooter
import com.zalrania.outdoor.app.ext.loadListData
import com.zalrania.outdoor.app.ext.loadServiceInit
import com.zalrania.outdoor.app.ext.showLoading
import com.zalrania.outdoor.app.getEventViewModel
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DatetimeUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.ErrorUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.app.weight.recyclerview.DefineLoadMoreView
import com.zalrania.outdoor.app.weight.recyclerview.SpaceItemDecoration
import com.zalrania.outdoor.data.model.InquiryViewModel
import com.zalrania.outdoor.data.model.bean.LocalAlbumPlusBean
import com.zalrania.outdoor.databinding.ActivityInquiryBinding
import com.zalrania.outdoor.ui.adapter.InquiryAdapter
import com.kingja.loadsir.core.LoadService
import com.yanzhenjie.recyclerview.SwipeMenuItem
import java.util.Calendar
import java.util.Date

class InquiryActivity : BaseActivity<InquiryViewModel, ActivityInquiryBinding>(),DialogUtil.OnDialogConfirm {
    /**
     * This delegate, not any model the base class may create, is the one every call and observer
     * in this activity uses.
     */
    private val viewModel: InquiryViewModel by viewModels()

    /**
     * 加载loading
     */
    private lateinit var loadsir: LoadService<Any>

    /**
     * 上拉加载更多
     */
    private var footView: DefineLoadMoreView? = null

    /**
     * Created lazily with an empty list; loadListData fills it, and row clicks, menu clicks and
     * deletes all index into mAdapter.data by position.
     */
    private val mAdapter: InquiryAdapter by lazy { InquiryAdapter(arrayListOf()) }

    /**
     * Built once in initCustomTimePicker and shown by ProxyClick.clickSelectDate; the picker's own
     * buttons reach it through this field.
     */
    private var pvCustomTime: TimePickerView? = null

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight)
            .init()

        mDatabind.click = ProxyClick()

        mDatabind.baseTitle.setTitle(getString(R.string.inquiry_title))
        mDatabind.baseTitle.ivBack.setOnClickListener {
            finish()
        }
        mDatabind.baseTitle.ivOther.visibility = View.VISIBLE
        mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_inquiry_add)
        mDatabind.baseTitle.ivOther.setOnClickListener {
            //去添加
            startActivity(Intent(this, InquiryDetailActivity::class.java).apply {
                putExtra("type", 1)
            })
        }

        initData()

        initCustomTimePicker()
    }

    private fun initData() {
        // Only the first four characters of the formatted current date are shown as the label,
        // while the full formatted value becomes the filter below.
        mDatabind.tvDate.text = DatetimeUtil.formatDate(Date(), DatetimeUtil.DATE_YY_MM).substring(0, 4)

        viewModel.timeValue.value = DatetimeUtil.formatDate(Date(), DatetimeUtil.DATE_YY_MM)

        val swipeRefreshLayout = mDatabind.swipeRefresh
        //初始化 LoadService
        loadsir = loadServiceInit(swipeRefreshLayout) {
            //点击重试时触发的操作
            loadsir.showLoading()
            viewModel.getInquiryList(true)
        }

        mDatabind.recyclerView.apply {
            // Each row gets one right-side menu item, so the menu click below only ever means
            // delete.
            setSwipeMenuCreator { _, rightMenu, _ ->
                val deleteItem = SwipeMenuItem(this@InquiryActivity)
                    .setBackgroundColor(
                        this@InquiryActivity.resources.getColor(R.color.inquiry_text_color_d02323)
                    )
                    .setImage(R.mipmap.ic_delete_white)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(170)
                rightMenu.addMenuItem(deleteItem) // 添加菜单到右侧。
            }
            // Stores the row's id and position before closing the menu and deleting, because
            // inquiryDelete reads idValue and the delete observer removes the row at
            // clickCurrentPosition.
            setOnItemMenuClickListener { menuBridge, adapterPosition ->
                viewModel.idValue.value = mAdapter.data[adapterPosition].id
                viewModel.clickCurrentPosition.value = adapterPosition

                menuBridge.closeMenu() // 关闭被点击的菜单。
                viewModel.inquiryDelete()
            }
        }

        mDatabind.recyclerView.init(LinearLayoutManager(this), mAdapter).apply {
            addItemDecoration(SpaceItemDecoration(0, ConvertUtils.dp2px(4f), true))
            //初始化FootView
            footView = initFooter {
                //上拉加载时触发的操作
                viewModel.getInquiryList(false)
            }
        }

        //初始化 SwipeRefresh
        mDatabind.swipeRefresh.init {
            //该方法为扩展函数
            viewModel.timeValue.value = DatetimeUtil.formatDate(Date(), DatetimeUtil.DATE_YY_MM)
            // Refresh resets the filter to the current month, discarding any month picked earlier,
            // and the label follows the new value.
            mDatabind.tvDate.text = viewModel.timeValue.value!!.substring(0, 4)
            viewModel.getInquiryList(true)
        }

        // The position is saved so that a later noticeInquiryListUpdate event can remove this row
        // if the detail screen reports it gone.
        mAdapter.setOnItemClickListener { _, _, position ->
            viewModel.clickCurrentPosition.value = position

            startActivity(Intent(this, InquiryDetailActivity::class.java).apply {
                putExtra("type", 2)
                putExtra("id", mAdapter.data[position].id)
            })
        }

        mAdapter.addChildClickViewIds(
            R.id.oneLlImageview,
            R.id.twoLlOneImageview,
            R.id.twoLlTwoImageview,
            R.id.threeLlOneImageview,
            R.id.threeLlTwoImageview,
            R.id.threeLlThreeImageview,
            R.id.threeLlFourImageview,
        )
        // Builds the media list first, from pictures and then videos. Each comma-separated entry
        // gets the base URL prefix, so a pictureUrl of "a.jpg,b.jpg" adds two beans. Empty fields
        // and the literal text "null" add nothing.
        mAdapter.setOnItemChildClickListener { _, view, position ->  
            val list: ArrayList<LocalAlbumPlusBean> = ArrayList() 
            if (!TextUtils.isEmpty(mAdapter.data[position].pictureUrl)
                && !TextUtils.equals(mAdapter.data[position].pictureUrl,"null")) {
                mAdapter.data[position].pictureUrl?.split(",")?.forEach { 
                    val bean = LocalAlbumPlusBean()
                    bean.filePath = "https://inquiry-files.example/" + it
                    list.add(bean)
                }
            }
            if (!TextUtils.isEmpty(mAdapter.data[position].videoUrl)
                && !TextUtils.equals(mAdapter.data[position].videoUrl,"null")) {
                mAdapter.data[position].videoUrl?.split(",")?.forEach {
                    val bean = LocalAlbumPlusBean()
                    bean.filePath = "https://inquiry-files.example/" + it
                    list.add(bean)
                }
            }
            when (view.id) {
                R.id.oneLlImageview,
                R.id.twoLlOneImageview,
                R.id.twoLlTwoImageview,
                R.id.threeLlOneImageview,
                R.id.threeLlTwoImageview,
                R.id.threeLlThreeImageview,
                R.id.threeLlFourImageview -> {
                    // A row with no media opens the detail screen, in the same way as a plain row
                    // click, instead of an empty preview.
                    if (list.isEmpty()) {
                        viewModel.clickCurrentPosition.value = position

                        startActivity(Intent(this, InquiryDetailActivity::class.java).apply {
                            putExtra("type", 2)
                            putExtra("id", mAdapter.data[position].id)
                        })
                    } else {
                        //去预览
                        startActivity(
                            Intent(
                                this,
                                InquiryPreviewActivity::class.java
                            ).apply {
                                val item = mAdapter.data[position]

                                val bundle = Bundle()
                                bundle.putParcelable("itemData", item)
                                putExtras(bundle)

                                // The preview receives the whole row as itemData plus the combined
                                // picture-then-video list, whichever thumbnail was tapped.
                                putParcelableArrayListExtra("data", list)
                                putExtra("type", 1)
                            })
                    }
                }
            }
        }

        // The first load waits 300 ms. The guard skips it if the activity was closed during the
        // delay, and without a network connection the error dialog is shown instead of a request.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isFinishing || isDestroyed) return@postDelayed
            if (NetworkUtil.isNetworkAvailable(this)) {
                loadsir.showLoading()
                viewModel.getInquiryList(true)
            } else {
                //显示网络异常提示框
                DialogUtil.baseNetWorkErrorDialog(this,getString(R.string.login_error_network))
                DialogUtil.setOnDialogConfirmCallBack(this)
            }
        },300)
    }

    private fun initCustomTimePicker() {
        // Calendar months are zero-based, and with the default lenient calendar day 0 rolls back
        // to the last day of the previous month. So month index 1 with day 0 lands on the last day
        // of month index 0, and month index 12 with day 0 lands on the last day of month index 11.
        val selectedDate = Calendar.getInstance()//当前日期
        val startDate = Calendar.getInstance()
        startDate.set(2022, 1, 0)
        val endDate = Calendar.getInstance()
        endDate.set(2024, 12, 0)

        //时间选择器 ，自定义布局
        pvCustomTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            loadsir.showLoading()
            // Picking a month replaces the filter and reloads from the first page, showing the
            // loading view until the list result arrives.
            mDatabind.tvDate.text = DatetimeUtil.formatDate(date, DatetimeUtil.DATE_YY_MM).substring(0, 4)
            viewModel.timeValue.value = DatetimeUtil.formatDate(date, DatetimeUtil.DATE_YY_MM)
            viewModel.getInquiryList(true)
        }).apply {
            setDate(selectedDate)
            setRangDate(startDate, endDate)
            setLayoutRes(R.layout.pickerview_custom_time) {
                val ivFinish =
                    it.findViewById<ImageView>(R.id.ivFinish)
                val ivCancel =
                    it.findViewById<ImageView>(R.id.ivCancel)
                ivFinish.setOnClickListener {
                    // returnData passes the wheel's current date to the OnTimeSelectListener
                    // above; cancel only dismisses, so the filter stays unchanged.
                    pvCustomTime?.returnData()
                    pvCustomTime?.dismiss()
                }
                ivCancel.setOnClickListener { pvCustomTime?.dismiss() }
            }
            setContentTextSize(18)
            isCyclic(false)
            setTextColorOut(resources.getColor(R.color.inquiry_text_color_808080))
            setTextColorCenter(resources.getColor(R.color.inquiry_text_color_2c2d2e))
            // Only the first two wheels (year and month) are shown, which matches the year-month
            // filter this screen uses.
            setType(booleanArrayOf(true, true, false, false, false, false))
            setLabel("", "", "", "", "", "")
            setLineSpacingMultiplier(1.5f)
            setTextXOffset(0, 0, 0, 0, 0, 0)
            isCenterLabel(false)
            setDividerColor(-0xdb5263)
        }.build()

    }

    override fun createObserver() {
        viewModel.inquiryListDataState.observe(this) {
            // loadListData renders both success and failure into the adapter, load state, footer
            // and refresh layout, using the given text for an empty result.
            loadListData(it, mAdapter, loadsir, mDatabind.recyclerView, mDatabind.swipeRefresh,
                resources.getString(R.string.inquiry_no_content)
            )
            if (!it.isSuccess) {
                // Any failure except code 2 also pops the network error dialog, whose confirm can
                // close this screen through onConfirmCallback.
                if (it.code != 2) {
                    //显示网络异常提示框
                    DialogUtil.baseNetWorkErrorDialog(this,getString(R.string.login_error_network))
                    DialogUtil.setOnDialogConfirmCallBack(this)
                }
            }
        }
        viewModel.inquiryDeleteObserver.observe(this) {
            parseState(it, {
                // Even a successful response removes the row only when its own code is 200; other
                // codes, like request failures, show a toast mapped from the code.
                if (it.code == 200) {
                    //移除当前数据
                    mAdapter.notifyItemRemoved(viewModel.clickCurrentPosition.value!!)
                    mAdapter.data.removeAt(viewModel.clickCurrentPosition.value!!)
                } else {
                    ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
                }
            }, {
                ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
            })
        }
        // true means the row opened from this list should be dropped locally at
        // clickCurrentPosition; false triggers a full reload from the first page.
        getEventViewModel().noticeInquiryListUpdate.observeInActivity(this) {
            //查询列表
            if (it) {
                mAdapter.notifyItemRemoved(viewModel.clickCurrentPosition.value!!)
                mAdapter.data.removeAt(viewModel.clickCurrentPosition.value!!)
            } else {
                viewModel.getInquiryList(true)
            }
        }
    }

    /**
     * Bound to the layout through mDatabind.click; the date label's click calls into it.
     */
    inner class ProxyClick {
        fun clickSelectDate() {
            //选择日期
            pvCustomTime?.show()
        }
    }

    /**
     * Closes the screen only when the confirmed dialog's second text equals the network error
     * message, which is the only dialog this activity registers for.
     */
    override fun onConfirmCallback(
        content: String,
        content1: String,
        content2: String?
    ) {
        if (content1 == getString(R.string.login_error_network)) {
            finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Sets the registered confirm callback back to null so a later dialog confirm is not
        // delivered to this destroyed activity.
        DialogUtil.setOnDialogConfirmCallBack(null)
    }
}
