/*
 * Shows one page of the local album as a three-column grid, loading all files, only photos or only
 * videos depending on the position given by setIsActionSelect. Each page's loaded list arrives
 * through its own view-model observer and replaces the adapter data. Selection changes are posted
 * to the shared eventViewModel, so every page observes them: the visible page writes them to
 * LitePal, and the others only mirror them in memory. Long-press opens a share/delete dialog whose
 * result comes back through onConfirmCallback, and a deletion posts an update that makes every
 * page reload.
 */
package com.zalrania.outdoor.ui.fragment

import android.app.Activity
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
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.base.BaseFragment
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
import com.zalrania.outdoor.ui.activity.LocalPreviewActivity
import com.zalrania.outdoor.ui.adapter.LocalAlbumPlusAdapter
import com.kingja.loadsir.core.LoadService
import java.io.File
import org.litepal.LitePal

class LocalAlbumPlusFragment : BaseFragment<LocalAlbumViewModel, FragmentLocalAlbumBinding>(), DialogUtil.OnDialogConfirm {

    /**
     * Assigned in initView; loadData calls showLoading on it, so initView has to run before any
     * load.
     */
    private lateinit var loadsir: LoadService<Any>

    private val localAlbumPlusAdapter: LocalAlbumPlusAdapter by lazy {
        LocalAlbumPlusAdapter(arrayListOf())
    }

    /**
     * Uses the list-observer getters and the load calls in loadData; it is distinct from the
     * parent-scoped editorViewModel below.
     */
    private val localAlbumViewModel: LocalAlbumViewModel by viewModels()

    // The parent EditorFragment's: its sync, and a pull-to-refresh here, reach all three pages.
    private val editorViewModel: EditorViewModel by viewModels({ requireParentFragment() })

    /**
     * True only for the page on screen, which alone persists selection changes and notifies the
     * parent EditorFragment.
     */
    private var currentFragmentIsShow: Boolean = false
    private var fragmentPosition: Int = 0

    /**
     * Shared by every instance, so the last setIsActionSelect call wins, while fragmentPosition
     * stays per page.
     */
    companion object {
        internal var currentFragmentPosition: Int = 0
        internal var isShowVideoEditor: Boolean = false
    }

    /**
     * Must be called before loading, because loadData picks its query from fragmentPosition.
     */
    fun setIsActionSelect(
        index: Int,
        videoEditor: Boolean
    ) {
        currentFragmentPosition = index
        fragmentPosition = index
        isShowVideoEditor = videoEditor
    }

    fun isCurrentFragmentShow(isShow: Boolean) {
        currentFragmentIsShow = isShow
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Replaces the process-wide VM policy with one built without enabling any detection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val builder: StrictMode.VmPolicy.Builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }
        loadsir = loadServiceInit(mDatabind.swipeRefresh) {
            // 加载错误点击事件 相册目前点击加载新数据
            loadData()
        }
        mDatabind.recyclerView.init(
            GridLayoutManager(context, 3),
            localAlbumPlusAdapter, false
        ).addItemDecoration(
            // 为RecyclerView添加间隔线
            SpaceDecoration(AudioViewEditor.dp2px(context, 3f))
                .apply { setPaddingStart(false) }
        )
        // The sync runs on a CPU pool thread; the refreshed list comes back through the
        // editorViewModel observer in createObserver.
        mDatabind.swipeRefresh.init {
            ThreadUtils.getCpuPool().execute {
                editorViewModel.setSynchronizeLocalAlbum()
            }
        }
        localAlbumPlusAdapter.setFileClickListener { item, checkBox, _ ->
            if (item.isAllSelect()) {
                checkBox.isChecked = !checkBox.isChecked
                item.setFileIsCheck(checkBox.isChecked)
                eventViewModel.getEditorMultipleChoiceData().postValue(item)
            } else {
                // The preview receives this page's position plus the shared video-editor flag.
                Intent(
                    localAlbumPlusAdapter.context,
                    LocalPreviewActivity::class.java
                ).apply {
                    putExtra("clickFileName", item.getFileName())
                    putExtra("isShowVideoEditor", isShowVideoEditor)
                    putExtra("fragmentPosition", fragmentPosition)
                    startActivity(this)
                }
            }
        }
        // Posts the item so the multiple-choice observer saves the change or mirrors it on the
        // other pages.
        localAlbumPlusAdapter.setCheckBoxClickListener { item, view, _ ->
            item.setFileIsCheck(view.isChecked)
            eventViewModel.getEditorMultipleChoiceData().postValue(item)
        }
        // Flips the group's all-select flag and its icon, then posts the item so the observer
        // applies it to every file in that group.
        localAlbumPlusAdapter.setAllSelectClickListener { item, view, _ ->
            if (item.getFileGroupAllSelect()) {
                item.setFileGroupAllSelect(false)
                view.setImageResource(R.mipmap.ic_album_all_no_select)
            } else {
                item.setFileGroupAllSelect(true)
                view.setImageResource(R.mipmap.ic_album_all_select)
            }
            eventViewModel.getEditorMultipleChoiceData().postValue(item)
        }
        // 相册长按事件 弹出分享、删除提示框
        localAlbumPlusAdapter.setFileLongClickListener {
            // Only outside selection mode; the non-null asserts throw if the item has no path or
            // group.
            if (!it.isAllSelect()) {
                DialogUtil.shareAndDeleteDialog(
                    requireContext(),
                    it.getFilePath()!!,
                    it.getFileGroup()!!
                )
                // The callback is held statically by DialogUtil and cleared again in
                // onDestroyView.
                DialogUtil.setOnDialogConfirmCallBack(this)
            }
        }
    }

    override fun lazyLoadData() {
        loadData()
    }

    /**
     * 加载更新本地相册数据
     */
    private fun loadData() {
        //加载中显示
        loadsir.showLoading()
        // Any position other than 0, 1 or 2 leaves the loading layout shown with no request made.
        when (fragmentPosition) {
            0 -> {
                //获取本地相册的所有数据（image和video）
                localAlbumViewModel.getLocalAllData()
            }
            1 -> {
                //获取本地相册的所有数据（image）
                localAlbumViewModel.getLocalAllPhotoData()
            }
            2 -> {
                //获取本地相册的所有数据（video）
                localAlbumViewModel.getLocalAllVideoData()
            }
        }
    }

    override fun createObserver() {
        //观察本地相册所有数据
        localAlbumViewModel.getLocalAlbumAllDataObserver().observe(viewLifecycleOwner) {
            // An empty list shows the empty layout but leaves the adapter's old items and the
            // refresh indicator as they were.
            if (it.isNotEmpty()) {
                localAlbumPlusAdapter.setList(it)
                mDatabind.swipeRefresh.isRefreshing = false
                loadsir.showSuccess()
            } else {
                //数据为空，显示空布局
                loadsir.showEmpty()
            }
        }
        //观察本地相册所有图片
        localAlbumViewModel.getLocalAlbumAllPhotoObserver().observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                localAlbumPlusAdapter.setList(it)
                mDatabind.swipeRefresh.isRefreshing = false
                loadsir.showSuccess()
            } else {
                //数据为空，显示空布局
                loadsir.showEmpty()
            }
        }

        //观察本地相册所有视频
        localAlbumViewModel.getLocalAlbumAllVideoObserver().observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                localAlbumPlusAdapter.setList(it)
                mDatabind.swipeRefresh.isRefreshing = false
                loadsir.showSuccess()
            } else {
                //数据为空，显示空布局
                loadsir.showEmpty()
            }
        }
        //相册条目 开启/关闭选择模式 事件
        eventViewModel.getEditorLocalAlbumOpenSelect().observeInFragment(this) {
            // Turning selection mode off also unchecks every item, so no stale checks survive into
            // the next session.
            localAlbumPlusAdapter.data.forEachIndexed { _, item ->
                // 当前item置为编辑模式
                item.setAllSelect(it)
                // 置为取消编辑模式时 取消全部选择
                if (!it) {
                    item.setFileIsCheck(it)
                }
            }
            localAlbumPlusAdapter.notifyDataSetChanged()
        }

        //监听多选数据，同步此相册的选中状态
        eventViewModel.getEditorMultipleChoiceData().observeInFragment(this) { bean ->
            if (bean.getType() != 0) {
                if (currentFragmentIsShow) {
                    // Only the visible page writes to the database, so the change is saved once
                    // even though every page observes the event.
                    LitePal.where("fileName = ? ", bean.getFileName())
                        .findFirst(LocalAlbumPlusBean::class.java)?.also {
                            it.setFileIsCheck(bean.getFileIsCheck())
                            it.save()
                        }
                    (parentFragment as EditorFragment).updateButtonStatus()
                } else {
                    // Pages that are not on screen only update matching items in memory, keeping
                    // their checkboxes in step with the visible page.
                    localAlbumPlusAdapter.data.forEach {
                        if (TextUtils.equals(bean.getFileName(), it.getFileName())) {
                            it.setFileIsCheck(bean.getFileIsCheck())
                        }
                    }
                    localAlbumPlusAdapter.notifyDataSetChanged()
                }
            } else {
                localAlbumPlusAdapter.data.forEach { groupFileBean ->
                    if (TextUtils.equals(bean.getFileGroup(), groupFileBean.getFileGroup())) {
                        groupFileBean.setFileGroupAllSelect(bean.getFileGroupAllSelect())
                        groupFileBean.setFileIsCheck(bean.getFileGroupAllSelect())
                    }
                }
                localAlbumPlusAdapter.notifyDataSetChanged()
                if (currentFragmentIsShow) {
                    // Writes both columns for every row in the group at once, mirroring the
                    // in-memory loop above.
                    ContentValues().also {
                        it.put("fileIsCheck", bean.getFileGroupAllSelect())
                        it.put("fileGroupAllSelect", bean.getFileGroupAllSelect())
                        LitePal.updateAll(
                            LocalAlbumPlusBean::class.java,
                            it,
                            "fileGroup = ?",
                            bean.getFileGroup()
                        )
                    }
                    (parentFragment as EditorFragment).updateButtonStatus()
                }
            }
        }

        // 删除事件
        eventViewModel.getEditorLocalAlbumUpdate().observeInFragment(this) {
            // 删除成功后刷新列表
            loadData()
        }

        // 本地相册列表更新
        editorViewModel.getLocalAlbumPhotoListObserver().observe(viewLifecycleOwner) {
            // 重新加载更新相册列表
            loadData()
            // Only the visible page notifies the parent, which avoids one call per page for the
            // same update.
            if (currentFragmentIsShow) {
                (parentFragment as EditorFragment).recycleViewUpdate()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the static reference so the dialog cannot call back into this fragment after its
        // view is gone.
        DialogUtil.setOnDialogConfirmCallBack(null)
    }

    override fun onConfirmCallback(content: String, filePath: String, fileGroup: String?) {
        // 分享事件
        if (TextUtils.equals(content, "1")) {
            //进行分享
            val fileUri = UriUtils.getUriFromFile(context, filePath)
            val build = ShareBuilder()
                .setChooserTitle(getString(R.string.editor_local_share)) //分享的标题
                .setShareType(2)
                .setShareFiles(listOf(fileUri))
                .build()
            // The non-null cast assumes the fragment is still attached.
            build.share(activity as Activity)
        } else {
            // 删除
            try {
                // 删除文件
                File(filePath).delete()
                // 去数据库删除条目
                LitePal.deleteAll(LocalAlbumPlusBean::class.java, "filePath = ?", filePath)
                // For "/a/b/c.jpg" indexOf is 4, so the folder is "/a/b" and fileName is "/c.jpg",
                // keeping its leading slash.
                val indexOf = filePath.lastIndexOf("/")
                // 查找上一级目录
                val shareHomeFilePath = filePath.substring(0, indexOf)
                // 读取文件名称
                val fileName = filePath.substring(indexOf, filePath.length)
                // 判断下层级目录 是否数组什么都没有 没有就删除本条组合
                val files = File(shareHomeFilePath).listFiles()
                // A path with a single leading slash yields an empty folder string, and that skips
                // the group cleanup.
                if (!TextUtils.isEmpty(shareHomeFilePath)) {
                    // listFiles returns null when the folder is not a directory; the assertion
                    // then throws and the catch below handles it.
                    if (files!!.isEmpty()) {
                        // The last file of a group is gone, so its folder and every row in the
                        // group are removed too.
                        File(shareHomeFilePath).delete()
                        LitePal.deleteAll(
                            LocalAlbumPlusBean::class.java,
                            "fileGroup = ?",
                            fileGroup
                        )
                    }
                }
                //删除数据库中的子文件记录
                LitePal.deleteAll(DeviceAlbumSubFileBean::class.java, "fileName = ?", fileName)
            } catch (e: Exception) {
                // A path with no "/" makes substring throw, which also ends up here after the file
                // and its row are already deleted.
                e.printStackTrace()
            }
            // Posted even if deletion failed, so every page observing the update event reloads.
            eventViewModel.getEditorLocalAlbumUpdate().postValue(true)
        }
    }

}
