/*
 * Lets the signed-in user edit their name, intro, region and avatar, and saves the changes back to
 * the server and the local cache. On start, the fields are filled from CacheUtil.user, fresh
 * details are requested, and text watchers are attached. Every edit runs updateTitleRightStatus,
 * which enables Save only when something differs from the cached user and copies the field values
 * into the view model. Saving without a picked image calls saveUserInfo directly. With an image,
 * the chain is queryOssAutograph, then the credential observer, then uploadFile, then avatarValue,
 * then saveUserInfo. The save observer writes the fields into the cached user and closes the
 * screen. Dialog confirms from the network-error, avatar and sign-out dialogs all come back
 * through onConfirmCallback, keyed by title.
 */
package com.zalrania.outdoor.ui.activity

import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.android.jetpackmvvm.ext.parseState
import com.android.jetpackmvvm.network.NetworkUtil
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.util.AliOssUtils
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.ErrorUtil
import com.zalrania.outdoor.app.util.GPSService
import com.zalrania.outdoor.app.util.GPSUtils
import com.zalrania.outdoor.app.util.GlideUtil
import com.zalrania.outdoor.app.util.IGPSCallback
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.app.weight.pictureSelect.GlideEngine
import com.zalrania.outdoor.data.model.ProfileDetailViewModel
import com.zalrania.outdoor.databinding.ActivityProfileDetailBinding
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.interfaces.OnSelectAnimListener
import com.luck.picture.lib.language.LanguageConfig
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils

/**
 * Each place that shows a DialogUtil dialog registers this activity as the confirm callback
 * straight after, and onDestroy unregisters it.
 */
class ProfileDetailActivity : BaseActivity<ProfileDetailViewModel, ActivityProfileDetailBinding>(),
    DialogUtil.OnDialogConfirm {
    /**
     * Activity-scoped view model used by every observer and save step in this class.
     */
    private val viewModel:ProfileDetailViewModel by viewModels()
    /**
     * Stays null until location permission is granted and initLocation runs, so onDestroy stops it
     * only in that case.
     */
    private var gpsService: GPSService? = null
    /**
     * Built once in initView by pictureSelectorWhiteStyle and handed to the picker in toAlbum.
     */
    private var selectorStyle: PictureSelectorStyle? = null
    private var gpsCallback:IGPSCallback = object : IGPSCallback {
        override fun gpsCallback(location: Location) {
            // Turns the coordinates into display text for the region field. Save is then
            // re-checked, because the region is compared against user.address.
            val address =  GPSUtils.getAddress(
                this@ProfileDetailActivity,
                location.latitude,
                location.longitude
            )

            getMDatabind().tvRegionValue.text = address
            updateTitleRightStatus()
        }

        // The error text goes into the region field, but the Save state and the view model's
        // regionValue are not refreshed here.
        override fun failCallBack(error: String) {
            getMDatabind().tvRegionValue.text = error
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        // Status bar icons are dark only when CacheUtil.isDayNight is false.
        ImmersionBar.with(this)
            .titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight)
            .init()

        // The layout's click handlers resolve through this ProxyClick instance.
        mDatabind.click = ProxyClick()
        getMDatabind().tvTitle.text = getString(R.string.profile_detail)
        // initData runs before the picker style is built; both only need the binding, not each
        // other.
        initData()
        pictureSelectorWhiteStyle()
    }

    /**
     * Region priority is CacheUtil.area first, then user.address, then a GPS lookup. With no
     * cached user, only the detail request and the watchers run.
     */
    private fun initData() {
        val user = CacheUtil.user
        if (user != null) {
            // An empty nickname shows the email instead. Save then starts enabled, because the
            // nickname "" no longer equals the field text.
            getMDatabind().etName.setText(if (TextUtils.isEmpty(user.nickname)) user.email else user.nickname)
            getMDatabind().etWhatUp.setText(if (TextUtils.isEmpty(user.introduction)) "" else user.introduction)
            getMDatabind().tvIdValue.text = user.email
            // user.avatar holds a path without the host prefix added here; uploadSuccess strips
            // the same prefix before storing a new avatar.
            GlideUtil.circleImageUrl(getMDatabind().ivIcon,"https://files.example/"+user.avatar)
            if (!TextUtils.isEmpty(CacheUtil.area)) {
                getMDatabind().tvRegionValue.text = CacheUtil.area
            } else {
                if (!TextUtils.isEmpty(user.address)) {
                    getMDatabind().tvRegionValue.text = user.address
                } else {
                    // Neither a cached area nor a saved address exists, so the region is looked up
                    // through location instead.
                    initPermissions()
                }
            }
        }
        // When offline, the detail request is skipped. Confirming the error dialog matches the
        // login_error_network title in onConfirmCallback and closes the screen.
        if (NetworkUtil.isNetworkAvailable(this)) {
            viewModel.getProfileDetail()
        } else {
            DialogUtil.baseNetWorkErrorDialog(this, getString(R.string.login_error_network))
            DialogUtil.setOnDialogConfirmCallBack(this)
        }
        // The watcher also fires for programmatic setText calls, such as those from the detail
        // observer and the clear buttons. That keeps Save and the view model values current.
        getMDatabind().etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateTitleRightStatus()
            }

        })

        getMDatabind().etWhatUp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateTitleRightStatus()

            }

        })
        // Sets the initial Save state after the fields have been filled.
        updateTitleRightStatus()
    }

    private fun initPermissions() {
        XXPermissions.with(this)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                // Location starts only when every requested permission was granted; a partial
                // grant returns without starting it.
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (!all) {
                        return
                    }
                    initLocation()
                }
            })
    }

    private fun initLocation() {
        // Keeps the service in a field so onDestroy can stop it; results come back through
        // gpsCallback.
        gpsService = GPSService(gpsCallback, this@ProfileDetailActivity, true)
        gpsService!!.start()

    }

    /**
     * 白色主题
     */
    private fun pictureSelectorWhiteStyle() {
        //相册主题
        selectorStyle = PictureSelectorStyle()
        //标题栏背景
        val titleBarStyle = TitleBarStyle()
        titleBarStyle.titleBackgroundColor = ContextCompat.getColor(this, R.color.ps_color_white)
        titleBarStyle.titleDrawableRightResource = R.mipmap.ic_orange_arrow_down
        titleBarStyle.titleLeftBackResource = R.drawable.ps_ic_black_back
        //标题栏字体样式
        titleBarStyle.titleTextColor = ContextCompat.getColor(this, R.color.ps_color_black)
        //文本
        titleBarStyle.titleCancelTextColor = ContextCompat.getColor(this, R.color.ps_color_53575e)
        //分隔线
        titleBarStyle.isDisplayTitleBarLine = true

        //底部栏样式
        val bottomNavBarStyle = BottomNavBarStyle()
        //背景色
        bottomNavBarStyle.bottomNarBarBackgroundColor = Color.parseColor("#EEEEEE")
        //文字颜色
        bottomNavBarStyle.bottomPreviewSelectTextColor =
            ContextCompat.getColor(this, R.color.ps_color_53575e)
        //文字颜色
        bottomNavBarStyle.bottomPreviewNormalTextColor =
            ContextCompat.getColor(this, R.color.ps_color_9b)
        //文字颜色
        bottomNavBarStyle.bottomPreviewSelectTextColor =
            ContextCompat.getColor(this, R.color.ps_color_fa632d)
        //设置选中按钮文字
        bottomNavBarStyle.isCompleteCountTips = false
        //编辑颜色
        bottomNavBarStyle.bottomEditorTextColor =
            ContextCompat.getColor(this, R.color.ps_color_53575e)
        //编辑颜色
        bottomNavBarStyle.bottomOriginalTextColor =
            ContextCompat.getColor(this, R.color.ps_color_53575e)

        //选择 主题
        val selectMainStyle = SelectMainStyle()
        //状态栏颜色
        selectMainStyle.statusBarColor = ContextCompat.getColor(this, R.color.ps_color_white)
        //导航栏
        selectMainStyle.navigationBarColor = ContextCompat.getColor(this, R.color.ps_color_white)
        //状态栏
        selectMainStyle.isDarkStatusBarBlack = true
        //文字
        selectMainStyle.selectNormalTextColor = ContextCompat.getColor(this, R.color.ps_color_9b)
        //文字
        selectMainStyle.selectTextColor = ContextCompat.getColor(this, R.color.ps_color_fa632d)
        //右下角 原图，预览背景
        //右下角 原图，预览背景
        selectMainStyle.previewSelectBackground = R.drawable.ps_demo_white_preview_selector
        //列表选中背景
        //列表选中背景
        selectMainStyle.selectBackground = R.drawable.ps_checkbox_selector

        //右侧按钮的文字
        //右侧按钮的文字
        selectMainStyle.setSelectText(R.string.ps_done_front_num)
        //列表背景
        //列表背景
        selectMainStyle.mainListBackgroundColor =
            ContextCompat.getColor(this, R.color.ps_color_white)


        // The custom white title bar, bottom bar and list styles apply only when
        // CacheUtil.isDayNight is false; otherwise the picker keeps its default look.
        if (!CacheUtil.isDayNight){
            selectorStyle?.titleBarStyle = titleBarStyle
            selectorStyle?.bottomBarStyle = bottomNavBarStyle
            selectorStyle?.selectMainStyle = selectMainStyle
        }
        //动画
        val animationStyle = PictureWindowAnimationStyle()
        //打开动画
        animationStyle.activityEnterAnimation = R.anim.ps_anim_up_in
        //退出动画
        animationStyle.activityExitAnimation = R.anim.ps_anim_down_out

        // The open and close animations apply in both modes, because they are set outside the
        // check above.
        selectorStyle!!.windowAnimationStyle = animationStyle
    }

    /**
     * Save is disabled only when the nickname, address and introduction all equal the cached
     * user's values and no image is picked. TextUtils.equals treats null and "" as different, so a
     * null user.address with an empty region field leaves Save enabled.
     */
    private fun updateTitleRightStatus() {
        val user = CacheUtil.user
        if (user != null) {
            if (TextUtils.equals(
                    user.nickname,
                    getMDatabind().etName.text.toString()
                ) && TextUtils.equals(user.address, getMDatabind().tvRegionValue.text.toString())
                && TextUtils.equals(
                    user.introduction,
                    getMDatabind().etWhatUp.text.toString()
                )
                && TextUtils.isEmpty(viewModel.selectImage.value)
            ) {
                getMDatabind().tvRightText.isEnabled = false
                getMDatabind().tvRightText
                    .setTextColor(resources.getColor(R.color.preference_language_text_title_color))
            } else {

                getMDatabind().tvRightText.isEnabled = true
                getMDatabind().tvRightText
                    .setTextColor(resources.getColor(R.color.preference_language_text_title_right_color))
            }
        }
        // These writes run even with no cached user, so the view model always holds the current
        // text, with empty fields stored as "" for saveUserInfo to send.
        viewModel.nicknameValue.value = if (TextUtils.isEmpty(getMDatabind().etName.text)) "" else getMDatabind().etName.text.toString()
        viewModel.introductionValue.value = if (TextUtils.isEmpty(getMDatabind().etWhatUp.text)) "" else getMDatabind().etWhatUp.text.toString()
        viewModel.regionValue.value = if (!TextUtils.isEmpty(getMDatabind().tvRegionValue.text)) getMDatabind().tvRegionValue.text.toString() else ""
    }

    override fun createObserver() {
        // Applies a region chosen elsewhere and re-checks Save.
        eventViewModel.selectRegion.observeInActivity(this) {
            getMDatabind().tvRegionValue.text = it
            updateTitleRightStatus()
        }

        viewModel.userDetailObserver.observe(this) {
            // A cached area still wins over the server address. The introduction is replaced only
            // when the server has one, and the nickname field is never touched here.
            parseState(it,{
                if (!TextUtils.isEmpty(CacheUtil.area)) {
                    getMDatabind().tvRegionValue.text = CacheUtil.area
                } else {
                    if (!TextUtils.isEmpty(it.address)) {
                        getMDatabind().tvRegionValue.text = it.address
                        updateTitleRightStatus()
                    }
                }
                if (!TextUtils.isEmpty(it.introduction)) {
                    getMDatabind().etWhatUp.setText(it.introduction)
                }
            },{
                // An error with code 2 is ignored silently; any other error shows the network
                // dialog, whose confirm closes the screen.
                if (it.code != 2) {
                    DialogUtil.baseNetWorkErrorDialog(this, getString(R.string.login_error_network))
                    DialogUtil.setOnDialogConfirmCallBack(this)
                }

            })
        }

        viewModel.saveUserInfoObserver.observe(this){
            parseState(it,{
                // A response that parsed successfully still counts as saved only with code 200;
                // other codes show the mapped error and stay on the screen.
                if (it.code == 200){
                    val user = CacheUtil.user
                    if (user!= null){
                        // Copying the field text into the cached user makes later Save checks
                        // compare against what was just saved.
                        user.nickname = if (TextUtils.isEmpty(getMDatabind().etName.text)) "" else getMDatabind().etName.text.toString()
                        user.address = if (TextUtils.isEmpty(getMDatabind().tvRegionValue.text)) "" else getMDatabind().tvRegionValue.text.toString()
                        user.introduction = if (!TextUtils.isEmpty(getMDatabind().etWhatUp.text)) getMDatabind().etWhatUp.text.toString() else ""
                        // In this file avatarValue is assigned only in uploadSuccess, so a save
                        // without a new image stores whatever the view model already holds.
                        user.avatar = viewModel.avatarValue.value
                        CacheUtil.user = user
                        // Tells other observers of eventViewModel.noticeProfileUpdate that the
                        // profile changed.
                        eventViewModel.noticeProfileUpdate.postValue(true)
                    }
                    finish()
                }else{
                    ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
                }
            },{
                ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
            })
        }

        viewModel.ossAutographObserver.observe(this){
            parseState(it,{
                // The upload client is set up with the returned credentials before every upload,
                // then the upload starts.
                AliOssUtils.getInstance()
                    .init(this, it.accessKeyId, it.securityToken, it.bucketName, it.accessKeySecret)
                uploadFile()
            },{
                // Ends the loading shown by saveUserInfo, since this upload path stops here.
                dismissLoading()
                ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
            })
        }
    }

    private fun saveUserInfo(){
        // With no picked image, the save runs at once. Otherwise upload credentials are fetched
        // first, and the save continues from the ossAutographObserver.
        if (TextUtils.isEmpty(viewModel.selectImage.value)){
            viewModel.saveUserInfo()
        }else{
            showLoading(getString(R.string.loading))
            viewModel.queryOssAutograph()
        }

    }

    override fun onConfirmCallback(content: String, title: String, type: String?) {
        // Titles "1" and "2" open the gallery. The network-error title closes the screen. "DELETE"
        // signs out by clearing the token, the user and the login flag, notifying listeners, then
        // closing.
        if (title == "1" || title == "2") {
            toAlbum()
        } else if (title == getString(R.string.login_error_network)) {
            finish()
        } else if (title == "DELETE") {
            CacheUtil.token = ""
            CacheUtil.user = null
            CacheUtil.setIsLogin(false)

            eventViewModel.noticeProfileUpdate.postValue(true)
            finish()
        }
    }

    private fun uploadFile() {
        val stringArrayList = ArrayList<String>()
        // The list has exactly one entry, the path of the picked image; saveUserInfo only reaches
        // here when selectImage is non-empty.
        stringArrayList.add(viewModel.selectImage.value!!)
        AliOssUtils.getInstance().uploadFiles(object : AliOssUtils.MultiUploadFileListener {
            override fun uploadProgress(path: String, currentSize: Long, totalSize: Long) {
                Log.e("tag999", path + "--" + currentSize + "---" + totalSize)
            }

            // The upload callbacks may arrive off the main thread, which is why the LiveData
            // writes and UI calls below are posted with runOnUiThread.
            override fun uploadSuccess(urls: List<String>) {
                val stringBuilder = StringBuilder()
                for (item in urls) {

                    // Example: one URL made of the host prefix plus "a/b.jpg" builds "a/b.jpg,".
                    // The substring below drops the trailing comma, giving "a/b.jpg".
                    stringBuilder.append(item.replace("https://files.example/",""))
                    stringBuilder.append(",")

                }
                this@ProfileDetailActivity.runOnUiThread{
                    viewModel.avatarValue.value = stringBuilder.substring(0, stringBuilder.length - 1)
                    // Saves again, now that avatarValue holds the uploaded path.
                    viewModel.saveUserInfo()
                }
            }

            override fun uploadFailed(message: String) {
                Log.e("tag999", "uploadFailed:$message")
                // Clears the loading started in saveUserInfo and shows the upload error.
                this@ProfileDetailActivity.runOnUiThread {
                    dismissLoading()
                    ToastUtil.errorToast(message)
                }
            }
        }, stringArrayList)
    }


    private fun toAlbum(){

        // Opens an image-only gallery with one selection allowed, styled with selectorStyle and
        // loaded through Glide.
        val selectionModel =
        PictureSelector.create(this)
            .openGallery(SelectMimeType.TYPE_IMAGE)
            .setSelectorUIStyle(selectorStyle) //设置自定义样式
            .setImageEngine(GlideEngine.createGlideEngine()).isAutoVideoPlay(true).isLoopAutoVideoPlay(true) // 自动播放视频，循环模式全局配置
            .isUseSystemVideoPlayer(false) // 使用系统播放器还是三方库 ijkplayer 播放视频
            .isPageSyncAlbumCount(true) // 相册列表数量是否随预览选中数联动
            .setSelectionMode(SelectModeConfig.MULTIPLE) // 多选 or 单选 SelectModeConfig.MULTIPLE or SelectModeConfig.SINGLE
            .setLanguage(LanguageConfig.UNKNOWN_LANGUAGE) // 使用国际化版本
            .isPageStrategy(true) // 是否开启分页策略 & 每页多少条；默认开启
            .isOriginalControl(true) // 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
            .isDisplayCamera(true) // 是否显示拍照按钮 ✨
            .isFastSlidingSelect(true)
            .isWithSelectVideoImage(true)
            .isPreviewFullScreenMode(true)
            .isVideoPauseResumePlay(true)
            .isPreviewZoomEffect(true)
            .isPreviewImage(true)
            .isPreviewVideo(true)
            .isPreviewAudio(false)
            .setSelectAnimListener(object : OnSelectAnimListener {
                // Plays the modal-in animation on the tapped item and returns its length in
                // milliseconds to the picker.
                override fun onSelectAnim(v: View): Long {
                    val animation = AnimationUtils.loadAnimation(
                        this@ProfileDetailActivity,
                        R.anim.ps_anim_modal_in
                    )
                    v.startAnimation(animation)
                    return animation.duration
                }
            })
            .isMaxSelectEnabledMask(true) // 选择数到了最大阈值列表是否启用蒙层效果
            .isDirectReturnSingle(false) // 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
            .setMaxSelectNum(1) // 最大图片选择数量 int
            .setMaxVideoSelectNum(1)
            .setRecyclerAnimationMode(1) // 列表动画效果
            .isGif(true) // 是否显示gif图片 boolean
        forSelectResult(selectionModel)
    }


    private fun forSelectResult(model: PictureSelectionModel) {

        // The chosen media arrive in MeOnResultCallbackListener.onResult.
        model.forResult(MeOnResultCallbackListener())
    }

    fun analyticalSelectResults(result: ArrayList<LocalMedia>) {
        // Zero width or height is filled in from the file itself: image size for images, video
        // size for videos.
        for (media in result) {
            if (media.width == 0 || media.height == 0) {
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    val imageExtraInfo = MediaUtils.getImageSize(this, media.path)
                    media.width = imageExtraInfo.width
                    media.height = imageExtraInfo.height
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val videoExtraInfo = MediaUtils.getVideoSize(this, media.path)
                    media.width = videoExtraInfo.width
                    media.height = videoExtraInfo.height
                }
            }
            Log.i("tag111", "文件名: " + media.fileName)
            Log.i("tag111", "是否压缩:" + media.isCompressed)
            Log.i("tag111", "压缩:" + media.compressPath)
            Log.i("tag111", "初始路径:" + media.path)
            Log.i("tag111", "绝对路径:" + media.realPath)
            Log.i("tag111", "是否裁剪:" + media.isCut)
            Log.i("tag111", "裁剪路径:" + media.cutPath)
            Log.i("tag111", "是否开启原图:" + media.isOriginal)
            Log.i("tag111", "原图路径:" + media.originalPath)
            Log.i("tag111", "沙盒路径:" + media.sandboxPath)
            Log.i("tag111", "水印路径:" + media.watermarkPath)
            Log.i("tag111", "视频缩略图:" + media.videoThumbnailPath)
            Log.i("tag111", "原始宽高: " + media.width + "x" + media.height)
            Log.i("tag111", "裁剪宽高: " + media.cropImageWidth + "x" + media.cropImageHeight)
            Log.i("tag111", "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.size))
            Log.i("tag111", "文件时长: " + media.duration)
            // Each result overwrites selectImage, so with several results the last one wins. The
            // avatar preview and the Save state update on the main thread.
            runOnUiThread {
                viewModel.selectImage.value = media.realPath
                // Uri.decode turns percent-escapes in realPath back into plain characters before
                // Glide loads it.
                GlideUtil.circleImageUrl(getMDatabind().ivIcon,Uri.decode(media.realPath))
                updateTitleRightStatus()
            }
        }
    }

    private inner class MeOnResultCallbackListener : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>) {
            analyticalSelectResults(result)
        }

        /**
         * Cancelling keeps any earlier selection and preview unchanged.
         */
        override fun onCancel() {
            Log.i("tag111", "PictureSelector Cancel")
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops location updates only if initLocation created the service.
        if (gpsService != null) {
            gpsService!!.stop()
        }
        // Unregisters this activity as the confirm callback set in initData and ProxyClick.
        DialogUtil.setOnDialogConfirmCallBack(null)
    }

    inner class ProxyClick {
        fun clickBack() {
            finish()
        }

        fun clickSave(){
            saveUserInfo()
        }

        fun clickClearName() {
            // Clearing fires the name watcher, which re-checks Save and stores "" as the nickname
            // value.
            getMDatabind().etName.setText(null)
        }

        fun clickRegion() {
            // The current region is passed under the "Region" key when non-empty. startActivity
            // returns no result here, so an outside region choice reaches this screen only through
            // the selectRegion observer.
            val intent = Intent(this@ProfileDetailActivity, TypeListSelectActivity::class.java)
            intent.putExtra("type", "Region")
            if (!TextUtils.isEmpty(getMDatabind().tvRegionValue.text)) {
                intent.putExtra("Region", getMDatabind().tvRegionValue.text)
            }
            startActivity(intent)
        }

        fun clickClearWhatUp() {
            getMDatabind().etWhatUp.setText(null)
        }

        fun clickIcon() {
            // Confirms from this dialog come back to onConfirmCallback, where the titles "1" and
            // "2" open the gallery.
            DialogUtil.myDeviceIconDialog(this@ProfileDetailActivity)
            DialogUtil.setOnDialogConfirmCallBack(this@ProfileDetailActivity)
        }

        fun clickPsw() {
            startActivity(Intent(this@ProfileDetailActivity, PswChangeActivity::class.java))
        }

        fun clickSignOut() {
            // onConfirmCallback treats a confirm titled "DELETE" as sign-out and clears the cached
            // login state.
            DialogUtil.deleteDialog(
                this@ProfileDetailActivity, getString(R.string.dialog_sign_out_text),
                getString(R.string.preference_dialog_confirm_text)
            )
            DialogUtil.setOnDialogConfirmCallBack(this@ProfileDetailActivity)
        }
    }



}
