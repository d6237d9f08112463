/*
 * Hosts three album pages in a ViewPager2 under a tab indicator, plus a selection mode that the
 * title bar toggles and that shows a bottom popup with share and delete buttons. Selection state
 * lives in LitePal LocalAlbumPlusBean rows (isAllSelect, fileIsCheck, fileGroupAllSelect) and is
 * broadcast through eventViewModel, while share and delete read the checked rows back from the
 * database. Delete goes from the popup button to a permission request, then a confirm dialog, then
 * onConfirmCallback with "DELETE", and finally deleteDialog. The popup and its buttons exist only
 * after initView, so updateButtonStatus has no effect before then.
 */
package com.zalrania.outdoor.ui.fragment

import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ThreadUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.base.BaseFragment
import com.zalrania.outdoor.app.ext.bindViewPager2ToAlbum
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.weight.share.UriUtils
import com.zalrania.outdoor.data.model.EditorViewModel
import com.zalrania.outdoor.data.model.bean.DeviceAlbumSubFileBean
import com.zalrania.outdoor.data.model.bean.LocalAlbumPlusBean
import com.zalrania.outdoor.databinding.FragmentEditorBinding

import java.io.File

import org.litepal.LitePal

/**
 * Implements DialogUtil.OnDialogConfirm so the delete confirmation can call back into this
 * fragment once it registers itself after showing the dialog.
 */
class EditorFragment : BaseFragment<EditorViewModel, FragmentEditorBinding>(),
    DialogUtil.OnDialogConfirm {

    /**
     * True while selection mode is on; isOpenSelect mirrors it into the isAllSelect column and
     * posts it on editorLocalAlbumOpenSelect.
     */
    var isStartSelect: Boolean = false
    /**
     * Built once in initView and dismissed and set to null in onDestroyView, so a recreated view
     * builds a fresh popup.
     */
    private var shareDeletePopupWindow: PopupWindow? = null
    private var ivShare: ImageView? = null
    private var ivDelete: ImageView? = null

    /**
     * Indexes line up with mDataList: page 0 is "all", 1 is photo, 2 is video, matching the
     * positions handled in onPageSelected.
     */
    var fragments = ArrayList<Fragment>()
    var mDataList = ArrayList<String>()

    private val viewModel: EditorViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(R.id.titleBar)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight).init()
        mDatabind.click = ProxyClick()
        mDatabind.titleBar.click = ProxyClick()
        // The null check keeps repeated initView calls on the same view from stacking popups.
        if (shareDeletePopupWindow == null) {
            shareDeletePopupWindow = PopupWindow(activity)
            shareDeletePopupWindow?.contentView =
                LayoutInflater.from(activity)
                    .inflate(R.layout.pop_editor_share_delete, null)
            shareDeletePopupWindow?.width = FrameLayout.LayoutParams.MATCH_PARENT
            shareDeletePopupWindow?.height = FrameLayout.LayoutParams.WRAP_CONTENT
            shareDeletePopupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            shareDeletePopupWindow?.animationStyle = R.style.popwin_anim_style
            // Not focusable and not dismissed by outside touches, so the album underneath stays
            // usable while the popup shows. It closes only through isOpenSelect,
            // recycleViewUpdate, deleteDialog or onDestroyView.
            shareDeletePopupWindow?.isFocusable = false
            shareDeletePopupWindow?.isTouchable = true
            shareDeletePopupWindow?.isOutsideTouchable = false
            ivShare = shareDeletePopupWindow?.contentView?.findViewById(R.id.ivShare)
            ivDelete = shareDeletePopupWindow?.contentView?.findViewById(R.id.ivDelete)
            // Both buttons start disabled until updateButtonStatus finds at least one checked row.
            ivShare?.isEnabled = false;
            ivDelete?.isEnabled = false;
            ivShare?.setOnClickListener {
                shareDialog()
            }
            ivDelete?.setOnClickListener {
                // Same permission set as synchronizedLocalData; if any is denied, onGranted
                // returns early and no confirm dialog appears.
                val permissions = ArrayList<String>()
                permissions.add("android.permission.READ_MEDIA_IMAGES")
                permissions.add("android.permission.READ_MEDIA_VIDEO")
                permissions.add("android.permission.READ_MEDIA_AUDIO")
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE")
                permissions.add("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
                XXPermissions.with(this@EditorFragment).permission(permissions)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            if (!allGranted) {
                                return
                            }
                            DialogUtil.deleteDialog(
                                requireContext(),
                                getString(R.string.device_preferences_delete_confirm)
                            )
                            // The callback is registered after the dialog is shown; a confirm
                            // reaches onConfirmCallback, which deletes only when the second
                            // argument is "DELETE".
                            DialogUtil.setOnDialogConfirmCallBack(this@EditorFragment)
                        }
                    })
            }
        }
    }


    override fun initData() {
        mDataList.add(getString(R.string.all))
        mDataList.add(getString(R.string.photo))
        mDataList.add(getString(R.string.video))
        // Local references are kept so the page callback can call each page directly instead of
        // looking it up through the adapter.
        val localAlbumFragment1 = LocalAlbumPlusFragment();
        val localAlbumFragment2 = LocalAlbumPlusFragment();
        val localAlbumFragment3 = LocalAlbumPlusFragment();
        fragments.add(localAlbumFragment1)
        fragments.add(localAlbumFragment2)
        fragments.add(localAlbumFragment3)
        mDatabind.viewPager.init(this, fragments)
        mDatabind.magicIndicator.bindViewPager2ToAlbum(mDatabind.viewPager, mDataList)
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        // With a limit of 3, all pages stay attached, so the direct calls in onPageSelected reach
        // live fragments.
        mDatabind.viewPager.offscreenPageLimit = fragments.size
        mDatabind.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // First clears the shown flag on all three pages, then marks only the selected one,
            // passing it its page index; a position outside 0 to 2 leaves every page unmarked.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                localAlbumFragment1.isCurrentFragmentShow(false)
                localAlbumFragment2.isCurrentFragmentShow(false)
                localAlbumFragment3.isCurrentFragmentShow(false)
                when (position) {
                    0 -> {
                        localAlbumFragment1.setIsActionSelect(position, true)
                        localAlbumFragment1.isCurrentFragmentShow(true)
                    }

                    1 -> {
                        localAlbumFragment2.setIsActionSelect(position, true)
                        localAlbumFragment2.isCurrentFragmentShow(true)

                    }

                    2 -> {
                        localAlbumFragment3.setIsActionSelect(position, true)
                        localAlbumFragment3.isCurrentFragmentShow(true)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
        // Sync starts only after the pager and its pages are set up.
        synchronizedLocalData()
    }

    private fun synchronizedLocalData() {
        val permissions = ArrayList<String>()
        permissions.add("android.permission.READ_MEDIA_IMAGES")
        permissions.add("android.permission.READ_MEDIA_VIDEO")
        permissions.add("android.permission.READ_MEDIA_AUDIO")
        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE")
        permissions.add("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        XXPermissions.with(this).permission(permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (!allGranted) {
                        return
                    }
                    // The sync runs on a background CPU-pool thread, not the main thread, and only
                    // when every permission was granted.
                    ThreadUtils.getCpuPool().execute {
                        viewModel.setSynchronizeLocalAlbum()
                    }
                }

            })
    }

    /**
     * Enables both popup buttons when at least one row has fileIsCheck = 1 and disables them
     * otherwise. The safe calls do nothing before initView has created the popup.
     */
    fun updateButtonStatus(){
        val collection =
            LitePal.where("fileIsCheck = 1")
                .find(LocalAlbumPlusBean::class.java)
        if (collection.isNullOrEmpty()) {
            ivShare?.isEnabled = false;
            ivDelete?.isEnabled = false;
        } else {
            ivShare?.isEnabled = true;
            ivDelete?.isEnabled = true;
        }
    }

    inner class ProxyClick {
        fun clickSelect() {
            isOpenSelect()
        }
    }

    /**
     * Resets selection mode like the off branch of isOpenSelect, but writes no database columns
     * and posts no event.
     */
    fun recycleViewUpdate() {
        isStartSelect = false
        mDatabind.titleBar.ivSelect.setImageResource(R.mipmap.ic_album_open_select)
        shareDeletePopupWindow?.dismiss()
    }

    /**
     * Toggles selection mode. Turning it on writes only isAllSelect = true to every row, keeping
     * existing checks. Turning it off writes false to isAllSelect, fileIsCheck and
     * fileGroupAllSelect on all rows, then posts the new state for the album pages.
     */
    private fun isOpenSelect() {
        if (isStartSelect) {
            isStartSelect = false
            mDatabind.titleBar.ivSelect.setImageResource(R.mipmap.ic_album_open_select)
            shareDeletePopupWindow?.dismiss()
        } else {
            isStartSelect = true
            mDatabind.titleBar.ivSelect.setImageResource(R.mipmap.ic_album_close_select)
            shareDeletePopupWindow?.showAtLocation(
                shareDeletePopupWindow?.contentView,
                Gravity.BOTTOM, 0, 0
            )
        }
        val cv = ContentValues()
        cv.put("isAllSelect", isStartSelect)
        if (!isStartSelect) {
            cv.put("fileIsCheck", isStartSelect)
            cv.put("fileGroupAllSelect", isStartSelect)
        }
        LitePal.updateAll(LocalAlbumPlusBean::class.java, cv)
        eventViewModel.editorLocalAlbumOpenSelect.postValue(isStartSelect)
    }

    private fun shareDialog() {
        val collection =
            LitePal.where("fileIsCheck = 1")
                .find(LocalAlbumPlusBean::class.java)
        if (collection.isNotEmpty()) {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND_MULTIPLE
            val imageUris = ArrayList<Uri>()
            collection.forEach { bean ->
                imageUris.add(UriUtils.getUriFromFile(context, bean.filePath))
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
            intent.type = "*/*"
            startActivity(Intent.createChooser(intent, "share"))
        }
    }

    /**
     * Handles each checked row separately, and an exception stops only that row. Rows whose file
     * no longer exists are skipped and keep their database entry.
     */
    private fun deleteDialog() {
        val collection =
            LitePal.where("fileIsCheck = 1")
                .find(LocalAlbumPlusBean::class.java)
        if (collection.isNotEmpty()) {
            collection.forEach { bean ->
                val file = File(bean.filePath)
                if (file.exists()) {
                    try {
                        File(bean.filePath).delete()
                        LitePal.deleteAll(
                            LocalAlbumPlusBean::class.java,
                            "filePath = ?",
                            bean.filePath
                        )
                        // Splits the path at its last slash. For "/a/b/c.jpg", i is 4, substring
                        // is "/c.jpg" (leading slash kept) and substring1 is "/a/b".
                        val i = bean.filePath?.lastIndexOf("/")
                        val substring = bean.filePath!!.substring(i!!, bean.filePath!!.length)
                        val substring1 = bean.filePath?.substring(0, i)
                        // The folder is listed after its file was deleted, so an empty listing
                        // means the deleted file was its last one.
                        val parentFile = File(substring1!!).listFiles()
                        if (!TextUtils.isEmpty(substring1)) {
                            // remove the folder and its group once it holds no more files
                            if (parentFile.isEmpty()) {
                                File(substring1).delete()
                                LitePal.deleteAll(
                                    LocalAlbumPlusBean::class.java,
                                    "fileGroup = ?",
                                    bean.fileGroup
                                )
                            }
                        }
                        // Removes device-album rows whose fileName equals substring, which
                        // includes the leading slash.
                        LitePal.deleteAll(
                            DeviceAlbumSubFileBean::class.java,
                            "fileName = ?",
                            substring
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // After the loop, leaves selection mode and clears isAllSelect and fileIsCheck on all
            // rows, then posts editorLocalAlbumUpdate so the pages can refresh.
            isStartSelect = false
            mDatabind.titleBar.ivSelect.setImageResource(R.mipmap.ic_album_open_select)
            shareDeletePopupWindow?.dismiss()
            val cv = ContentValues()
            cv.put("isAllSelect", isStartSelect)
            if (!isStartSelect) {
                cv.put("fileIsCheck", isStartSelect)
            }
            LitePal.updateAll(LocalAlbumPlusBean::class.java, cv)
            eventViewModel.editorLocalAlbumUpdate.postValue(false)
        }
    }

    /**
     * Callback from DialogUtil; any value of content1 other than "DELETE" is ignored.
     */
    override fun onConfirmCallback(content: String, content1: String, content2: String?) {
        if (TextUtils.equals(content1, "DELETE")) {
            deleteDialog()
        }
    }

    override fun onDestroyView() {
        // Dismissing before dropping the reference keeps the popup window from outliving the
        // fragment's view.
        shareDeletePopupWindow?.dismiss()
        shareDeletePopupWindow = null
        super.onDestroyView()
    }
}
