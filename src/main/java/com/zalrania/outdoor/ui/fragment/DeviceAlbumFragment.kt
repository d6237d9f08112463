/*
 * Shows the device's album as a list of grouped files that are fetched over FTP and can be
 * downloaded one at a time. Loading asks the view model to connect, and the connection result then
 * picks a recent, photo or video query from a position shared by every instance. Tapping a child
 * file either reports that it is already local or, once all requested permissions are granted,
 * downloads it into a date-named folder and updates the item, its LitePal row and the event bus.
 * Event-bus observers keep the list in step with selection mode, deletions and download status
 * coming from other screens.
 */
package com.zalrania.outdoor.ui.fragment

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ThreadUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseFragment
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.ext.loadServiceInit
import com.zalrania.outdoor.app.ext.showEmpty
import com.zalrania.outdoor.app.ext.showLoading
import com.zalrania.outdoor.app.util.DatetimeUtil
import com.zalrania.outdoor.app.util.FileUtils
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.DeviceAlbumViewModel
import com.zalrania.outdoor.data.model.bean.DeviceAlbumDataBean
import com.zalrania.outdoor.data.model.bean.DeviceAlbumSubFileBean
import com.zalrania.outdoor.databinding.FragmentLocalAlbumBinding
import com.zalrania.outdoor.ui.adapter.DeviceAlbumAdapter
import com.zalrania.outdoor.ui.ftp.FtpClientManager
import com.zalrania.outdoor.ui.ftp.FtpClientUtil
import com.kingja.loadsir.core.LoadService
import org.litepal.LitePal
import java.io.File

class DeviceAlbumFragment : BaseFragment<DeviceAlbumViewModel, FragmentLocalAlbumBinding>() {
    companion object {
        /**
         * Held in the companion, so every instance shares it; the last value set decides which
         * query any instance runs after connecting, and values other than 0, 1 or 2 load nothing.
         */
        private var currentFragmentPosition: Int = 0

        /**
         * Also shared by every instance; while it is false, each noticeDeviceAlbumSelect event
         * makes this fragment reload.
         */
        private var isShow: Boolean = false
    }

    fun setIsActionSelect(index: Int) {
        currentFragmentPosition = index
    }

    fun isFragmentShow(show: Boolean) {
        isShow = show
    }

    private lateinit var loadsir: LoadService<Any>
    private val deviceAlbumAdapter: DeviceAlbumAdapter by lazy { DeviceAlbumAdapter(arrayListOf()) }
    private val viewModel: DeviceAlbumViewModel by viewModels()
    override fun initView(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // An empty VmPolicy replaces any earlier one, so no VM-level StrictMode checks stay
            // active for the process.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        }
        // Retry shows the loading state again and reconnects; the list itself only fills in later,
        // through ftpConnectObserver.
        loadsir = loadServiceInit(mDatabind.swipeRefresh) {
            //点击重试时触发的操作
            showLoading(loadsir)
            loadData()
        }
        val recyclerView = mDatabind.recyclerView
        recyclerView.init(LinearLayoutManager(context), deviceAlbumAdapter)
        //初始化刷新
        mDatabind.swipeRefresh.init {
            loadData()
        }
        //设置不能刷新
        mDatabind.swipeRefresh.isEnabled = false

        deviceAlbumAdapter.setOnItemClickListener { _, _, _ ->
            //item不进行响应
        }
        deviceAlbumAdapter.setChildClick { data, item, outPosition ->
            //判断是否打开了选择
            if (viewModel.isStartSelect.value == false) {
                //文件已下载到本地
                if (!TextUtils.isEmpty(item.filePath)) {
                    val string = getString(R.string.album_device_to_local_album)
                    ToastUtil.infoToast(string)
                    return@setChildClick
                } else {
                    val permissionList = arrayListOf<String>().apply {
                        this.add(Manifest.permission.READ_MEDIA_IMAGES)
                        this.add(Manifest.permission.READ_MEDIA_VIDEO)
                        this.add(Manifest.permission.READ_MEDIA_AUDIO)
                        this.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        this.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                    }
                    XXPermissions.with(this)
                        .permission(permissionList)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                // The download starts only when every permission in the list is
                                // granted; a partial grant returns without any message.
                                if (!all) {
                                    return
                                }
                                singleDownload(item, outPosition)
                            }
                        })
                }
            }
        }
        deviceAlbumAdapter.setSelectClick { _, data, _, outPosition ->
            selectAction(data, outPosition)
        }
    }

    /**
     * 单个文件下载
     *
     */
    private fun singleDownload(item: DeviceAlbumSubFileBean, outPosition: Int) {
        // Downloading is flagged before the transfer starts, and both onCompleted and onError
        // clear the flag again.
        eventViewModel.noticeDeviceAlbumDownloading.postValue(true)
        // The file time is reformatted from one date pattern to another, and the result names the
        // folder the file is saved into.
        val s = DatetimeUtil.convJsonDateToString(
            item.fileTime,
            DatetimeUtil.DATE_PATTERN_OTHER,
            DatetimeUtil.DATE_PATTERN
        )
        // Uses the first entry of clientList, so at least one FTP client must exist before a tap,
        // or this throws.
        FtpClientUtil.obtainAndStartDownloadFtpFilesTask(
            requireContext(),
            FtpClientManager.instance.clientList[0].client,
            item.fileDevicePath!!,
            item.ftpFiles.toTypedArray(),
            FileUtils.getAllFilePath() + "/" + s,
            object : FtpClientUtil.DownloadCallback {
                override fun onFileProgress(resPath: String, dstPath: String) {
                    Log.e("tag适配器", "onFileProgress")
                    // Runs on each file progress callback, marking the child as downloading so its
                    // row redraws with that state.
                    item.fileIsOpenDownload = true
                    deviceAlbumAdapter.notifyItemChanged(outPosition)
                }

                override fun onProgress(progress: Long, total: Long) {
                    Log.e("tag适配器", "progress:${progress}" + "total:${total}")
                }

                override fun onSpeed(speed: Long) {
                    Log.e("tag适配器", "onSpeed")
                }

                override fun onCompleted(errorInfo: String) {
                    Log.e("tag适配器", "onCompleted")
                    item.fileIsOpenDownload = false
                    //手动开启下载，走这个方法
                    item.filePath = FileUtils.getAllFilePath() + s + "/" + item.fileName
                    // Only the first stored row with the same fileName is updated; if none match,
                    // the database is left unchanged.
                    val list =
                        LitePal.where("fileName=?", item.fileName)
                            .find(DeviceAlbumSubFileBean::class.java)
                    if (list.isNotEmpty()) {
                        list[0].filePath = FileUtils.getAllFilePath() + s + "/" + item.fileName
                        list[0].save()
                    }
                    ThreadUtils.runOnUiThread {
                        deviceAlbumAdapter.notifyItemChanged(outPosition)
                    }
                    // This select notice reaches every instance, and any instance whose shared
                    // isShow is false reloads its list.
                    eventViewModel.noticeDeviceAlbumSelect.postValue(true)
                    eventViewModel.noticeDeviceAlbumDownloading.postValue(false)
                    //保存再说
                    if (File(item.filePath).exists()) {
                        viewModel.takeFileSaveDB(item.filePath!!)
                    }
                }

                override fun onError(e: Exception) {
                    Log.e("tag适配器", "onError" + e.toString())
                    // filePath stays unset here, so the same file can be tapped and downloaded
                    // again after an error.
                    item.fileIsOpenDownload = false
                    ThreadUtils.runOnUiThread {
                        deviceAlbumAdapter.notifyItemChanged(outPosition)
                    }
                    eventViewModel.noticeDeviceAlbumDownloading.postValue(false)
                }
            })
    }

    /**
     * 相册结构，条目点击事件
     *
     */
    private fun selectAction(data: DeviceAlbumDataBean, position: Int) {
        //遍历归档的条目
        for (fileBean in data.chileFileList) {
            //条目选中
            fileBean.fileIsCheck = data.isChildOpenSelect
        }
        // Every child takes the group's isChildOpenSelect value, so one tap checks or unchecks all
        // of its files, and then only that group row is redrawn.
        deviceAlbumAdapter.notifyItemChanged(position)
        // After 100 ms on the main thread, the group's whole child list is published as the
        // selection, followed by a select notice.
        Handler(Looper.getMainLooper()).postDelayed({
            eventViewModel.selectDeviceMoreItemData.postValue(data.chileFileList as ArrayList<DeviceAlbumSubFileBean>)
            eventViewModel.noticeDeviceAlbumSelect.postValue(true)
        }, 100)
    }

    override fun lazyLoadData() {
        //设置界面 加载中
        showLoading(loadsir)
        loadData()
    }

    /**
     * 刷新数据
     */
    private fun loadData() {
        // Only connects; the data request runs later, when ftpConnectObserver receives true.
        viewModel.connectFtp()
    }

    override fun createObserver() {
        viewModel.deviceAlbumDataObserver.observe(viewLifecycleOwner) {
            // An empty result switches to the empty state instead of showing a blank list.
            if (it.isNotEmpty()) {
                deviceAlbumAdapter.setList(it)
                // 隐藏刷新头部View
                mDatabind.swipeRefresh.isRefreshing = false
                // 数据加载完成
                loadsir.showSuccess()
            } else {
                showEmpty(loadsir)
            }
        }
        //监听底部tabbar选择按钮
        eventViewModel.isStartDeviceSelect.observeInFragment(this) {
            // The value is stored before startSelectUpdate runs, so that update sees the new mode.
            viewModel.isStartSelect.value = it
            viewModel.startSelectUpdate()
        }
        //监听选中
        eventViewModel.noticeDeviceAlbumSelect.observeInFragment(this) {
            if (!isShow) {
                lazyLoadData()
            }
        }
        //监听删除
        eventViewModel.noticeDeviceDelete.observeInFragment(this) {
            // Removes every child whose fileName matches the deleted file, then drops any group
            // left with no children. Example: groups A [x, y] and B [x]; deleting x leaves only A
            // [y].
            val iterator = deviceAlbumAdapter.data.iterator()
            while (iterator.hasNext()) {
                val dataBean = iterator.next()
                //每个子元素
                if (dataBean.chileFileList.size > 0) {
                    val subIterator = dataBean.chileFileList.iterator()
                    while (subIterator.hasNext()) {
                        val subBean = subIterator.next()
                        // Throws if a child's fileName is null.
                        if (TextUtils.equals(it.fileName, subBean.fileName!!)) {
                            subIterator.remove()
                        }
                    }
                }
                if (dataBean.chileFileList.size == 0) {
                    iterator.remove()
                }
            }
            // Writing the trimmed list back re-runs the observer above, which resets the adapter
            // or shows the empty state once nothing is left.
            viewModel.deviceAlbumDataObserver.value = deviceAlbumAdapter.data
        }
        //监听下载
        eventViewModel.noticeDeviceDownload.observeInFragment(this) {
            if (deviceAlbumAdapter.data.isNotEmpty()) {
                //下载状态改变了
                try {
                    // Both positions locate one child; an index out of range is caught and
                    // printed, but a null position throws, since only IndexOutOfBoundsException is
                    // caught.
                    deviceAlbumAdapter.data[it.outSidePosition!!].chileFileList[it.childPosition!!].fileIsOpenDownload =
                        it.fileIsOpenDownload
                    deviceAlbumAdapter.notifyItemChanged(it.outSidePosition!!)
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
        }
        // On true, the query is chosen by the shared position; on false, refreshing stops and the
        // empty state shows a connection message.
        viewModel.ftpConnectObserver.observe(this) {
            if (it) {
                //根据传入的fragment，说明显示哪个界面的内容
                when (currentFragmentPosition) {
                    //0 最近相册显示，1 显示所有图片 ，2 显示所有视频
                    0 -> viewModel.getDeviceAllData()
                    1 -> viewModel.getDeviceAllPhoto()
                    2 -> viewModel.getDeviceAllVideo()
                }
            } else {
                mDatabind.swipeRefresh.isRefreshing = false
                showEmpty(loadsir, "ftp connect fail")
            }
        }
    }

}
