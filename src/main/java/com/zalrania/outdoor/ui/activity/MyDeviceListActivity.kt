/*
 * Shows the signed-in account's devices in a two-column grid with pull-to-refresh, paging and a
 * load-state page, and lets the user select devices and delete them. All list loads go through
 * viewModel.getMyDeviceList, where true restarts from the first page and false loads the next
 * page. The result arrives in createObserver and is handed to loadListData. Deletion is a
 * three-step flow: the title icon turns on selection mode, a second tap opens the confirm dialog,
 * and onConfirmCallback then calls deleteServer. The delete result triggers a fresh reload.
 */
package com.zalrania.outdoor.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.android.jetpackmvvm.ext.parseState
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.ext.initFooter
import com.zalrania.outdoor.app.ext.loadListData
import com.zalrania.outdoor.app.ext.loadServiceInit
import com.zalrania.outdoor.app.ext.showLoading
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.ErrorUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.app.weight.recyclerview.DefineLoadMoreView
import com.zalrania.outdoor.app.weight.recyclerview.GridItemDecoration
import com.zalrania.outdoor.data.model.MyDeviceViewModel
import com.zalrania.outdoor.data.model.bean.MyDeviceResponseBean
import com.zalrania.outdoor.databinding.ActivityProfileMyDeviceBinding
import com.zalrania.outdoor.ui.adapter.MyDeviceAdapter
import com.kingja.loadsir.core.LoadService
import org.litepal.LitePal

@Suppress("UNCHECKED_CAST")
class MyDeviceListActivity :
    BaseActivity<MyDeviceViewModel, ActivityProfileMyDeviceBinding>(), DialogUtil.OnDialogConfirm {

    /**
     * Assigned at the start of initData, before anything can show it; the retry lambda reads it
     * only when the user taps retry later.
     */
    private lateinit var loadsir: LoadService<Any>
    internal val viewModel: MyDeviceViewModel by viewModels()
    private lateinit var footView: DefineLoadMoreView

    private val mAdapter: MyDeviceAdapter by lazy { MyDeviceAdapter(arrayListOf()) }

    inner class ProxyClick {

    }

    override fun initView(savedInstanceState: Bundle?) {

        //状态栏透明和间距处理
        ImmersionBar.with(this)
            .titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight()).init()

        mDatabind.click = ProxyClick()

        mDatabind.baseTitle.setTitle(getString(R.string.profile_detail_my_device))

        // The delete icon starts hidden and is shown by the list observer only when the adapter
        // has items.
        mDatabind.baseTitle.ivOther.visibility = View.GONE
        mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_album_delete_select)
        mDatabind.baseTitle.ivBack.setOnClickListener { finish() }
        mDatabind.baseTitle.ivOther.setOnClickListener {
            deleteDevice()
        }

        //初始化列表参数
        initData()
    }

    private fun initData() {

        //初始化加载状态页
        loadsir = mDatabind.swipeRefresh.loadServiceInit {
            // 点击重试时触发的操作
            loadsir.showLoading()
            //获取列表数据
            viewModel.getMyDeviceList(true)
        }

        //初始化列表参数
        mDatabind.recyclerView.init(
            GridLayoutManager(this, 2),
            mAdapter,
            false
        ).addItemDecoration(
            GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.offset_8)
                .setVerticalSpan(R.dimen.offset_6)
                .setColorResource(R.color.transform)
                .setShowLastLine(false)
                .build()
        )

        // The footer callback asks for the next page rather than a refresh.
        footView = mDatabind.recyclerView.initFooter {
            //上拉加载
            viewModel.getMyDeviceList(false)
        }

        //初始化下拉刷新
        mDatabind.swipeRefresh.init {
            //触发刷新监听时请求数据
            viewModel.getMyDeviceList(true)
        }

        // Passes the tapped bean under "myDeviceList" and the current isNetworkValue to the detail
        // screen.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            viewModel.clickCurrentPosition.value = position
            val intent = Intent(this, MyDeviceDetailActivity::class.java)
            val item = adapter.data[position] as MyDeviceResponseBean
            val bundle = Bundle()
            bundle.putParcelable("myDeviceList", item)
            intent.putExtra("isNetworkValue", viewModel.isNetworkValue.value)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        //延迟加载列表
        Handler(Looper.getMainLooper()).postDelayed({
            loadsir.showLoading()
            // 获取列表数据
            viewModel.getMyDeviceList(true)
        }, 300)

        CacheUtil.isLogin()
    }


    override fun createObserver() {
        //获取账户设备列表
        viewModel.deviceListDataState.observe(this) {
            // Stamps each incoming bean with the current selection mode, so a page loaded while
            // selecting shows checkboxes too. This requires isOpenSelect to already hold a value.
            if (it.listData.isNotEmpty()) {
                it.listData.forEachIndexed { index, bean ->
                    bean as MyDeviceResponseBean
                    bean.isOpenSelect = viewModel.isOpenSelect.value!!
                }
            }

            loadListData(
                it, mAdapter, loadsir, mDatabind.recyclerView, mDatabind.swipeRefresh
            )
            // Recomputed after every load, so an empty result hides the delete icon.
            mDatabind.baseTitle.ivOther.visibility =
                if (mAdapter.data.isNotEmpty()) View.VISIBLE else View.GONE
        }

        //删除设备结果
        viewModel.deviceDetailDeleteObserver.observe(this) {
            // The success, non-200 and failure branches all reload from the first page, so the
            // list is refetched whatever the delete outcome.
            parseState(it, {
                if (it.code == 200) {
                    viewModel.getMyDeviceList(true)
                } else {
                    viewModel.getMyDeviceList(true)
                }
            }, {
                viewModel.getMyDeviceList(true)
            })
        }

        // A successful add closes this screen; any other code is shown as a mapped error toast.
        viewModel.addDeviceObserver.observe(this) {
            parseState(it, {
                if (it.code == 200) {
                    finish()
                } else {
                    ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
                }
            }, {
                ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
            })
        }

        // This event shows the loading page before refreshing, while noticeListUpdate below
        // refreshes without it.
        eventViewModel.noticeMyDeviceListUpdate.observeInActivity(this) {
            // 获取列表数据
            loadsir.showLoading()
            viewModel.getMyDeviceList(true)
        }

        eventViewModel.noticeListUpdate.observeInActivity(this) {
            viewModel.getMyDeviceList(true)
        }
    }

    /**
     * Two-state toggle on the title icon. When isOpenSelect is false, it enters selection mode on
     * every item. Otherwise it resets the icon and either asks to confirm deletion if any item is
     * selected, or leaves selection mode. A null isOpenSelect is not equal to false, so it takes
     * the second branch.
     */
    private fun deleteDevice() {
        if (viewModel.isOpenSelect.value == false) {
            mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_album_delete_click)
            viewModel.isOpenSelect.value = true
            mAdapter.data.forEach {
                it.isOpenSelect = true
            }
            mAdapter.notifyDataSetChanged()
        } else {
            mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_album_delete_select)
            // Becomes true as soon as any item is selected.
            var isAllNotSelect: Boolean = false
            mAdapter.data.forEach {
                if (it.isSelect) {
                    isAllNotSelect = true
                }
            }
            if (isAllNotSelect) {
                //删除弹框
                DialogUtil.deleteDialog(
                    this,
                    getString(R.string.dialog_delete_my_device_text)
                )
                // Registers this activity as the dialog's confirm handler; onDestroy clears it
                // again.
                DialogUtil.setOnDialogConfirmCallBack(this)
            } else {
                viewModel.isOpenSelect.value = false
                mAdapter.data.forEach {
                    it.isOpenSelect = false
                }
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DialogUtil.setOnDialogConfirmCallBack(null)
    }

    /**
     * Acts only when the dialog content is "DELETE" and ignores other confirmations.
     */
    override fun onConfirmCallback(title: String, content: String, handleType: String?) {
        if (TextUtils.equals(content, "DELETE")) {
            loadsir.showLoading()
            deleteServer()
        }
    }

    /**
     * Collects the ids of the selected items into a comma-separated string and removes their local
     * LitePal rows by pnCode. It then leaves selection mode and sends the server delete only if at
     * least one id was collected.
     */
    private fun deleteServer() {
        //开始删除
        val idBuilder = StringBuilder()
        mAdapter.data.forEachIndexed { index, it ->
            it as MyDeviceResponseBean
            if (it.isSelect) {
                idBuilder.append(it.ids)
                idBuilder.append(",")
                LitePal.deleteAll(
                    MyDeviceResponseBean::class.java,
                    "pnCode = ?",
                    it.pnCode
                )
            }
        }
        viewModel.isOpenSelect.value = false
        mAdapter.data.forEach {
            it.isOpenSelect = false
        }
        if (!TextUtils.isEmpty(idBuilder)) {
            // Drops the trailing comma: selected ids "a" and "b" build "a,b," and become "a,b".
            viewModel.idValue = idBuilder.substring(0, idBuilder.length - 1).toString()
            //发送删除请求
            viewModel.deleteMyDeviceList()
        }
    }

}
