/*
 * Lets the user pick a UI language package for one Mate device model, downloads that package and
 * the model's FPGA files into a per-model folder, and then shows the device upgrade as it runs.
 * initData reads the MateFirmwareBean from the intent and fills the view model with the target
 * folder and the FPGA lists. clickDownload either requests the device protocol at once, when the
 * local files are complete, or starts a chain of downloads in downLoadFile that moves forward
 * through currentIndex. View model observers then drive the next steps: firmware update, device
 * info, progress display and a countdown that closes the screen after a successful send. The
 * downloads chain, the countdown and onDestroy share currentIndex, itemData and timer.
 */
package com.zalrania.outdoor.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.DownloadUtils
import com.zalrania.outdoor.app.util.FileUtils
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.MateViewModel
import com.zalrania.outdoor.data.model.bean.FpgaBean
import com.zalrania.outdoor.data.model.bean.MateFirmwareBean
import com.zalrania.outdoor.databinding.ActivityMateFirmwareUiBinding
import java.io.File

class MateFirmwareUpdateActivity : BaseActivity<MateViewModel, ActivityMateFirmwareUiBinding>() {
    /**
     * Position in the doubled FPGA download list. Even values fetch an entry's sof file and odd
     * values fetch its elf file. It goes back to 0 when the chain finishes or a download fails.
     */
    var currentIndex = 0
    private var itemData: MateFirmwareBean? = null
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private var timer: CountDownTimer? = null
    private val viewModel: MateViewModel by viewModels()
    override fun initView(savedInstanceState: Bundle?) {
        // Keeps the screen on for the whole time the activity is shown, so it stays lit through
        // downloads and the upgrade.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ImmersionBar.with(this)
            .titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()
        // Assigned to the binding's click variable, so the layout can reach clickLanguage and
        // clickDownload.
        mDatabind.click = ProxyClick()
        mDatabind.baseTitle.ivBack.setOnClickListener { finish() }
        mDatabind.tvUpdateValue.movementMethod = ScrollingMovementMethod.getInstance()
        initData()
    }

    /**
     * 初始化一些数据
     */
    private fun initData() {
        itemData = intent.getParcelableExtra("itemData")
        // Per-model target folder, ending in a separator, which downLoadFile later writes into.
        val pathStart = "${FileUtils.getMateDeviceUpdatePath()}${File.separator}${itemData?.modelName}${File.separator}"
        viewModel.destFileDirValue.postValue(pathStart)
        val fpgaList = ArrayList<FpgaBean>()
        itemData?.let {
            mDatabind.tvUpdateValue.text = it.updateDescription
            viewModel.modelNameValue.postValue(it.modelName)
            mDatabind.baseTitle.setTitle(it.modelName)
            if (!it.fpga.isNullOrEmpty()) {
                //本地文件
                viewModel.fpgaListValue.postValue(it.fpga)
                //网络文件
                it.fpga.forEach { item ->
                    fpgaList.add(item)
                    fpgaList.add(item)
                }
                viewModel.fpgaListDownloadValue.postValue(fpgaList)
            }
        }

        // The download button is disabled when the model folder is missing or empty.
        if (File(pathStart).exists()) {
            if (File(pathStart).listFiles().isNullOrEmpty()) {
                mDatabind.tvController.isEnabled = false
            } else {
                if (File(pathStart).listFiles().isNotEmpty() && fpgaList.isNotEmpty()) {
                    // A complete folder holds two files per FPGA entry plus one .dat UI file. With
                    // 2 entries the list has 4 items, so at least 5 files are needed. The .dat
                    // name, without its extension, is then shown again as the chosen language.
                    if (File(pathStart).listFiles().size >= fpgaList.size + 1) {
                        for (item in File(pathStart).listFiles()) {
                            if (item.name.endsWith(".dat")) {
                                mDatabind.tvLanguageValue.text = item.name.replace(".dat", "")
                                mDatabind.tvController.text = getString(R.string.device_detail_download_new_firmware)
                            }
                        }
                    }
                }
            }
        } else {
            mDatabind.tvController.isEnabled = false
        }
        // Only an explicit false clears the device agreement; a null value leaves it unchanged.
        if (eventViewModel.icConnect.value == false) {
            CacheUtil.setDeviceAgreement("")
        }
    }

    /**
     * 检查下载的文件是否完整
     */
    private fun checkLocalFileComplete(): Boolean {
        var isComplete = false
        // This path puts no separator between the update path and the model name.
        val pathStart = "${FileUtils.getMateDeviceUpdatePath()}${itemData?.modelName}${File.separator}"
        if (File(pathStart).exists()) {
            val allFileList = File(pathStart).listFiles()
            // Uses the same count rule as initData: the doubled list size plus one for the .dat
            // file.
            if (allFileList.isNotEmpty() && allFileList.size >= viewModel.fpgaListDownloadValue.value!!.size + 1) {
                isComplete = true
            }
        }
        return isComplete
    }

    override fun createObserver() {
        // A newly chosen language makes earlier downloads invalid. The local files are deleted and
        // the button is reset, so the next click downloads everything again.
        eventViewModel.mateSelectLanguage.observeInActivity(this) {
            mDatabind.tvLanguageValue.text = it.key
            viewModel.uiPathValue.postValue(it.value!!)
            mDatabind.tvController.isEnabled = true
            viewModel.deleteLocalDownloadFile()
            mDatabind.tvController.isEnabled = true
            mDatabind.tvController.text = resources.getString(R.string.device_detail_download_new)
        }

        // While progress arrives, the button and the language row are disabled so a tap cannot
        // interrupt the upgrade. At 100 a loading notice appears and the row is enabled again.
        viewModel.upgradeProgress.observe(this) {
            mDatabind.progressBar.isVisible = true
            mDatabind.tvController.isEnabled = false
            mDatabind.tvController.background = null
            mDatabind.tvController.text = resources.getString(R.string.device_detail_updating, "${it}%")
            mDatabind.progressBar.progress = it
            //防止误触
            mDatabind.llLanguage.isEnabled = false
            if (it == 100) {
                showLoading(getString(R.string.device_have_update_notice))
                mDatabind.llLanguage.isEnabled = true
            }
        }

        viewModel.sendResultObserver.observe(this) {
            if (it) {
                // A successful send starts the countdown that later closes this screen. A failed
                // send only shows a reminder dialog.
                timeTask()
            } else {
                DialogUtil.baseRemindDialog(this, getString(R.string.device_have_update_mate), null)
            }
        }

        viewModel.simpleProtocolStatus.observe(this) {
            // Only status 0 counts as success. Null and any other value are ignored.
            if (it != null && it == 0) {
                dismissLoading()
                ToastUtil.errorToast(getString(R.string.device_download_success_notice_mate))
                // After a 2000 ms delay the system Wi-Fi settings screen opens, the same step that
                // follows a finished download chain.
                Handler(Looper.getMainLooper()).postDelayed({
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }, 2000)
            }
        }

        // Each value the view model emits here starts the next step in that chain: a TCP
        // connection starts updateFirmware, and a packet size value requests device info.
        viewModel.mateTcpConnectObserver.observe(this) {
            viewModel.updateFirmware()
        }

        viewModel.matePacketSizeValue.observe(this) {
            viewModel.getMateDeviceInfo()
        }
    }

    /**
     * 定时器
     */
    private fun timeTask() {
        var num = 80
        // The total length is (80 + 1) × 1000 = 81,000 ms with one tick per second. When it runs
        // out, onFinish dismisses loading, clears the agreement and finishes the activity.
        val countDownTask = object : CountDownTimer((num.toLong() + 1) * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                num--
            }

            override fun onFinish() {
                dismissLoading()
                CacheUtil.setDeviceAgreement("")
                finish()
            }
        }
        timer = countDownTask
        countDownTask.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending onFinish from dismissing loading and calling finish after the
        // activity is destroyed.
        if (timer != null) {
            timer!!.cancel()
        }
        CacheUtil.setDeviceAgreement("")
    }

    /**
     * 下载文件
     */
    private fun downLoadFile(path: String? = null, localName: String? = null) {
        // There are two call modes. With localName set, the given path is downloaded under that
        // name, which is the UI .dat file. With no arguments, the FPGA file at currentIndex is
        // fetched.
        var url = path
        var tmpBoard = ""
        if (currentIndex < viewModel.fpgaListDownloadValue.value!!.size) {
            tmpBoard = if (TextUtils.isEmpty(localName)) {
                // The saved name is board#version#bigChangeCompVersion#fileName, where fileName is
                // the URL text after its last slash.
                if (currentIndex % 2 == 0) {
                    url = viewModel.fpgaListDownloadValue.value!![currentIndex].sof
                    val fileName = url!!.substring(url.lastIndexOf("/") + 1, url.length)
                    viewModel.fpgaListDownloadValue.value!![currentIndex].board +
                            "#" + viewModel.fpgaListDownloadValue.value!![currentIndex].version + "#" +
                            viewModel.fpgaListDownloadValue.value!![currentIndex].bigChangeCompVersion + "#" +
                            fileName
                } else {
                    url = viewModel.fpgaListDownloadValue.value!![currentIndex].elf
                    val fileName = url!!.substring(url.lastIndexOf("/") + 1, url.length)
                    viewModel.fpgaListDownloadValue.value!![currentIndex].board +
                            "#" + viewModel.fpgaListDownloadValue.value!![currentIndex].version + "#" +
                            viewModel.fpgaListDownloadValue.value!![currentIndex].bigChangeCompVersion + "#" +
                            fileName
                }
            } else {
                // In this mode the name from clickDownload, such as "X.dat", is used as the file
                // name.
                localName!!
            }

            DownloadUtils.get().download(url, viewModel.destFileDirValue.value, tmpBoard, object : DownloadUtils.OnDownloadListener {
                override fun onDownloadSuccess(file: File) {
                    // The index moves forward only after FPGA files. After the .dat succeeds, the
                    // no-argument call starts at index 0, so the order for [A, A, B, B] is .dat,
                    // A.sof, A.elf, B.sof, B.elf.
                    if (TextUtils.isEmpty(localName)) {
                        currentIndex++
                    }
                    downLoadFile()
                }

                override fun onDownloading(progress: Int) {
                    Log.e("tag", "onDownloading$progress")
                }

                override fun onDownloadFailed(e: Exception?) {
                    // Any failure stops the chain and resets the index, so the next click starts
                    // from the first FPGA file.
                    currentIndex = 0
                    dismissLoading()
                    ToastUtil.errorToast(getString(R.string.setting_server_exception))
                    Log.e("tag", "onDownloadFailed" + e?.run {
                        this.printStackTrace()
                    })
                }
            })
        } else {
            // The index has passed the end of the list, so the chain is finished. The button text
            // is updated, the index is reset, and Wi-Fi settings open after 2 s.
            mDatabind.tvController.text = getString(R.string.device_detail_download_new_firmware)
            currentIndex = 0
            dismissLoading()
            ToastUtil.errorToast(getString(R.string.device_download_success_notice_mate))
            Handler(Looper.getMainLooper()).postDelayed({
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }, 2000)
        }
    }

    inner class ProxyClick {
        fun clickLanguage() {
            // Opens the language list for this model and passes along the language already shown,
            // if there is one.
            startActivity(Intent(this@MateFirmwareUpdateActivity, MateFirmwareUiListActivity::class.java).apply {
                putExtra("itemData", itemData)
                if (!TextUtils.isEmpty(mDatabind.tvLanguageValue.text)) {
                    putExtra("languageValue", mDatabind.tvLanguageValue.text)
                }
            })
        }

        fun clickDownload() {
            // Nothing happens until a language has been chosen.
            if (TextUtils.isEmpty(mDatabind.tvLanguageValue.text)) {
                return
            }
            // When the files are already complete, the downloads are skipped and the device
            // protocol is requested directly.
            if (checkLocalFileComplete()) {
                showLoading(getString(R.string.xupdate_error_check_updating))
                viewModel.requestSimpleProtocol()
            } else {
                showLoading(getString(R.string.xupdate_lab_downloading_other))
                // The language name becomes a file name, so slashes are replaced; for example,
                // "A/B" becomes "A_B".
                val localFilePathName = if (mDatabind.tvLanguageValue.text.contains("/")) {
                    mDatabind.tvLanguageValue.text.toString().replace("/", "_")
                } else {
                    mDatabind.tvLanguageValue.text.toString()
                }
                // Starts the chain with the UI package, using the path stored when the language
                // was chosen.
                downLoadFile(viewModel.uiPathValue.value!!, "$localFilePathName.dat")
            }
        }
    }
}
