/*
 * Displays a guide PDF, but only after the version request in GuideViewModel succeeds; a missing
 * network, or a true icConnect value, shows the error dialog and error layout instead.
 * createObserver handles that result: it takes the link from the intent, derives pdfName, and
 * hands off to initData. initData either loads a cached copy or goes through the permission
 * request and download before loadPdf renders it. The loading indicator started in initView is
 * dismissed on every path that ends, and onConfirmCallback uses the shared network-error message
 * to close the screen.
 */
package com.zalrania.outdoor.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.activity.viewModels
import com.android.jetpackmvvm.ext.parseState
import com.android.jetpackmvvm.ext.view.gone
import com.android.jetpackmvvm.ext.view.visible
import com.android.jetpackmvvm.network.NetworkUtil
import com.blankj.utilcode.util.ThreadUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.DownloadUtils
import com.zalrania.outdoor.app.util.FileUtils
import com.zalrania.outdoor.data.model.GuideViewModel
import com.zalrania.outdoor.data.model.SettingViewModel
import com.zalrania.outdoor.databinding.ActivityGuidePdfBinding
import java.io.File

/**
 * Shows the PDF named by the "pdfLink" extra. It opens a file already in FileUtils.getPdfPath() whose
 * name matches pdfName, and otherwise downloads it there first. Any failure hides pdfView and
 * shows the error layout.
 */
class GuidePdfActivity : BaseActivity<SettingViewModel, ActivityGuidePdfBinding>(), DialogUtil.OnDialogConfirm {

    /**
     * Supplies versionDataObserver and getVersion; it is separate from the SettingViewModel named
     * in BaseActivity's type parameters.
     */
    private val viewModel: GuideViewModel by viewModels()

    /**
     * Both are null until the version request succeeds; createObserver sets them before initData,
     * and downloadPdf reads them.
     */
    var pdfName: String? = null
    var pdfLink: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        showLoading()
        ImmersionBar.with(this)
            .titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()
        mDatabind.click = ProxyClick()
        // Falls back to "PDF" when the extra is missing or empty.
        mDatabind.baseTitle.setTitle(if (TextUtils.isEmpty(intent.getStringExtra("pdfTitle"))) "PDF" else intent.getStringExtra("pdfTitle"))
        mDatabind.baseTitle.ivBack.setOnClickListener {
            finish()
        }
        // The version request is made only when the network is available and icConnect is not
        // true; in every other case the screen goes straight to the error state.
        if (NetworkUtil.isNetworkAvailable(this) && eventViewModel.icConnect.value != true) {
            viewModel.getVersion()
        } else {
            DialogUtil.baseNetWorkErrorDialog(this, this.getString(R.string.login_error_network))
            dismissLoading()
            // Registered so that pressing confirm on the dialog reaches onConfirmCallback, which
            // then finishes the activity.
            DialogUtil.setOnDialogConfirmCallBack(this)
            val llError = mDatabind.error.llError
            llError.visible()
            val pdfView = mDatabind.pdfView
            pdfView.gone()
        }
    }

    private fun initData() {
        val file = File(FileUtils.getPdfPath())
        // listFiles returns null when the path is not a readable directory; that case and an empty
        // directory both go to the download path.
        val list = file.listFiles()
        if (list == null || list.size == 0) {
            checkDownloadPermission()
        } else {
            var flag = false
            var path = ""
            list.forEach {
                // A null pdfName never equals a file name, so it always leads to a download.
                if (TextUtils.equals(it.name, pdfName) && it.exists()) {
                    flag = true
                    path = it.path
                }
            }
            // If no cached copy matches, for example when "guide.pdf" is not in the directory, the
            // file is fetched instead.
            if (flag) {
                loadPdf(path)
            } else {
                checkDownloadPermission()
            }
        }
    }

    private fun checkDownloadPermission() {
        // The storage and media permissions are all requested together; which ones actually apply
        // depends on the device's Android version.
        val permission = mutableListOf<String>()
        permission.add(Permission.READ_MEDIA_IMAGES)
        permission.add(Permission.READ_MEDIA_VIDEO)
        permission.add(Permission.READ_MEDIA_AUDIO)
        permission.add(Permission.WRITE_EXTERNAL_STORAGE)
        permission.add(Permission.READ_MEDIA_VISUAL_USER_SELECTED)
        XXPermissions.with(this)
            .permission(permission)
            .request(object : OnPermissionCallback {
                override fun onGranted(list: MutableList<String>, allGranted: Boolean) {
                    // When only some permissions are granted, the loading state ends but the error
                    // layout is not shown and nothing is downloaded.
                    if (!allGranted) {
                        dismissLoading()
                        return
                    }
                    downloadPdf()
                }

                override fun onDenied(list: MutableList<String>, doNotAskAgain: Boolean) {
                    dismissLoading()
                    val llError = mDatabind.error.llError
                    llError.visible()
                    val pdfView = mDatabind.pdfView
                    pdfView.gone()
                }

            })
    }

    /**
     * 下载 PDF 文件
     */
    private fun downloadPdf() {
        // Saves under pdfName inside FileUtils.getPdfPath(), the same directory initData scans.
        DownloadUtils.get().download(pdfLink, FileUtils.getPdfPath(), pdfName, object : DownloadUtils.OnDownloadListener {
            override fun onDownloadSuccess(file: File?) {
                Log.e("tag", "onDownloadSuccess" + file?.path + "--" + file?.name)
                // A success callback with a null file does nothing, so the loading indicator stays
                // visible.
                file?.let { loadPdf(it.path) }
            }

            override fun onDownloading(progress: Int) {
                Log.e("tag", "onDownloading" + progress)
            }

            override fun onDownloadFailed(e: Exception?) {
                Log.e("tag", "onDownloadFailed" + e?.printStackTrace())
                dismissLoading()
                val llError = mDatabind.error.llError
                llError.visible()
                val pdfView = mDatabind.pdfView
                pdfView.gone()
            }

        })
    }

    private fun loadPdf(path: String) {
        // The PDF view is configured and loaded on the main thread.
        ThreadUtils.runOnUiThread {
            // The loading indicator stays up until the first render (onLoad) or a load error
            // (onError).
            mDatabind.pdfView.fromFile(File(path))
                .onLoad { nbPages ->
                    dismissLoading()

                }   // called after document is rendered for the first time
                .onError {
                    dismissLoading()
                    val llError = mDatabind.error.llError
                    llError.visible()
                    val pdfView = mDatabind.pdfView
                    pdfView.gone()
                }
                .load()
        }
    }

    override fun createObserver() {
        viewModel.versionDataObserver.observe(this) {
            // The first lambda handles a successful version response and the second a failed one;
            // the PDF is only looked for or downloaded after success.
            parseState(it, {
                pdfLink = intent.getStringExtra("pdfLink")
                if (!TextUtils.isEmpty(pdfLink)) {
                    // For ".../docs/guide.pdf" this gives "guide.pdf", without the slash. A
                    // link with no "/" gives the whole link.
                    pdfName = pdfLink?.substring(pdfLink?.lastIndexOf("/")!! + 1)
                    initData()
                } else {
                    val llError = mDatabind.error.llError
                    llError.visible()
                    val pdfView = mDatabind.pdfView
                    pdfView.gone()
                    dismissLoading()
                }
            }, {
                DialogUtil.baseNetWorkErrorDialog(this, this.getString(R.string.login_error_network))
                dismissLoading()
                val llError = mDatabind.error.llError
                llError.visible()
                val pdfView = mDatabind.pdfView
                pdfView.gone()
                DialogUtil.setOnDialogConfirmCallBack(this)
            })
        }
    }

    override fun onConfirmCallback(title: String, content: String, code: String?) {
        // Only the network-error dialogs from initView and createObserver close the screen;
        // confirming any other dialog leaves it open.
        if (content == this.getString(R.string.login_error_network)) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the callback set in initView or createObserver so that DialogUtil no longer
        // refers to this activity once it is destroyed.
        DialogUtil.setOnDialogConfirmCallBack(null)
    }


    inner class ProxyClick {

    }

}
