/*
 * Shows a list of ballistic entries loaded through the view model and opens
 * BallisticCalculationActivity to add or edit one. A swipe menu offers deletion. The cached device
 * agreement decides the path: when it is empty or "MATE", a confirmed deletion removes the row and
 * its LitePal records at once. Otherwise confirming calls deleteBallisticCalculation, and
 * bcDeleteResultObserver removes the row. The swipe handler stores the position, index and name in
 * the view model before the dialog appears, and both deletion paths read them back later.
 */
package com.zalrania.outdoor.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.ext.loadListData
import com.zalrania.outdoor.app.ext.loadServiceInit
import com.zalrania.outdoor.app.ext.showLoading
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.weight.recyclerview.SpaceItemDecoration
import com.zalrania.outdoor.data.model.BallisticCalculationViewModel
import com.zalrania.outdoor.data.model.bean.BallisticCalculationBean
import com.zalrania.outdoor.databinding.ActivityBallisticCalculationListBinding
import com.zalrania.outdoor.ui.adapter.BallisticCalculationAdapter
import com.kingja.loadsir.core.LoadService
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import org.litepal.LitePal

/**
 * 弹道列表页
 */
class BallisticCalculationListActivity : BaseActivity<BallisticCalculationViewModel, ActivityBallisticCalculationListBinding>(), DialogUtil.OnDialogConfirm {
    /**
     * Holds the clicked position and delete name that the swipe handler, onConfirmCallback and the
     * delete-result observer share.
     */
    private val viewModel: BallisticCalculationViewModel by viewModels()

    //弹道列表adapter
    private val mAdapter: BallisticCalculationAdapter by lazy { BallisticCalculationAdapter(arrayListOf()) }

    //界面状态管理者
    private lateinit var loadsir: LoadService<Any>

    override fun initView(savedInstanceState: Bundle?) {
        // Dark status bar text is used only when CacheUtil.isDayNight is false.
        ImmersionBar.with(this).titleBar(R.id.baseTitle).statusBarColor(R.color.statusBarColor).navigationBarColor(R.color.navigationBarColor).statusBarDarkFont(!CacheUtil.isDayNight).init()
        mDatabind.click = ProxyClick()
        mDatabind.baseTitle.title = getString(R.string.bc)
        mDatabind.baseTitle.ivBack.setOnClickListener { finish() }
        mDatabind.baseTitle.ivOther.visibility = View.VISIBLE
        // In the empty or "MATE" mode the add button starts enabled; in the other mode it stays
        // disabled until bcCountValueObserver enables it.
        if (TextUtils.isEmpty(CacheUtil.getDeviceAgreement()) || TextUtils.equals(CacheUtil.getDeviceAgreement(), "MATE")) {
            mDatabind.baseTitle.ivOther.isEnabled = true
            mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_inquiry_add)
        } else {
            mDatabind.baseTitle.ivOther.isEnabled = false
            mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_add_no_click)
        }
        mDatabind.baseTitle.ivOther.setOnClickListener {
            val intent = Intent(this, BallisticCalculationActivity::class.java)
            // Passes the current number of rows to the editor as bcCount.
            intent.putExtra("bcCount",mAdapter.data.size)
            startActivity(intent)
        }
        initData()
    }

    private fun initData() {
        // The retry action of the load-state view shows loading and reloads the list.
        loadsir = loadServiceInit(mDatabind.swipeRefresh) {
            showLoading(loadsir)
            viewModel.getBallisticCalculation(true)
        }
        //侧滑删除
        mDatabind.recyclerView.setSwipeMenuCreator(SwipeMenuCreator { _, rightMenu, _ ->
            val deleteItem = SwipeMenuItem(this)
            deleteItem.setBackgroundColor(resources.getColor(R.color.inquiry_text_color_d02323))
                .setImage(R.mipmap.ic_delete_white)
                .setHeight(MATCH_PARENT)
                .setWidth(170)
            rightMenu.addMenuItem(deleteItem)
        })
        //侧滑删除点击
        mDatabind.recyclerView.setOnItemMenuClickListener(OnItemMenuClickListener { menuBridge, position ->
            viewModel.clickCurrentPosition.value = position
            menuBridge.closeMenu()
            if (TextUtils.isEmpty(CacheUtil.getDeviceAgreement()) || TextUtils.equals(CacheUtil.getDeviceAgreement(), "MATE")) {
                //离线模式
                val bcNameValue = mAdapter.data[position].value!!.split("#")[1]
                viewModel.bcIndexValue.value = mAdapter.data[position].index
                viewModel.bcDeleteNameValue.value = bcNameValue
                DialogUtil.deleteDialog(
                    this,
                    getString(R.string.bc_delete, bcNameValue)
                )
                DialogUtil.setOnDialogConfirmCallBack(this)
            } else {
                //非离线模式=>在线模式
                if (mAdapter.data.size == 1){
                    DialogUtil.baseRemindDialog(this,getString(R.string.bc_delete_remind),null)
                    DialogUtil.setOnDialogConfirmCallBack(this)
                } else {
                    val bcNameValue = mAdapter.data[position].value!!.split("#")[1]
                    viewModel.bcIndexValue.value = mAdapter.data[position].index
                    viewModel.bcDeleteNameValue.value = bcNameValue
                    DialogUtil.deleteDialog(
                        this,
                        getString(R.string.bc_delete, bcNameValue)
                    )
                    DialogUtil.setOnDialogConfirmCallBack(this)
                }
            }
        })
        // Adds 4 dp of spacing between rows.
        mDatabind.recyclerView.init(LinearLayoutManager(this), mAdapter).addItemDecoration(SpaceItemDecoration(0, ConvertUtils.dp2px(4f), true))
        mDatabind.swipeRefresh.init { viewModel.getBallisticCalculation(true) }
        //列表项点击事件
        mAdapter.setOnItemClickListener { _, _, position ->
            viewModel.clickCurrentPosition.value = position
            val intent = Intent(this, BallisticCalculationActivity::class.java)
            intent.putExtra("bcCount",mAdapter.data.size)
            viewModel.bcParamsCountValue.value?.let { intent.putExtra("bcParamsCount", it) }
            val bcData = mAdapter.data[position]
            val bundle = Bundle()
            bundle.putParcelable("item",bcData)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // The first load runs 300 ms after setup and shows the loading state before fetching.
        Handler(Looper.getMainLooper()).let {
            it.postDelayed({
                showLoading(loadsir)
                viewModel.getBallisticCalculation(true)
            }, 300)
        }
    }

    inner class ProxyClick {

    }

    override fun createObserver() {
        //本地弹道数量
        viewModel.bcCountValueObserver.observe(this) {
            // Adding is allowed only for counts 1 through 4, so 0 or 5 disables the button. Each
            // count update also requests the details.
            if (it in 1..4) {
                mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_inquiry_add)
                mDatabind.baseTitle.ivOther.isEnabled = true
            } else {
                mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_add_no_click)
                mDatabind.baseTitle.ivOther.isEnabled = false
            }
            viewModel.getBallisticCalculationDetail()
        }
        //本地弹道列表
        viewModel.bcListDataState.observe(this) {
            // loadListData applies the list state to the adapter, load service, recycler view and
            // refresh layout. It uses inquiry_no_content as the empty-state text.
            loadListData(
                it,
                mAdapter,
                loadsir,
                mDatabind.recyclerView,
                mDatabind.swipeRefresh,
                resources.getString(R.string.inquiry_no_content)
            )
        }
        //弹道删除结果
        viewModel.bcDeleteResultObserver.observe(this) { result ->
            //删除成功
            if (result) {
                //通知adapter更新数据
                mAdapter.notifyItemRemoved(viewModel.clickCurrentPosition.value!!)
                mAdapter.data.removeAt(viewModel.clickCurrentPosition.value!!)
                //本地数据库删除数据
                LitePal.deleteAll(
                    BallisticCalculationBean::class.java,
                    "name = ?",
                    viewModel.bcDeleteNameValue.value
                )
            }
            // The add button is re-evaluated from the adapter size whether or not the deletion
            // succeeded, using the same 1 through 4 rule. Loading is then dismissed.
            if (mAdapter.data.size in 1..4) {
                mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_inquiry_add)
                mDatabind.baseTitle.ivOther.isEnabled = true
            } else {
                mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_add_no_click)
                mDatabind.baseTitle.ivOther.isEnabled = false
            }
            dismissLoading()
        }
        viewModel.connectStateObserver.observe(this) {
            // A false connection state stops the pull-to-refresh spinner; true leaves it
            // unchanged.
            if (!it) mDatabind.swipeRefresh.isRefreshing = false
        }
        //监听弹道列表刷新
        eventViewModel.noticeBCListUpdate.observeInActivity(this) {
            showLoading(loadsir)
            viewModel.getBallisticCalculation(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the confirm callback that the swipe handler registered with DialogUtil.
        DialogUtil.setOnDialogConfirmCallBack(null)
    }

    /**
     * 删除弹道dialog确定点击事件
     */
    override fun onConfirmCallback(
        dialogName: String,
        editName: String,
        editHeight: String?
    ) {
        // Only the "DELETE" dialog triggers work; confirmations from any other dialog name are
        // ignored.
        if (dialogName == "DELETE") {
            if (TextUtils.isEmpty(CacheUtil.getDeviceAgreement()) || TextUtils.equals(CacheUtil.getDeviceAgreement(), "MATE")) {
                //离线模式
                //当前列表点击item，点击弹窗确定，当前点击item从列表移除，并作删除处理
                mAdapter.notifyItemRemoved(viewModel.clickCurrentPosition.value!!)
                mAdapter.data.removeAt(viewModel.clickCurrentPosition.value!!)
                //本地数据库删除数据
                LitePal.deleteAll(
                    BallisticCalculationBean::class.java,
                    "name = ?",
                    viewModel.bcDeleteNameValue.value
                )
                // Removing the last row posts a list update, which this activity observes and
                // answers with a reload, so the empty state is shown.
                if (mAdapter.data.isEmpty()) {
                    eventViewModel.noticeBCListUpdate.postValue(true)
                }
            } else {
                //非离线模式
                showLoading()
                viewModel.deleteBallisticCalculation()
            }
        }
    }
}
