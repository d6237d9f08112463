/*
 * Hosts the local album as three tabs (all, photo, video) of the same fragment in a ViewPager2,
 * with a selection mode that the title-bar button toggles and a bottom share/delete popup.
 * Selection state lives in LitePal `LocalAlbumPlusBean` rows (`isAllSelect`, `fileIsCheck`,
 * `fileGroupAllSelect`). The activity resets those rows with `updateAll` and announces changes
 * through `eventViewModel` LiveData. Share and delete both act on rows where `fileIsCheck = 1`.
 * Delete runs only after a permission grant, a confirm dialog and the `onConfirmCallback` with tag
 * "DELETE".
 */
package com.zalrania.outdoor.ui.activity

import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.android.jetpackmvvm.ext.view.visible
import com.blankj.utilcode.util.ThreadUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.bindViewPager2ToAlbum
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.data.model.EditorViewModel
import com.zalrania.outdoor.data.model.bean.DeviceAlbumSubFileBean
import com.zalrania.outdoor.data.model.bean.LocalAlbumPlusBean
import com.zalrania.outdoor.databinding.ActivityAlbumBinding
import com.zalrania.outdoor.ui.fragment.LocalAlbumPlusFragment2
import java.io.File
import java.util.concurrent.ExecutorService
import org.litepal.LitePal

/**
 * Implements `DialogUtil.OnDialogConfirm` so that the delete confirmation dialog can call back
 * into `onConfirmCallback`.
 */
class LocalAlbumPlusActivity : BaseActivity<EditorViewModel, ActivityAlbumBinding>(),
    DialogUtil.OnDialogConfirm {
    /**
     * True while selection mode is on; the title icon, the popup visibility and the database flags
     * are all switched together with it.
     */
    var isStartSelect = false
    /**
     * Created once in `initView`; until then every `?.` call on it does nothing.
     */
    private var shareDeletePopupWindow: PopupWindow? = null
    private var ivShare: ImageView? = null
    private var ivDelete: ImageView? = null

    /**
     * Page order must match the tab titles in `mDataList`: index 0 is all, 1 is photo, 2 is video.
     */
    var fragments: ArrayList<Fragment> = ArrayList()
    var mDataList: ArrayList<String> = arrayListOf()
    private val viewModel: EditorViewModel by viewModels()

    inner class ProxyClick {

    }

    /**
     * Toggles selection mode. Entering sets `isAllSelect` true on every row and leaves existing
     * checks alone. Leaving sets `isAllSelect`, `fileIsCheck` and `fileGroupAllSelect` all false,
     * so no stale checks survive. The new state is then posted for observers.
     */
    private fun isOpenSelect() {
        if (isStartSelect) {
            isStartSelect = false
            mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_album_open_select)
            shareDeletePopupWindow?.dismiss()


        } else {
            isStartSelect = true
            mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_album_close_select)
            shareDeletePopupWindow?.apply {
                showAtLocation(contentView, Gravity.BOTTOM, 0, 0)
            }
        }
        val updateToDefault = ContentValues()
        updateToDefault.put("isAllSelect", isStartSelect)
        if (!isStartSelect) {
            updateToDefault.put("fileIsCheck", isStartSelect)
            updateToDefault.put("fileGroupAllSelect", isStartSelect)
        }
        LitePal.updateAll(LocalAlbumPlusBean::class.java, updateToDefault)
        eventViewModel.actLocalAlbumOpenSelect.postValue(isStartSelect)
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(R.id.baseTitle).statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight()).init()
        mDatabind.click = ProxyClick()
        mDatabind.baseTitle.setTitle(getString(R.string.editor_local_album))
        // The close event and popup dismissal are sent only while selecting, but the database
        // flags are always cleared before finishing.
        mDatabind.baseTitle.ivBack.setOnClickListener {
            if (isStartSelect) {
                eventViewModel.actLocalAlbumOpenSelect.postValue(false)
                shareDeletePopupWindow?.dismiss()
            }
            clearSelection()
            finish()
        }
        mDatabind.baseTitle.ivOther.visible()
        mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_album_open_select)
        mDatabind.baseTitle.ivOther.setOnClickListener {
            isOpenSelect()
        }
        // The null check keeps a single popup instance per activity.
        if (shareDeletePopupWindow == null) {
            shareDeletePopupWindow = PopupWindow(this)
            shareDeletePopupWindow?.contentView =
                LayoutInflater.from(this).inflate(R.layout.pop_editor_share_delete, null)
            shareDeletePopupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
            shareDeletePopupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            shareDeletePopupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            shareDeletePopupWindow?.animationStyle = R.style.popwin_anim_style
            // With no focus and outside touches off, the popup does not take input focus or close
            // on outside taps, so the album underneath stays usable while selecting.
            shareDeletePopupWindow?.isFocusable = false
            shareDeletePopupWindow?.isTouchable = true
            shareDeletePopupWindow?.isOutsideTouchable = false
            ivShare = shareDeletePopupWindow?.contentView?.findViewById(R.id.ivShare)
            ivDelete = shareDeletePopupWindow?.contentView?.findViewById(R.id.ivDelete)
            // Both buttons start disabled; `updateButtonStatus` enables them once any row is
            // checked.
            ivShare?.isEnabled = false
            ivDelete?.isEnabled = false
            ivShare?.setOnClickListener { shareDialog() }
            ivDelete?.setOnClickListener {
                // Every permission in this list must be granted before the confirm dialog is
                // shown; a partial grant silently does nothing.
                val permissions: MutableList<String> = ArrayList()
                permissions.add(Permission.READ_MEDIA_IMAGES)
                permissions.add(Permission.READ_MEDIA_VIDEO)
                permissions.add(Permission.READ_MEDIA_AUDIO)
                permissions.add(Permission.WRITE_EXTERNAL_STORAGE)
                permissions.add(Permission.READ_MEDIA_VISUAL_USER_SELECTED)
                XXPermissions.with(this)
                    .permission(permissions)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            if (allGranted) {
                                DialogUtil.deleteDialog(
                                    this@LocalAlbumPlusActivity,
                                    getString(R.string.device_preferences_delete_confirm)
                                )
                                // Registers this activity as the listener after the dialog is
                                // shown; `onConfirmCallback` then routes the "DELETE" tag to
                                // `deleteDialog`.
                                DialogUtil.setOnDialogConfirmCallBack(this@LocalAlbumPlusActivity)
                            }
                        }
                    })
            }
        }
        initData()
    }

    /**
     * Builds three instances of the same fragment class, which are told apart only by the position
     * passed to `setIsActionSelect`. Calling this twice would append duplicate tabs and pages.
     */
    fun initData() {
        mDataList.add(getString(R.string.all))
        mDataList.add(getString(R.string.photo))
        mDataList.add(getString(R.string.video))

        val fragmentAll = LocalAlbumPlusFragment2()
        val fragmentImage = LocalAlbumPlusFragment2()
        val fragmentVideo = LocalAlbumPlusFragment2()

        fragments.add(fragmentAll)
        fragments.add(fragmentImage)
        fragments.add(fragmentVideo)

        mDatabind.viewPager.init(this, fragments)
        mDatabind.magicIndicator.bindViewPager2ToAlbum(mDatabind.viewPager, mDataList)
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        // A limit of 3 keeps all pages alive, so switching tabs does not recreate fragments.
        mDatabind.viewPager.setOffscreenPageLimit(fragments.size)
        mDatabind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // First marks all three pages hidden, then shows only the selected one and calls
            // `setIsActionSelect` on it. For example, swiping to the photo tab calls
            // `fragmentImage.setIsActionSelect(1, false)`.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                fragmentAll.isCurrentFragmentShow(false)
                fragmentImage.isCurrentFragmentShow(false)
                fragmentVideo.isCurrentFragmentShow(false)
                when (position) {
                    0 -> {
                        fragmentAll.setIsActionSelect(position, false)
                        fragmentAll.isCurrentFragmentShow(true)
                    }

                    1 -> {
                        fragmentImage.setIsActionSelect(position, false)
                        fragmentImage.isCurrentFragmentShow(true)
                    }

                    2 -> {
                        fragmentVideo.setIsActionSelect(position, false)
                        fragmentVideo.isCurrentFragmentShow(true)
                    }
                }
            }
        })
    }

    /**
     * Requests the same permissions as delete. After a full grant, it runs
     * `setSynchronizeLocalAlbum` on the CPU thread pool, off the main thread.
     */
    private fun synchronizedLocalData() {
        val permissions: MutableList<String> = ArrayList()
        permissions.add(Permission.READ_MEDIA_IMAGES)
        permissions.add(Permission.READ_MEDIA_VIDEO)
        permissions.add(Permission.READ_MEDIA_AUDIO)
        permissions.add(Permission.WRITE_EXTERNAL_STORAGE)
        permissions.add(Permission.READ_MEDIA_VISUAL_USER_SELECTED)
        XXPermissions.with(this)
            .permission(permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        val fixedThreadPool: ExecutorService = ThreadUtils.getCpuPool()
                        fixedThreadPool.execute {
                            viewModel.setSynchronizeLocalAlbum()
                        }
                    }
                }
            })
    }

    /**
     * 点击编辑按钮状态更新
     */
    fun updateButtonStatus() {
        // LitePal stores the boolean as 1, so this finds every checked file. Both buttons are
        // enabled if at least one row is found and disabled otherwise.
        val albumStatus = LitePal.where("fileIsCheck = 1").find(LocalAlbumPlusBean::class.java)
        if (albumStatus == null || albumStatus.isEmpty()) {
            ivShare?.isEnabled = false
            ivDelete?.isEnabled = false
        } else {
            ivShare?.isEnabled = true
            ivDelete?.isEnabled = true
        }
    }

    /**
     * Leaves selection mode in the UI only; unlike `isOpenSelect`, it neither updates the database
     * nor posts an event.
     */
    fun recycleViewUpdate() {
        isStartSelect = false
        mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_album_open_select)
        shareDeletePopupWindow?.dismiss()
    }

    /**
     * 分享
     */
    private fun shareDialog() {
        val shareData = LitePal.where("fileIsCheck = 1").find(LocalAlbumPlusBean::class.java)
        if (shareData.isNotEmpty()) {
            val shareIntent = Intent()
            //设置为发送多个文件的意图
            shareIntent.action = Intent.ACTION_SEND_MULTIPLE
            //KEY:需要发送的内容
            val imageList = ArrayList<Uri>()
            for (files in shareData) {
                imageList.add(Uri.fromFile(File(files.filePath)))
            }

            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageList)
            shareIntent.type = "*/*"
            startActivity(Intent.createChooser(shareIntent, "share"))
        }
    }

    /**
     * 删除
     */
    private fun deleteDialog() {
        // For each checked row whose file still exists, it deletes the file and its rows. If the
        // folder is then empty, it also deletes the folder and that group's rows. Rows whose file
        // is already gone are skipped.
        val deleteData = LitePal.where("fileIsCheck = 1").find(LocalAlbumPlusBean::class.java)
        if (deleteData.isNotEmpty()) {
            for (files in deleteData) {
                if (File(files.filePath).exists()) {
                    try {
                        File(files.filePath).delete()
                        LitePal.deleteAll(LocalAlbumPlusBean::class.java, "filePath = ?", files.filePath)
                        // For `/a/b/c.jpg`: index is 4, `fileName` is `/c.jpg` (the slash is kept)
                        // and `directoryPath` is `/a/b`.
                        val index = files.filePath?.lastIndexOf("/")
                        val fileName = files.filePath!!.substring(index!!, files.filePath!!.length)
                        //beginIndex 开始截取的位置，endIndex 结束截取的位置
                        val directoryPath = files.filePath?.substring(0, index)
                        val allFile = File(directoryPath).listFiles()
                        if (!TextUtils.isEmpty(directoryPath)) {
                            if (allFile.isEmpty()) {
                                File(directoryPath).delete()
                                LitePal.deleteAll(
                                    LocalAlbumPlusBean::class.java,
                                    "fileGroup = ?",
                                    files.fileGroup
                                )
                            }
                        }
                        // Removes device-album records that match the same `fileName` value.
                        LitePal.deleteAll(
                            DeviceAlbumSubFileBean::class.java,
                            "fileName = ?",
                            fileName
                        )
                    } catch (e: Exception) {
                        // Catching per file lets the loop continue with the remaining checked
                        // files after one fails.
                        e.printStackTrace()
                    }
                }
            }
            // This runs only when something was checked. It exits selection mode. Because
            // `isStartSelect` is now false, `fileIsCheck` is always cleared along with
            // `isAllSelect`, while `fileGroupAllSelect` is left as is.
            isStartSelect = false
            mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_album_open_select)
            shareDeletePopupWindow?.dismiss()
            val valueFalse = ContentValues()
            valueFalse.put("isAllSelect", isStartSelect)
            if (!isStartSelect) {
                valueFalse.put("fileIsCheck", isStartSelect)
            }
            LitePal.updateAll(LocalAlbumPlusBean::class.java, valueFalse)
            // Tells observers that album contents changed so they can reload.
            eventViewModel.actLocalAlbumUpdate.postValue(true)
        }
    }

    /**
     * Resets the selection flags just as the title back button does, but without posting the close
     * event or dismissing the popup.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        clearSelection()
        finish()
    }

    /**
     * Clears all three selection flags on every row, whatever the current mode.
     */
    private fun clearSelection() {
        val valueFalse = ContentValues()
        valueFalse.put("isAllSelect", false)
        valueFalse.put("fileIsCheck", false)
        valueFalse.put("fileGroupAllSelect", false)
        LitePal.updateAll(LocalAlbumPlusBean::class.java, valueFalse)
    }

    /**
     * Only the "DELETE" tag triggers an action; `type` and `inputText` are not used.
     */
    override fun onConfirmCallback(type: String, tag: String, inputText: String?) {
        if (TextUtils.equals(tag, "DELETE")) {
            deleteDialog()
        }
    }
}
