/*
 * Shows one tab of local album entries (all, photos or videos) in a three-column grid, loading the
 * list through LocalAlbumViewModel and filling the adapter from its LiveData. Multi-select changes
 * go through the shared eventViewModel.actMultipleChoiceData event. The click listeners post
 * changed items, and the observer applies them to adapter rows. When this fragment is the visible
 * one, the observer also writes them to LitePal and asks LocalAlbumPlusActivity to update its
 * buttons. A long press opens a share/delete dialog whose answer arrives in onConfirmCallback,
 * which shares or deletes the file and posts actLocalAlbumUpdate to trigger reloads.
 * setIsActionSelect should run before the first load, because currentFragmentPosition picks the
 * query.
 */
package com.zalrania.outdoor.ui.fragment

import android.content.ContentValues
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.text.TextUtils
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ThreadUtils
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseFragment
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.ext.loadServiceInit
import com.zalrania.outdoor.app.ext.showEmpty
import com.zalrania.outdoor.app.ext.showLoading
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.weight.AudioViewEditor
import com.zalrania.outdoor.app.weight.recyclerview.SpaceDecoration
import com.zalrania.outdoor.app.weight.share.ShareBuilder
import com.zalrania.outdoor.app.weight.share.UriUtils
import com.zalrania.outdoor.data.model.EditorViewModel
import com.zalrania.outdoor.data.model.LocalAlbumViewModel
import com.zalrania.outdoor.data.model.bean.DeviceAlbumSubFileBean
import com.zalrania.outdoor.data.model.bean.LocalAlbumPlusBean
import com.zalrania.outdoor.databinding.FragmentLocalAlbumBinding
import com.zalrania.outdoor.ui.activity.LocalAlbumPlusActivity
import com.zalrania.outdoor.ui.activity.LocalPreviewActivity
import com.zalrania.outdoor.ui.adapter.LocalAlbumPlusAdapter
import com.kingja.loadsir.core.LoadService
import org.litepal.LitePal
import java.io.File

class LocalAlbumPlusFragment2 : BaseFragment<LocalAlbumViewModel, FragmentLocalAlbumBinding>(),
    DialogUtil.OnDialogConfirm {

    /**
     * Set by the host through isCurrentFragmentShow. The multi-choice events are shared by every
     * observing fragment, so only the shown one writes to the database and calls into the
     * activity.
     */
    private var currentFragmentIsShow: Boolean = false

    /**
     * Tab index: 0 loads all entries, 1 photos, 2 videos. Any other value makes loadData do
     * nothing. It is also passed to the preview screen.
     */
    var currentFragmentPosition :Int = 0

    /**
     * Only forwarded to LocalPreviewActivity as the "isShowVideoEditor" extra.
     */
    var isShowVideoEditor :Boolean = false

    private lateinit var loadsir: LoadService<Any>

    private val localAlbumPlusAdapter by lazy { LocalAlbumPlusAdapter(arrayListOf()) }

    private val localAlbumViewModel: LocalAlbumViewModel by viewModels()

    private val editorViewModel: EditorViewModel by viewModels()

    /**
     * Host-side configuration of tab index and editor flag. Both are read later, when loading and
     * when opening a preview.
     */
    fun setIsActionSelect(index:Int,videoEditor:Boolean){
        currentFragmentPosition = index
        this.isShowVideoEditor = videoEditor

    }

    fun isCurrentFragmentShow(isShow: Boolean) {
        currentFragmentIsShow = isShow
    }

    override fun initView(savedInstanceState: Bundle?) {


        // Replaces the VM policy with an empty builder, so no VM-level StrictMode checks (such as
        // file URI exposure) are active for the process from here on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        }

        // The load-state retry callback shows loading again and reruns the tab's query.
        loadsir = mDatabind.swipeRefresh.loadServiceInit {
            showLoading(loadsir)
            loadData()
        }

        //初始化recyclerView
        val mRecyclerView = mDatabind.recyclerView.init(
            GridLayoutManager(context, 3),
            localAlbumPlusAdapter,
            false
        )

        //初始化分割线
        val mSpaceDecoration = SpaceDecoration(AudioViewEditor.dp2px(context, 3f))
        mSpaceDecoration.setPaddingStart(false)


        mRecyclerView.addItemDecoration(mSpaceDecoration)

        // Pull-to-refresh runs the synchronization on a CPU pool thread. Its result comes back
        // through localAlbumPhotoListObserver, which reloads the list.
        mDatabind.swipeRefresh.init {
            ThreadUtils.getCpuPool().execute {
                editorViewModel.setSynchronizeLocalAlbum()
            }
        }

        // In multi-select mode a tap toggles the row's check and broadcasts the item. Otherwise it
        // opens the preview for that file name.
        localAlbumPlusAdapter.setFileClickListener { data, v, position ->
            if (data.isAllSelect) {
                //如果可以多选
                v.isChecked = !v.isChecked
                data.fileIsCheck = v.isChecked
                eventViewModel.actMultipleChoiceData.postValue(data)
            } else {
                val bannerIntent = Intent(localAlbumPlusAdapter.context, LocalPreviewActivity::class.java).apply {
                    putExtra("clickFileName", data.fileName)
                    putExtra("isShowVideoEditor", isShowVideoEditor)
                    putExtra("fragmentPosition", currentFragmentPosition)
                }
                startActivity(bannerIntent)
            }
        }
        // A direct checkbox tap only copies the checkbox state and broadcasts it. The view has
        // already toggled itself.
        localAlbumPlusAdapter.setCheckBoxClickListener { data, v, position ->
            data.fileIsCheck = v.isChecked
            eventViewModel.actMultipleChoiceData.postValue(data)
        }
        // The group header flips fileGroupAllSelect and its icon. The broadcast item then drives
        // checking or unchecking the whole group in the observer.
        localAlbumPlusAdapter.setAllSelectClickListener { data, v, position ->
            if (data.fileGroupAllSelect) {
                //当前已经全选，所以释放全选
                data.fileGroupAllSelect = false
                v.setImageResource(R.mipmap.ic_album_all_no_select)
            } else {
                //当前未全选，进行全选所有子项
                data.fileGroupAllSelect = true
                v.setImageResource(R.mipmap.ic_album_all_select)
            }
            eventViewModel.actMultipleChoiceData.postValue(data)
        }
        // Long press is ignored in multi-select mode. filePath and fileGroup must be non-null
        // here. This fragment becomes the dialog's confirm callback until onDestroyView clears it.
        localAlbumPlusAdapter.setFileLongClickListener { data ->
            if (!data.isAllSelect) {
                DialogUtil.shareAndDeleteDialog(requireContext(), data.filePath!!, data.fileGroup!!)
                DialogUtil.setOnDialogConfirmCallBack(this)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the callback so a later dialog answer cannot reach a fragment whose view is gone.
        DialogUtil.setOnDialogConfirmCallBack(null)
    }

    /**
     * First load when the fragment is shown.
     */
    override fun lazyLoadData() {
        //懒加载
        showLoading(loadsir)
        loadData()
    }


    /**
     * Each query publishes to its own LiveData, which is observed in createObserver.
     */
    private fun loadData() {
        when (currentFragmentPosition) {
            0 -> localAlbumViewModel.getLocalAllData()
            1 -> localAlbumViewModel.getLocalAllPhotoData()
            2 -> localAlbumViewModel.getLocalAllVideoData()
        }

    }

    /**
     * All three result observers behave alike. A non-empty list replaces adapter data, stops the
     * refresh spinner and shows content. An empty list shows the empty state.
     */
    override fun createObserver() {
        localAlbumViewModel.localAlbumAllDataObserver.observe(viewLifecycleOwner, androidx.lifecycle.Observer { result ->
            if (result.isNotEmpty()) {
                localAlbumPlusAdapter.setList(result)
                mDatabind.swipeRefresh.isRefreshing = false
                loadsir.showSuccess()
            } else {
                showEmpty(loadsir)
            }
        })
        localAlbumViewModel.localAlbumAllPhotoObserver.observe(viewLifecycleOwner, androidx.lifecycle.Observer { result ->
            if (result.isNotEmpty()) {
                localAlbumPlusAdapter.setList(result)
                mDatabind.swipeRefresh.isRefreshing = false
                loadsir.showSuccess()
            } else {
                showEmpty(loadsir)
            }
        })
        localAlbumViewModel.localAlbumAllVideoObserver.observe(viewLifecycleOwner, androidx.lifecycle.Observer { result ->
            if (result.isNotEmpty()) {
                localAlbumPlusAdapter.setList(result)
                mDatabind.swipeRefresh.isRefreshing = false
                loadsir.showSuccess()
            } else {
                showEmpty(loadsir)
            }
        })
        //打开多选的全局任务
        eventViewModel.actLocalAlbumOpenSelect.observeInFragment(this, { isOpen ->
            localAlbumPlusAdapter.data.forEach { item ->
                item.isAllSelect = isOpen
                // Opening multi-select keeps existing checks, while closing it also clears every
                // row's fileIsCheck.
                if (!isOpen) {
                    //需要关闭multipleChoice时，清空fileIsCheck
                    item.fileIsCheck = isOpen
                }
            }
            localAlbumPlusAdapter.notifyDataSetChanged()
        })
        //多选的按键事件
        eventViewModel.actMultipleChoiceData.observeInFragment(this, { it ->
            if (it.type == 0) {
                // A type 0 event is group-wide. For example, turning group A on sets
                // fileGroupAllSelect and fileIsCheck to true on every row whose fileGroup is A,
                // and rows of group B are left unchanged.
                localAlbumPlusAdapter.data.forEach { item ->
                    if (TextUtils.equals(it.fileGroup, item.fileGroup)) {
                        //如果editor相同的组，则全部select
                        item.fileGroupAllSelect = it.fileGroupAllSelect
                        item.fileIsCheck = it.fileGroupAllSelect
                    }
                }
                localAlbumPlusAdapter.notifyDataSetChanged()
                // Only the shown fragment persists the group state, updating every stored row of
                // that group with a single updateAll.
                if (currentFragmentIsShow){
                    //找出当前这一组的
                    val contentValues = ContentValues()
                    contentValues.put("fileIsCheck", it.fileGroupAllSelect)
                    contentValues.put("fileGroupAllSelect", it.fileGroupAllSelect)
                    LitePal.updateAll(LocalAlbumPlusBean::class.java, contentValues, "fileGroup = ?", it.fileGroup)
                    (activity as LocalAlbumPlusActivity).updateButtonStatus()
                }
            } else {
                // Any other type is a single file. The shown fragment saves its check to the first
                // stored row with that fileName. If no row matches, nothing is saved, but the
                // buttons are still refreshed.
                if (currentFragmentIsShow){
                    //找出当前这一组的
                    val localAlbumPlusBeanOne = LitePal
                            .where("fileName = ? ", it.fileName)
                            .findFirst(LocalAlbumPlusBean::class.java)
                    localAlbumPlusBeanOne?.let { bean ->
                        bean.fileIsCheck = it.fileIsCheck
                        bean.save()
                    }
                    (activity as LocalAlbumPlusActivity).updateButtonStatus()
                }else{
                    // Hidden fragments only mirror the check into their own rows with the same
                    // fileName, so other tabs stay in step without writing again.
                    localAlbumPlusAdapter.data.forEach { item ->
                        if (TextUtils.equals(it.fileName, item.fileName)) {
                            item.fileIsCheck = it.fileIsCheck
                        }
                    }
                    localAlbumPlusAdapter.notifyDataSetChanged()
                }
            }
        })
        //当需要进行本地相册刷新的时候
        eventViewModel.actLocalAlbumUpdate.observeInFragment(this, {
            // Any album update event reloads this tab's current query.
            loadData()
        })
        //根据增删进行刷新
        editorViewModel.localAlbumPhotoListObserver.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // Fires after synchronization. Every fragment reloads, but only the shown one asks the
            // activity to refresh its list.
            loadData()
            if (currentFragmentIsShow){
                (activity as LocalAlbumPlusActivity).recycleViewUpdate()
            }
        })

    }

    /**
     * The content "1" means share. Any other content deletes the file and its stored records.
     */
    override fun onConfirmCallback(content: String, filePath: String, fileGroup: String?) {
        if (TextUtils.equals(content, "1")) {
            //分享
            val fileUri = UriUtils.getUriFromFile(context, filePath)
            // Shares the single file through a chooser titled with editor_local_share.
            ShareBuilder().setChooserTitle(getString(R.string.editor_local_share))
                    .setShareType(2)
                    .setShareFiles(listOf(fileUri))
                    .build()
                    .share(activity)
        } else {
            // An exception in any delete step is caught and printed, and the update event below is
            // still posted.
            try {
                //删除文件
                File(filePath).delete()
                //删除本地保存的文件数据
                LitePal.deleteAll(LocalAlbumPlusBean::class.java, "filePath = ?", filePath)
                // For "/a/b/c.jpg", bigFolder is "/a/b" and smallFile is "/c.jpg", keeping the
                // leading slash, so the sub-file records are matched on "/c.jpg".
                val splitIndex = filePath.lastIndexOf("/")
                val bigFolder = (filePath.substring(0, splitIndex))
                val smallFile = (filePath.substring(splitIndex, filePath.length))
                // The folder is listed after the file was deleted. An empty listing means it was
                // the last file, so the folder and all records of its group are removed.
                val files = File(bigFolder).listFiles()
                if (!TextUtils.isEmpty(bigFolder)) {
                    //大文件夹存在，且小文件是最后一个
                    if (files.isEmpty()) {
                        //删除本文件夹
                        File(bigFolder).delete()
                        //删除本地大文件夹数据
                        LitePal.deleteAll(LocalAlbumPlusBean::class.java, "fileGroup = ?", fileGroup)
                    }
                }
                //删除本地保存的子相册文件数据
                LitePal.deleteAll(DeviceAlbumSubFileBean::class.java, "fileName = ?", smallFile)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Posted whether or not deletion succeeded. Every observing fragment then calls
            // loadData.
            eventViewModel.actLocalAlbumUpdate.postValue(true)
        }
    }

}
