/*
 * Shows locally stored album photos and videos as a horizontal, page-at-a-time swipe view, and
 * lets the user view file details, share, open the video editor, or delete the file on screen.
 * Start-up reads the intent extras and sets up the list, then asks the view model for the preview
 * data of the given fragment position. The observer fills the adapter and jumps to the clicked
 * file. The scroll-idle listener and the observer both keep the view model's filePathValue,
 * fileGroupValue and currentPositionValue pointing at the item on screen. Every click action and
 * the delete callback act on that shared state.
 */
package com.zalrania.outdoor.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import cn.jzvd.Jzvd
import cn.jzvd.Jzvd.CURRENT_JZVD
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.util.AnimateUtil
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DatetimeUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.SettingUtil
import com.zalrania.outdoor.app.weight.share.ShareBuilder
import com.zalrania.outdoor.app.weight.share.UriUtils
import com.zalrania.outdoor.data.model.LocalAlbumViewModel
import com.zalrania.outdoor.data.model.bean.DeviceAlbumSubFileBean
import com.zalrania.outdoor.data.model.bean.LocalAlbumPlusBean
import com.zalrania.outdoor.databinding.ActivityLocalPreviewBinding
import com.zalrania.outdoor.ui.adapter.AlbumPreviewAdapter
import org.litepal.LitePal
import java.io.File

class LocalPreviewActivity : BaseActivity<LocalAlbumViewModel, ActivityLocalPreviewBinding>(),
    DialogUtil.OnDialogConfirm {
    /**
     * Comes from the "isShowVideoEditor" extra; the editor icon is shown only when this is true
     * and the current path ends with ".mp4".
     */
    var isShowVideoEditor = false
    private val localAlbumViewModel: LocalAlbumViewModel by viewModels()
    private val albumPreviewAdapter: AlbumPreviewAdapter by lazy { AlbumPreviewAdapter(arrayListOf()) }

    /**
     * Defaults to -1 both here and when the "fragmentPosition" extra is missing, and is passed
     * unchanged to getLocalPreviewData.
     */
    var fragmentPosition:Int? = -1
    /**
     * Compared against each loaded entry's fileName to decide which item the preview opens on.
     */
    var clickFileName:String? = ""


    override fun initView(savedInstanceState: Bundle?) {
        // The loading indicator is dismissed only by the preview observer, inside the branch that
        // finds the entry matching clickFileName.
        showLoading(getString(R.string.loading))
        isShowVideoEditor = intent.getBooleanExtra("isShowVideoEditor", false)
        fragmentPosition = intent.getIntExtra("fragmentPosition", -1)
        clickFileName = intent.getStringExtra("clickFileName")

        // Runs before initData so the click handler is bound to the layout before the list is
        // populated.
        setStatusBar()
        initData()
    }

    override fun createObserver() {
        // Replaces the whole adapter list, then scans for the entry whose fileName equals
        // clickFileName; TextUtils.equals also treats two nulls as equal. For a match at index 3,
        // currentPositionValue becomes 3 and the list jumps straight to item 3.
        localAlbumViewModel.localAlbumPreviewObserver.observe(this) {
            albumPreviewAdapter.setList(it)
            for ((index, element) in it.withIndex()){
                // Every element is cast to LocalAlbumPlusBean, so any other element type throws
                // ClassCastException.
                with(element as LocalAlbumPlusBean){
                    if(TextUtils.equals(clickFileName,fileName)){
                        fileName?.let { it1 -> loadTitle(it1) }
                        localAlbumViewModel.currentPositionValue.value = index
                        localAlbumViewModel.filePathValue.value = filePath
                        localAlbumViewModel.fileGroupValue.value = fileGroup
                        mDatabind.recyclerView.scrollToPosition(index)
                        if(filePath == null){
                            mDatabind.ivEditor.visibility = View.GONE
                        }else {
                            if (filePath!!.endsWith(".mp4") && isShowVideoEditor) {
                                mDatabind.ivEditor.visibility = View.VISIBLE
                            } else {
                                mDatabind.ivEditor.visibility = View.GONE
                            }
                        }
                        dismissLoading()
                    }
                }
            }
        }

         // Lets other screens close this preview by posting true on the shared
         // finishCurrentActivity event.
         eventViewModel.finishCurrentActivity.observeInActivity(this){ finishCurrent ->
            if(finishCurrent){
                finish()
            }
        }
    }

    /**
     * Fills the info panel for the current path: the modification time, then "width x height ·
     * size". If no bitmap can be obtained, string templates print "null x null".
     */
    private fun setFileInfo() {
        val file = localAlbumViewModel.filePathValue.value as String?
        if (file != null) {
            if (file.endsWith(".mp4")) {
                // For videos the resolution is read from a frame fetched by
                // MediaMetadataRetriever. The bitmap is used only for its dimensions, so it is
                // recycled and the retriever released right after.
                var mediaMetadataRetriever = MediaMetadataRetriever()
                mediaMetadataRetriever.setDataSource(file)
                val bitmap = mediaMetadataRetriever.getFrameAtTime()
                val newFile = File(file)
                mDatabind.tvFileInfoTime.text = DatetimeUtil.formatDate(newFile.lastModified(),DatetimeUtil.DATE_PATTERN_SS)
                mDatabind.tvFileInfoSize.text = "${bitmap?.width} x ${bitmap?.height} · ${SettingUtil.getFileSize(newFile.length())}"
                mediaMetadataRetriever.release()
                bitmap?.recycle()
            }else {
                val newFile = File(file)
                // Other files are fully decoded just to read their width and height.
                val bitmap = BitmapFactory.decodeFile(file)
                mDatabind.tvFileInfoTime.text = DatetimeUtil.formatDate(newFile.lastModified(),DatetimeUtil.DATE_PATTERN_SS)
                mDatabind.tvFileInfoSize.text = "${bitmap?.width} x ${bitmap?.height} · ${SettingUtil.getFileSize(newFile.length())}"
                bitmap?.recycle()
            }
        }
    }

    /**
     * Assigned to the binding's click variable in setStatusBar; each method reads the shared
     * current-file state from the view model.
     */
    inner class ProxyClick {
        //点击关闭
        fun clickFinish() {
            finish()
        }

        /**
         * Toggles the info panel, and fills it only while opening, so the shown details match the
         * file on screen at that moment.
         */
        fun clickFileInfo() {
            val viewFileInfo = mDatabind.llFileInfo
            if (viewFileInfo.visibility != View.VISIBLE) {
                AnimateUtil.bottomToTop(viewFileInfo, 600, View.VISIBLE)
                setFileInfo()
            } else {
                AnimateUtil.topToBottom(viewFileInfo, 600, View.GONE)
            }
        }

        /**
         * Converts the current path to a Uri through UriUtils and shares that single file through
         * the system chooser.
         */
        fun clickShare() {
            val file = UriUtils.getUriFromFile(
                this@LocalPreviewActivity,
                localAlbumViewModel.filePathValue.value as String?
            )
            ShareBuilder()
                .setChooserTitle(getString(R.string.editor_local_share))
                .setShareType(2)
                .setShareFiles(listOf(file))
                .build()
                .share(this@LocalPreviewActivity)

        }

        /**
         * Hands the current file path to VideoEditorActivity under the "path" extra.
         */
        fun clickEditor() {
            startActivity(Intent(this@LocalPreviewActivity, VideoEditorActivity::class.java).apply {
                putExtra("path", localAlbumViewModel.filePathValue.value as String?)
            })
        }

        /**
         * Requests storage and media permissions, and shows the delete confirmation only when all
         * of them are granted. This activity is registered as the dialog's confirm callback, so a
         * confirmation arrives in onConfirmCallback.
         */
        fun clickDelete() {
            XXPermissions.with(this@LocalPreviewActivity)
                .permission(mutableListOf<String>().apply {
                    add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    add(Manifest.permission.READ_MEDIA_IMAGES)
                    add(Manifest.permission.READ_MEDIA_VIDEO)
                    add(Manifest.permission.READ_MEDIA_AUDIO)
                    add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                })
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if(!allGranted) return
                        DialogUtil.deleteDialog(
                            this@LocalPreviewActivity,
                            getString(R.string.device_preferences_delete_confirm)
                        )
                        DialogUtil.setOnDialogConfirmCallBack(this@LocalPreviewActivity)
                    }
                })
        }

        /**
         * Hides the panel unconditionally, unlike clickFileInfo, which toggles it.
         */
        fun clickCloseFileInfo() {
            val viewFileInfo = mDatabind.llFileInfo
            AnimateUtil.topToBottom(viewFileInfo, 600, View.GONE)
        }

        fun clickMerge(){

        }
    }

    //初始化沉浸式状态栏
    private fun setStatusBar() {
        mDatabind.click = ProxyClick()
        //状态栏
        val count1 = ImmersionBar.with(this)
            .titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
        count1.init()
    }

    /**
     * A horizontal LinearLayoutManager combined with PagerSnapHelper makes each fling settle on
     * exactly one item.
     */
    private fun initData() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mDatabind.recyclerView.init(layoutManager, albumPreviewAdapter)
        val snapHelper: SnapHelper = PagerSnapHelper()
        //清除已有的 fling 监听，PagerSnapHelper 才能绑定
        mDatabind.recyclerView.onFlingListener = null
        snapHelper.attachToRecyclerView(mDatabind.recyclerView)
        mDatabind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

            }

            // When scrolling stops, the fully visible item becomes the current file. The position
            // is -1 when no item is completely visible, and that case is skipped.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 空闲状态
                        val pos = (recyclerView.layoutManager as LinearLayoutManager)
                            .findLastCompletelyVisibleItemPosition()
                        if (pos == -1) return
                        (albumPreviewAdapter.data[pos] as LocalAlbumPlusBean).fileName?.let { loadTitle(it) }
                        localAlbumViewModel.filePathValue.value =
                            (albumPreviewAdapter.data[pos] as LocalAlbumPlusBean).filePath
                        localAlbumViewModel.fileGroupValue.value =
                            (albumPreviewAdapter.data[pos] as LocalAlbumPlusBean).fileGroup
                        localAlbumViewModel.currentPositionValue.value = pos
                        // The info panel describes the previous file, so it is hidden after a page
                        // change.
                        if (mDatabind.llFileInfo.visibility == View.VISIBLE) {
                            AnimateUtil.topToBottom(
                                mDatabind.llFileInfo,
                                600,
                                View.GONE
                            )
                        }
                        // A null path becomes the string "null" here, which does not end with
                        // ".mp4", so the editor icon is hidden.
                        if (localAlbumViewModel.filePathValue.value.toString()
                                .endsWith(".mp4") && isShowVideoEditor
                        ) {
                            mDatabind.ivEditor.visibility = View.VISIBLE
                        } else {
                            mDatabind.ivEditor.visibility = View.GONE
                        }
                    }
                }
            }
        })

        // When a swiped-away item holds the video that is playing, all players are released,
        // except when that player is in full screen.
        mDatabind.recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener{
            override fun onChildViewAttachedToWindow(view: View) {

            }
            override fun onChildViewDetachedFromWindow(view: View) {
                val jzVideo = view.findViewById<Jzvd>(R.id.jzVideo)
                if (jzVideo != null && CURRENT_JZVD != null) {
                    if (jzVideo.jzDataSource.containsTheUrl(CURRENT_JZVD.jzDataSource.currentUrl)) {
                        if (CURRENT_JZVD != null && CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos()
                        }
                    }
                }
            }

        })

        // getIntExtra never returns null, so the non-null assertion holds. The result reaches the
        // preview observer.
        localAlbumViewModel.getLocalPreviewData(fragmentPosition!!)
    }

    /**
     * Strips known extensions anywhere in the name; for example, "IMG_1.jpg" is shown as "IMG_1".
     */
    private fun loadTitle(title: String) {
        mDatabind.tvTitle.text = title.replace(".jpg","").replace(".mp4","").replace(".png","").replace(".jpeg","")
    }

    override fun onPause() {
        super.onPause()
        // Stops any playing video whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the confirm callback registered in clickDelete so DialogUtil no longer refers to
        // this activity.
        DialogUtil.setOnDialogConfirmCallBack(null)
    }

    /**
     * Acts only on the "DELETE" flag. It removes the file and its LocalAlbumPlusBean rows, then
     * the list item, and closes the screen when nothing is left.
     */
    override fun onConfirmCallback(
        content: String,
        flag: String,
        exclusionFolder: String?
    ) {
        if (TextUtils.equals(flag, "DELETE")) {
            try {
                if (localAlbumViewModel.filePathValue.value as String? != null) {
                    val file = File(localAlbumViewModel.filePathValue.value as String)
                    file.delete()
                    LitePal.deleteAll(
                        LocalAlbumPlusBean::class.java,
                        "filePath = ?",
                        localAlbumViewModel.filePathValue.value as String
                    )

                    // Splits the path at its last slash; for example, "/a/b/c.jpg" gives path
                    // "/a/b" and subFileName "/c.jpg".
                    var index = (localAlbumViewModel.filePathValue.value as String).lastIndexOf("/")
                    val subFileName = (localAlbumViewModel.filePathValue.value as String).substring(index,(localAlbumViewModel.filePathValue.value as String).length)
                    val path = (localAlbumViewModel.filePathValue.value as String).substring(0,index)
                    val files = File(path).listFiles()
                    if(!TextUtils.isEmpty(path)) {
                        // When the parent folder has no files left, the folder itself and every
                        // LocalAlbumPlusBean row of the current group are removed too.
                        if (files.isEmpty()) {
                            File(path).delete()
                            LitePal.deleteAll(
                                LocalAlbumPlusBean::class.java,
                                "fileGroup = ?",
                                localAlbumViewModel.fileGroupValue.value as String?
                            )
                        }
                    }
                    LitePal.deleteAll(
                        DeviceAlbumSubFileBean::class.java,
                        "fileName = ?",
                        subFileName
                    )
                }
            } catch (e: Exception) {
                // Any failure during deletion is only printed, and the item is still removed from
                // the list below.
                e.printStackTrace()
            }
            val position = localAlbumViewModel.currentPositionValue.value
            if (position != null) {
                // Removes the item at the current position from the adapter.
                albumPreviewAdapter.notifyItemRemoved(position)
                albumPreviewAdapter.data.removeAt(position)
            }

            // The one-pixel nudge makes the list scroll and return to idle, so the idle listener
            // reloads the title and path for the item that now fills the page.
            mDatabind.recyclerView.smoothScrollBy(1, 1)
            // Tells observers of editorLocalAlbumUpdate that the local album changed.
            eventViewModel.editorLocalAlbumUpdate.postValue(false)

            if (albumPreviewAdapter.data.isEmpty()) {
                finish()
            }
        }
    }

}
