/*
 * Collects a feedback form (name, region, email, description) plus up to three picked images and
 * submits it through FeedbackViewModel. On submit the text fields are copied into the view model's
 * LiveData. With no images, feedBackData is called at once. With images, queryOssAutograph runs
 * first, and its observer initialises AliOssUtils with the returned credentials and calls
 * uploadFile. The upload callback joins the returned URLs into viewModel.image and then calls
 * feedBackData. Network failures show a dialog that reports back through onConfirmCallback, and
 * onDestroy clears that registration.
 */
package com.zalrania.outdoor.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.jetpackmvvm.ext.parseState
import com.android.jetpackmvvm.ext.util.setOnclickNoRepeat
import com.android.jetpackmvvm.network.NetworkUtil
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.util.AliOssUtils
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.ErrorUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.app.weight.pictureSelect.FullyGridLayoutManager
import com.zalrania.outdoor.app.weight.pictureSelect.GlideEngine
import com.zalrania.outdoor.data.model.FeedbackViewModel
import com.zalrania.outdoor.databinding.ActivityFeedbackBinding
import com.zalrania.outdoor.ui.adapter.GridImageAdapter
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DensityUtil
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils
import com.zalrania.outdoor.R

/**
 * Implements DialogUtil.OnDialogConfirm so that every network-error dialog opened here can report
 * its confirm back to onConfirmCallback.
 */
class FeedbackActivity : BaseActivity<FeedbackViewModel, ActivityFeedbackBinding>(), DialogUtil.OnDialogConfirm {

    /**
     * Every form value, request and observer in this screen goes through this one instance.
     */
    private val viewModel: FeedbackViewModel by viewModels()
    /**
     * Null until pictureSelectorWhiteStyle builds it in initView; both the gallery picker and the
     * image preview read it later.
     */
    private var selectorStyle: PictureSelectorStyle? = null
    /**
     * Its data list is the current image selection: it is passed to the picker as preselected
     * data, replaced by pick results and read by uploadFile for the upload paths.
     */
    private val mAdapter: GridImageAdapter by lazy { GridImageAdapter(this, ArrayList()) }

    /**
     * pictureSelectorWhiteStyle runs before initRecycleView so selectorStyle is already built when
     * the grid's click listener first uses it; initData runs last to fill the form and start the
     * version request.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()
        mDatabind.click = ProxyClick()
        mDatabind.baseTitle.setTitle(getString(com.zalrania.outdoor.R.string.setting_help))
        mDatabind.baseTitle.ivBack.setOnClickListener {
            finish()
        }

        // Network is checked before anything is sent; the four form values are copied from the
        // views into the view model at click time, so later edits are only picked up by the next
        // submit.
        setOnclickNoRepeat(mDatabind.tvPresent) {
            if (NetworkUtil.isNetworkAvailable(this@FeedbackActivity)) {
                viewModel.name.value = mDatabind.etNameValue.text.toString()
                viewModel.region.value = mDatabind.tvRegionValue.text.toString()
                viewModel.email.value = mDatabind.tvIDValue.text.toString()
                viewModel.content.value = mDatabind.etDescription.text.toString()
                // An empty image list skips the upload and sends the feedback directly; otherwise
                // the request chain continues in ossAutographObserver, which uploads first and
                // then sends.
                if (mAdapter.data.isEmpty()) {
                    viewModel.feedBackData()
                } else {
                    viewModel.queryOssAutograph()
                }
            } else {
                DialogUtil.baseNetWorkErrorDialog(this@FeedbackActivity, getString(R.string.login_error_network))
                // Registering this activity routes the dialog's confirm to onConfirmCallback,
                // which finishes the screen because the message matches the network-error string.
                DialogUtil.setOnDialogConfirmCallBack(this)
            }
        }
        pictureSelectorWhiteStyle()
        initRecycleView()
        initData()
    }

    /**
     * Prefills the form from the cached user, if there is one; an empty nickname or address
     * becomes "", while the email is set as it is.
     */
    private fun initData() {
        val user = CacheUtil.getUser()
        if (user != null) {
            mDatabind.etNameValue.setText(if (TextUtils.isEmpty(user.nickname)) "" else user.nickname)
            mDatabind.tvRegionValue.setText(if (TextUtils.isEmpty(user.address)) "" else user.address)
            mDatabind.tvIDValue.setText(user.email)
        }
        // The counter starts at "0" and afterTextChanged rewrites it with the current length, so
        // typing "abc" formats inquiry_hunting_desc_num with "3".
        mDatabind.tvDescriptionNum.text = getString(
            com.zalrania.outdoor.R.string.inquiry_hunting_desc_num, "0"
        )
        mDatabind.etDescription.hint = getString(com.zalrania.outdoor.R.string.setting_feedback_problem_input_hint)

        mDatabind.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                s?.let {
                    mDatabind.tvDescriptionNum.text = getString(
                        com.zalrania.outdoor.R.string.inquiry_hunting_desc_num, it.length.toString()
                    )
                }
            }
        })

        // Requests the version on open; the success branch of versionDataObserver does nothing, so
        // only a failure has a visible effect, namely the network dialog.
        if (NetworkUtil.isNetworkAvailable(this)) {
            viewModel.getVersion(true)
        } else {
            DialogUtil.baseNetWorkErrorDialog(this, getString(R.string.login_error_network))
            DialogUtil.setOnDialogConfirmCallBack(this)
        }
    }

    /**
     * Bound into the layout through mDatabind.click. clickRegion opens TypeListSelectActivity with
     * type "RegionFeedBack" and passes the current region only when it is not empty. The chosen
     * region does not come back as an activity result but through
     * eventViewModel.selectRegionFeedBack, observed in createObserver.
     */
    inner class ProxyClick {
        fun clickRegion() {
            val intent = Intent(this@FeedbackActivity, TypeListSelectActivity::class.java)
            intent.putExtra("type", "RegionFeedBack")
            if (!TextUtils.isEmpty(mDatabind.tvRegionValue.text)) {
                intent.putExtra("RegionFeedBack", mDatabind.tvRegionValue.text)
            }
            startActivity(intent)
        }
    }

    override fun createObserver() {
        // Writes the region chosen in TypeListSelectActivity into the form; submit reads it from
        // this view.
        eventViewModel.selectRegionFeedBack.observeInActivity(this) {
            mDatabind.tvRegionValue.text = it
        }

        // Code 200 shows loading, initialises the AliOssUtils singleton with the returned
        // credentials and only then starts uploadFile, which uploads through that same instance;
        // any other code shows the mapped error toast and no upload happens.
        viewModel.ossAutographObserver.observe(this) { whatHttpResult ->
            parseState(whatHttpResult, { data ->
                if (data.code == 200) {
                    showLoading()
                    AliOssUtils.getInstance().init(
                        this@FeedbackActivity,
                        data.data.accessKeyId,
                        data.data.securityToken,
                        data.data.bucketName,
                        data.data.accessKeySecret
                    )
                    uploadFile()
                } else {
                    ToastUtil.errorToast(
                        ErrorUtil.getErrorCodeMsg(data.code)
                    )
                }
            }, {
                DialogUtil.baseNetWorkErrorDialog(this@FeedbackActivity, getString(R.string.login_error_network))
                DialogUtil.setOnDialogConfirmCallBack(this)
            })
        }

        // Code 200 shows the success toast and finishes the screen 2000 ms later through a
        // main-looper Handler; code 500 shows the server's msg text; every other code is mapped
        // through ErrorUtil.
        viewModel.feedBackObserver.observe(this) { whatHttpResult ->
            parseState(whatHttpResult, { data ->
                if (data.code == 200) {
                    ToastUtil.successToast(getString(R.string.feed_back_send))
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        finish()
                    }, 2000)
                } else if (data.code == 500) {
                    ToastUtil.errorToast(data.msg)
                } else {
                    ToastUtil.errorToast(
                        ErrorUtil.getErrorCodeMsg(data.code)
                    )
                }
            }, {
                DialogUtil.baseNetWorkErrorDialog(this@FeedbackActivity, getString(R.string.login_error_network))
                DialogUtil.setOnDialogConfirmCallBack(this)
            })
        }

        // The success lambda is empty, so the version data is not used here; only the failure
        // branch acts.
        viewModel.versionDataObserver.observe(this) { whatHttpResult ->
            parseState(whatHttpResult, { data ->
            }, {
                DialogUtil.baseNetWorkErrorDialog(this@FeedbackActivity, getString(R.string.login_error_network))
                DialogUtil.setOnDialogConfirmCallBack(this)
            })
        }
    }

    /**
     * Builds the PictureSelectorStyle used by both gallery and preview. The title, bottom-bar and
     * main styles are attached only when CacheUtil.isDayNight() is false; otherwise the picker
     * keeps its own defaults for them. The enter/exit window animation is set in both cases.
     */
    private fun pictureSelectorWhiteStyle() {
        selectorStyle = PictureSelectorStyle()
        // 标题主题样式
        val titleBarStyle = TitleBarStyle()
        titleBarStyle.titleBackgroundColor = ContextCompat.getColor(this, R.color.ps_color_white)
        titleBarStyle.titleDrawableRightResource = R.mipmap.ic_orange_arrow_down
        titleBarStyle.titleLeftBackResource = R.drawable.ps_ic_black_back
        titleBarStyle.titleTextColor = ContextCompat.getColor(this, R.color.ps_color_black)
        titleBarStyle.titleCancelTextColor = ContextCompat.getColor(this, R.color.ps_color_53575e)
        titleBarStyle.isDisplayTitleBarLine = true
        // 底部主题样式
        val bottomNavBarStyle = BottomNavBarStyle()
        bottomNavBarStyle.setBottomNarBarBackgroundColor(Color.parseColor("#EEEEEE"))
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e))
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b))
        // This second setBottomPreviewSelectTextColor call is the value that stays, so the
        // selected preview text uses ps_color_fa632d.
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_fa632d))
        bottomNavBarStyle.isCompleteCountTips = false
        bottomNavBarStyle.setBottomEditorTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e))
        bottomNavBarStyle.setBottomOriginalTextColor(ContextCompat.getColor(this, R.color.ps_color_53575e))
        // 选择并主题样式
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.statusBarColor = ContextCompat.getColor(this, R.color.ps_color_white)
        selectMainStyle.navigationBarColor = ContextCompat.getColor(this, R.color.ps_color_white)
        selectMainStyle.isDarkStatusBarBlack = true
        selectMainStyle.selectNormalTextColor = ContextCompat.getColor(this, R.color.ps_color_9b)
        selectMainStyle.selectTextColor = ContextCompat.getColor(this, R.color.ps_color_fa632d)
        selectMainStyle.previewSelectBackground = R.drawable.ps_demo_white_preview_selector
        selectMainStyle.selectBackground = R.drawable.ps_checkbox_selector
        selectMainStyle.setSelectText(R.string.ps_done_front_num)
        selectMainStyle.mainListBackgroundColor = ContextCompat.getColor(this, R.color.ps_color_white)
        if (!CacheUtil.isDayNight()) {
            selectorStyle?.titleBarStyle = titleBarStyle
            selectorStyle?.bottomBarStyle = bottomNavBarStyle
            selectorStyle?.selectMainStyle = selectMainStyle
        }

        val animationStyle = PictureWindowAnimationStyle()
        animationStyle.activityEnterAnimation = R.anim.ps_anim_up_in
        animationStyle.activityExitAnimation = R.anim.ps_anim_down_out
        // Not null here, because selectorStyle was assigned at the start of this method.
        selectorStyle!!.setWindowAnimationStyle(animationStyle)
    }

    /**
     * Lays the selected images out in a 4-column grid with 16 dp spacing. Change animations are
     * switched off so that rebinding an item does not play the default change animation.
     */
    private fun initRecycleView() {
        val manager = FullyGridLayoutManager(
            this, 4,
            GridLayoutManager.VERTICAL, false
        )
        mDatabind.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                4, DensityUtil.dip2px(
                    this, 16f
                ), false
            )
        )
        mDatabind.recyclerView.init(manager, mAdapter)
        (mDatabind.recyclerView.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        // Matches setMaxSelectNum(3) below; analyticalSelectResults compares the size of each pick
        // result with this value.
        mAdapter.setSelectMax(3)
        mAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            // Opens the gallery for images only, with multiple selection, at most 3 items and no
            // videos. The adapter's current data is passed as preselected, so each result holds
            // the whole new selection, not just additions.
            override fun openPicture() {
                // 1 = images only, 2 = multiple selection, -1 = system language
                val selectionModel =
                    PictureSelector.create(this@FeedbackActivity).openGallery(1)
                        .setSelectorUIStyle(selectorStyle)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .isAutoVideoPlay(true)
                        .isLoopAutoVideoPlay(true)
                        .isUseSystemVideoPlayer(false)
                        .isPageSyncAlbumCount(true)
                        .setSelectionMode(2)
                        .setLanguage(-1)
                        .isPageStrategy(true)
                        .isOriginalControl(true)
                        .isDisplayCamera(true)
                        .isFastSlidingSelect(true)
                        .isWithSelectVideoImage(true)
                        .isPreviewFullScreenMode(true)
                        .isVideoPauseResumePlay(true)
                        .isPreviewZoomEffect(true)
                        .isPreviewImage(true)
                        .isPreviewVideo(true)
                        .isPreviewAudio(false)
                        .setGridItemSelectAnimListener { view: View?, selected: Boolean ->
                            val animationSet = AnimatorSet()
                            // Selecting a grid cell scales it from 1 to 1.12 and deselecting
                            // scales it back from 1.12 to 1, both axes together over 350 ms.
                            animationSet.playTogether(
                                ObjectAnimator.ofFloat(view, "scaleX", if (selected) 1f else 1.12f, if (selected) 1.12f else 1f),
                                ObjectAnimator.ofFloat(view, "scaleY", if (selected) 1f else 1.12f, if (selected) 1.12f else 1f)
                            )
                            animationSet.duration = 350
                            animationSet.start()
                        }
                        .setSelectAnimListener { itemView: View ->
                            val animation = AnimationUtils.loadAnimation(
                                this@FeedbackActivity,
                                R.anim.ps_anim_modal_in
                            )
                            itemView.startAnimation(animation)
                            // The lambda's last expression is its result, so the animation's
                            // duration is what this listener returns.
                            animation.duration
                        }
                        .isMaxSelectEnabledMask(true)
                        .isDirectReturnSingle(false)
                        .setMaxSelectNum(3)
                        .setMaxVideoSelectNum(0)
                        .setRecyclerAnimationMode(1)
                        .isGif(true)
                        .setSelectedData(mAdapter.data)
                forSelectResult(selectionModel)
            }

            // Opens a full-screen preview of the adapter's images at the tapped position; the true
            // argument enables deleting, and each deletion is reported to
            // MyExternalPreviewEventListener.
            override fun onItemClick(v: View?, position: Int) {
                PictureSelector.create(this@FeedbackActivity)
                    .openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectorUIStyle(selectorStyle)
                    .setLanguage(-1)
                    .isAutoVideoPlay(true)
                    .isLoopAutoVideoPlay(true)
                    .isPreviewFullScreenMode(true)
                    .isVideoPauseResumePlay(true)
                    .isUseSystemVideoPlayer(false)
                    .isPreviewZoomEffect(true, mDatabind.recyclerView as ViewGroup?)
                    .setExternalPreviewEventListener(MyExternalPreviewEventListener())
                    .startActivityPreview(position, true, mAdapter.data)
            }
        })
    }

    /**
     * forResult delivers the picked list to MeOnResultCallbackListener, which passes it on to
     * analyticalSelectResults.
     */
    private fun forSelectResult(selectionModel: PictureSelectionModel) {
        selectionModel.forResult(MeOnResultCallbackListener())
    }


    private inner class MeOnResultCallbackListener : OnResultCallbackListener<LocalMedia?> {
        override fun onResult(result: ArrayList<LocalMedia?>) {
            analyticalSelectResults(result)
        }

        /**
         * Cancelling the picker only logs; the adapter keeps its current selection.
         */
        override fun onCancel() {
            Log.i("tag111", "PictureSelector Cancel")
        }
    }

    /**
     * For each picked item whose width or height is 0, fills both from the file with MediaUtils,
     * by image or by video MIME type. It logs the item's paths and sizes and then replaces the
     * adapter's whole list with the result on the UI thread.
     */
    fun analyticalSelectResults(result: ArrayList<LocalMedia?>) {
        for (media in result) {
            // For a null item, media?.width is null, not 0, so the size lookup is skipped.
            if (media?.width == 0 || media?.height == 0) {
                if (PictureMimeType.isHasImage(media?.mimeType)) {
                    val imageExtraInfo = MediaUtils.getImageSize(this, media?.path)
                    media?.width = imageExtraInfo.width
                    media?.height = imageExtraInfo.height
                } else if (PictureMimeType.isHasVideo(media?.mimeType)) {
                    val videoExtraInfo = MediaUtils.getVideoSize(this, media?.path)
                    media?.width = videoExtraInfo.width
                    media?.height = videoExtraInfo.height
                }
            }
            Log.i("tag111", "文件名: " + media?.fileName)
            Log.i("tag111", "是否压缩:" + media?.isCompressed)
            Log.i("tag111", "压缩:" + media?.compressPath)
            Log.i("tag111", "初始路径:" + media?.path)
            Log.i("tag111", "绝对路径:" + media?.realPath)
            Log.i("tag111", "是否裁剪:" + media?.isCut)
            Log.i("tag111", "裁剪路径:" + media?.cutPath)
            Log.i("tag111", "是否开启原图:" + media?.isOriginal)
            Log.i("tag111", "原图路径:" + media?.originalPath)
            Log.i("tag111", "沙盒路径:" + media?.sandboxPath)
            Log.i("tag111", "水印路径:" + media?.watermarkPath)
            Log.i("tag111", "视频缩略图:" + media?.videoThumbnailPath)
            Log.i("tag111", "原始宽高: " + media?.width + "x" + media?.height)
            Log.i("tag111", "裁剪宽高: " + media?.cropImageWidth + "x" + media?.cropImageHeight)
            Log.i("tag111", "文件大小: " + media?.let { PictureFileUtils.formatAccurateUnitFileSize(it.size) })
            Log.i("tag111", "文件时长: " + media?.duration)
        }
        // The removed count depends on whether the new result is full. With selectMax 3, going
        // from 2 old items to 3 new ones removes 3 positions (oldSize + 1), while going from 2 to
        // 1 removes 2. The new items are then inserted at positions 0 to result.size - 1.
        runOnUiThread {
            val isAddSameImp = result.size == mAdapter.selectMax
            val oldSize = mAdapter.data.size
            mAdapter.notifyItemRangeRemoved(0, if (isAddSameImp) oldSize + 1 else oldSize)
            if (mAdapter.data.size > 0) {
                mAdapter.data.clear()
            }
            mAdapter.data.addAll(result)
            mAdapter.notifyItemRangeInserted(0, result.size)
        }
    }

    /**
     * Keeps the grid in step with deletions made inside the preview: the item is removed from the
     * adapter's data and that position is notified as removed.
     */
    private inner class MyExternalPreviewEventListener : OnExternalPreviewEventListener {
        override fun onPreviewDelete(position: Int) {
            mAdapter.remove(position)
            mAdapter.notifyItemRemoved(position)
        }

        /**
         * Returns false for every long-press download event.
         */
        override fun onLongPressDownload(context: Context, media: LocalMedia): Boolean {
            return false
        }
    }

    /**
     * Gathers the realPath of each selected image, in adapter order, and uploads them all with the
     * AliOssUtils instance initialised in ossAutographObserver; the feedback is sent only from
     * uploadSuccess.
     */
    internal fun uploadFile() {
        val upImages = ArrayList<String>()
        for (it in mAdapter.data) {
            upImages.add(it.realPath)
        }
        AliOssUtils.getInstance().uploadFiles(
            object : AliOssUtils.MultiUploadFileListener {

                override fun uploadProgress(path: String, currentSize: Long, totalSize: Long) {
                    Log.e("tag999", path + "--" + currentSize + "---" + totalSize)
                }

                override fun uploadSuccess(urls: List<String>) {
                    runOnUiThread {
                        val imageRequest = StringBuilder()
                        urls.forEach {
                            imageRequest.append(it.replace("https://files.example/", ""))
                            imageRequest.append(",")
                        }
                        viewModel.image.value = imageRequest.toString().substring(0, imageRequest.length - 1)
                        viewModel.feedBackData()
                    }
                }

                // A failed upload ends the loading and says so. feedBackData is not called in
                // that case.
                override fun uploadFailed(message: String) {
                    Log.e("tag999", "uploadFailed:$message")
                    runOnUiThread {
                        dismissLoading()
                        ToastUtil.errorToast(R.string.fail)
                    }
                }
            }, upImages
        )
    }

    /**
     * Only a confirm whose param equals the network-error message finishes the screen; any other
     * dialog confirm does nothing here.
     */
    override fun onConfirmCallback(content: String, param: String, requestCode: String?) {
        if (param == getString(R.string.login_error_network)) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the callback that the network-error branches registered with DialogUtil, so that
        // no later dialog confirm is routed to this destroyed activity.
        DialogUtil.setOnDialogConfirmCallBack(null)
    }
}
