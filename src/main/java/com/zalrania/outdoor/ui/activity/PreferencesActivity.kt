/*
 * Shows the settings that a connected device reports (night-vision mode, brightness, contrast and
 * sharpness sliders, language, reticle color and type, switches, auto standby, storage, WiFi and
 * hotspot) and lets the user either apply them to the device or save them locally as a named file.
 * Loading is a chain of PreferenceViewModel LiveData observers. Each result reveals its section
 * and often triggers the next request, starting from getDevicePing in initData. A section's
 * visibility then serves as the record that the device supports that setting:
 * saveAllParamsSettingData only collects values from VISIBLE sections, and resetUi hides them all
 * before a reload. Dialog confirmations for saving, WiFi changes and deletes return through
 * onConfirmCallback and are told apart by tag strings.
 */
package com.zalrania.outdoor.ui.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.jetpackmvvm.ext.view.gone
import com.android.jetpackmvvm.ext.view.visible
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.SettingUtil
import com.zalrania.outdoor.app.util.SoftHideKeyBoardUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.app.weight.keyBoard.SoftKeyBoardListener
import com.zalrania.outdoor.app.weight.recyclerview.GridItemDecoration
import com.zalrania.outdoor.data.model.PreferenceViewModel
import com.zalrania.outdoor.data.model.bean.AutoStandbyBean
import com.zalrania.outdoor.data.model.bean.PreferenceSaveDataBean
import com.zalrania.outdoor.data.model.bean.PreferenceSaveFileDataBean
import com.zalrania.outdoor.data.model.bean.PreferenceSwitchListBean
import com.zalrania.outdoor.databinding.ActivityPreferencesBinding
import com.zalrania.outdoor.ui.adapter.PreferenceListAdapter
import com.zalrania.outdoor.ui.adapter.PreferenceSettingAdapter
import com.zalrania.outdoor.ui.adapter.PsAutoStandbyAdapter
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import org.litepal.extension.saveAll

/**
 * 首选项
 */
class PreferencesActivity : BaseActivity<PreferenceViewModel, ActivityPreferencesBinding>(),
    DialogUtil.OnDialogConfirm {
    /**
     * Built again on each showPop call. dialogListAction, the reset button and the delete-all path
     * also dismiss it, so it must be null-checked wherever it is used.
     */
    private var mPopupWindow: PopupWindow? = null
    /**
     * The list inside the popup. It stays null until showPop has run once, so the delayed scroll
     * in paramsSettingListObserver does nothing before the popup has been opened.
     */
    private var popupRecyclerView: RecyclerView? = null

    /**
     * Click handlers that the layout reaches through the data-binding variable set in initTitle.
     * They only update view-model LiveData or open pickers and dialogs; nothing is sent to the
     * device until apply or save is confirmed.
     */
    inner class ProxyClick {
        /**
         * Each lux-mode button passes its own ImageView, and setLuxMode turns it into an index:
         * day 0, dusk 1, night 2, star sky 3.
         */
        fun clickLuxModeDay() {
            setLuxMode(mDatabind.ivDay)
        }

        fun clickLuxModeNight() {
            setLuxMode(mDatabind.ivNight)
        }

        fun clickLuxModeStarSky() {
            setLuxMode(mDatabind.ivStarSky)
        }

        fun clickLuxModeDusk() {
            setLuxMode(mDatabind.ivDusk)
        }

        /**
         * Runs only once the device's original language string has loaded. Everything up to and
         * including the first "=" is kept and the current index is appended. For example, an
         * original of "lang=2" with current index 5 sends "lang=5". If there is no "=", indexOf
         * returns -1 and the prefix becomes empty, so only the index is passed.
         */
        fun clickSelectLanguage() {
            preferenceViewModel.languageOriginalObserver.value?.let { languageOriginalValue ->
                val intent = Intent(this@PreferencesActivity, TypeListSelectActivity::class.java).apply {
                    // The picker gets a "type" key that selects which list to show. The chosen
                    // text and index come back through eventViewModel.selectLanguage and
                    // selectLanguageIndex, which are observed in createObserver.
                    putExtra("type", "deviceLanguage")
                    putExtra("deviceLanguage", languageOriginalValue.substring(0, languageOriginalValue.indexOf("=") + 1) + preferenceViewModel.currentLanguageIndexValue.value.toString())
                }
                startActivity(intent)
            }
        }

        /**
         * Same prefix-plus-current-index building as the language picker. The result is read back
         * through eventViewModel.selectReticuleColor and selectReticuleColorIndex.
         */
        fun clickSelectReticuleColor() {
            preferenceViewModel.reticuleColorOriginalObserver.value?.let { reticuleColorOriginalValue ->
                val intent = Intent(this@PreferencesActivity, TypeListSelectActivity::class.java).apply {
                    putExtra("type", "ReticleColor")
                    putExtra("reticuleColor", reticuleColorOriginalValue.substring(0, reticuleColorOriginalValue.indexOf("=") + 1) + preferenceViewModel.currentReticuleColorIndexValue.value.toString())
                }
                startActivity(intent)
            }
        }

        /**
         * Opens a separate reticle-type screen rather than the generic list picker. Its answer
         * arrives through eventViewModel.selectReticuleType, which updates both the label and the
         * view model's index.
         */
        fun clickSelectReticuleType() {
            preferenceViewModel.reticuleTypeOriginalObserver.value?.let { reticuleTypeOriginalValue ->
                val intent = Intent(this@PreferencesActivity, ParamsSettingReticuleTypeActivity::class.java).apply {
                    putExtra("type", "Reticle Type")
                    putExtra("reticuleType", reticuleTypeOriginalValue.substring(0, reticuleTypeOriginalValue.indexOf("=") + 1) + preferenceViewModel.currentReticuleTypeIndexValue.value.toString())
                }
                startActivity(intent)
            }
        }

        /**
         * Starts the apply flow. Loading stays visible until deviceStatusObserver either saves
         * with an empty file name (sending the values to the device) or shows the offline dialog.
         */
        fun clickApplicationDevice() {
            showLoading(getString(R.string.loading))
            preferenceViewModel.applicationToPing()
        }

        fun clickSaveLocal() {
            // Confirming this dialog calls onConfirmCallback with the tag "SAVE_LOCAL", and the
            // entered text is used as the file name for saveAllParamsSettingData.
            DialogUtil.saveParamsSettingLocal(this@PreferencesActivity, "SAVE_LOCAL")
            // The callback is registered after the dialog is created. Every dialog in this screen
            // re-registers this activity, and onDestroy clears it.
            DialogUtil.setOnDialogConfirmCallBack(this@PreferencesActivity)
        }

        fun clickClear() {
            // Passing null empties the field. An empty WiFi password field is then skipped
            // entirely at save time.
            mDatabind.etWifiPsw.setText(null)
        }

        fun clickWIFINameClear() {
            mDatabind.etWifiName.setText(null)
        }

        fun clickHotSpotNameClear() {
            mDatabind.etHotSpotName.setText(null)
        }

        fun clickHotSpotPswClear() {
            mDatabind.etHotSpotPsw.setText(null)
        }

        fun clickCalibrationA() {
            // Calibration choices are stored as the strings "0", "1" and "2". The observer
            // recolors the labels through setCalibration, and the same string is appended to the
            // shutterMode path at save time.
            preferenceViewModel.calibrationCurrentValueObserver.value = "0"
        }

        fun clickCalibrationM() {
            preferenceViewModel.calibrationCurrentValueObserver.value = "1"
        }

        fun clickCalibrationB() {
            preferenceViewModel.calibrationCurrentValueObserver.value = "2"
        }
    }

    /**
     * The order matters here. The loading dialog is shown before initData calls getDevicePing, and
     * it is only dismissed by switchModeObserver or by one of the failure branches. initTitle
     * binds the click handler object, which the layout needs before any button works.
     */
    override fun initView(savedInstanceState: Bundle?) {
        SoftHideKeyBoardUtil.assistActivity(this@PreferencesActivity)
        showLoading(getString(R.string.loading))
        setStatusBar()
        initTitle()
        initData()
        initRecycleView()
    }

    /**
     * Switches appear in a two-column grid. Auto-standby options appear in a horizontal row where
     * exactly one can be selected.
     */
    private fun initRecycleView() {
        mDatabind.rvSwitchAll.init(
            GridLayoutManager(this@PreferencesActivity, 2),
            preferenceSettingAdapter
        ).addItemDecoration(
            GridItemDecoration.Builder(this@PreferencesActivity)
                .setHorizontalSpan(R.dimen.offset_8)
                .setVerticalSpan(R.dimen.offset_5)
                .setColorResource(R.color.transform)
                .setShowLastLine(false)
                .build()
        )
        mDatabind.rvAutoStandby.init(
            LinearLayoutManager(this@PreferencesActivity, RecyclerView.HORIZONTAL, false),
            psAutoStandbyAdapter,
            false
        )
        // Makes the auto-standby options single-choice: all items are cleared and only the tapped
        // one is checked. The tapped position becomes autoStandbyListCurrentIndex, which is the
        // value appended to the autoStandby path when saving. A full notifyDataSetChanged is used
        // because the previously checked row also has to redraw.
        psAutoStandbyAdapter.setOnItemClickListener { _, _, position ->
            psAutoStandbyAdapter.data.forEachIndexed { _, it ->
                (it as AutoStandbyBean).standbyCheck = false
            }
            (psAutoStandbyAdapter.data[position] as AutoStandbyBean).standbyCheck = true
            preferenceViewModel.autoStandbyListCurrentIndex.value = position
            psAutoStandbyAdapter.notifyDataSetChanged()
        }

        // Only the ivOtherType child is registered for clicks, so the handler below never sees
        // other child views.
        preferenceSettingAdapter.addChildClickViewIds(R.id.ivOtherType)
        preferenceSettingAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivOtherType -> {
                    when {
                        // Only rows whose name equals the image-hue or battery-type string are
                        // toggled here; other names fall through the when unchanged. The force
                        // unwrap requires that switchCheck is already non-null for these rows.
                        TextUtils.equals((preferenceSettingAdapter.data[position] as PreferenceSwitchListBean).switchName, getString(R.string.device_preferences_image_hue)) -> {
                            (preferenceSettingAdapter.data[position] as PreferenceSwitchListBean).switchCheck =
                                !((preferenceSettingAdapter.data[position] as PreferenceSwitchListBean).switchCheck!!)
                            preferenceSettingAdapter.notifyItemChanged(position)
                        }
                        // Battery type is stored as a boolean here. saveAllParamsSettingData later
                        // turns checked into 0 and unchecked into 1 for the batteryVoltage
                        // command.
                        TextUtils.equals((preferenceSettingAdapter.data[position] as PreferenceSwitchListBean).switchName, getString(R.string.device_preferences_battery_type)) -> {
                            (preferenceSettingAdapter.data[position] as PreferenceSwitchListBean).switchCheck =
                                !((preferenceSettingAdapter.data[position] as PreferenceSwitchListBean).switchCheck!!)
                            preferenceSettingAdapter.notifyItemChanged(position)
                        }
                    }
                }
            }
        }

        // In the popup's saved-file list, tapping the name loads that file and tapping the icon
        // asks to delete it.
        preferenceListAdapter.addChildClickViewIds(R.id.tvName, R.id.ivIcon)
        preferenceListAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tvName -> {
                    // The position is stored before acting because the DELETE branch of
                    // onConfirmCallback later reads currentParamsListPosition to find the row to
                    // remove.
                    preferenceViewModel.currentParamsListPosition.value = position
                    dialogListAction(position)
                }
                R.id.ivIcon -> {
                    preferenceViewModel.currentParamsListPosition.value = position
                    DialogUtil.deleteDialog(
                        this@PreferencesActivity,
                        getString(R.string.device_preferences_delete_confirm)
                    )
                    DialogUtil.setOnDialogConfirmCallBack(this@PreferencesActivity)
                }
            }
        }
    }

    /**
     * Loads a saved file into the screen. The title becomes the file name and every section is
     * hidden. changeParamsSettingData is then asked for that file's values, so only the sections
     * it refills reappear, and the popup is closed.
     */
    private fun dialogListAction(actionPosition: Int) {
        showLoading(getString(R.string.loading))
        mDatabind.baseTitle.setTitle(preferenceListAdapter.data[actionPosition].fileName)
        resetUi()
        preferenceViewModel.changeParamsSettingData(preferenceListAdapter.data[actionPosition].fileName.toString())
        if (mPopupWindow?.isShowing == true) {
            mPopupWindow?.dismiss()
        }
    }

    /**
     * Shared with the observers registered in createObserver. The adapters are created lazily on
     * first use by initRecycleView or the observers.
     */
    private val preferenceViewModel: PreferenceViewModel by viewModels()
    private val preferenceSettingAdapter: PreferenceSettingAdapter by lazy { PreferenceSettingAdapter() }
    private val psAutoStandbyAdapter: PsAutoStandbyAdapter by lazy { PsAutoStandbyAdapter() }
    private val preferenceListAdapter: PreferenceListAdapter by lazy { PreferenceListAdapter() }

    private fun initTitle() {
        // Binding ProxyClick here is what connects the layout's click attributes to the handlers
        // above.
        mDatabind.click = ProxyClick()
        mDatabind.baseTitle.setTitle(getString(R.string.device_preferences_title))
        // The extra title icon opens the saved-files popup.
        mDatabind.baseTitle.ivOther.visibility = View.VISIBLE
        mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_preferences_file)
        mDatabind.baseTitle.ivBack.setOnClickListener {
            finish()
        }
        mDatabind.baseTitle.ivOther.setOnClickListener {
            showPop()
        }
        // A format of "0" shows whole numbers in the slider indicator.
        mDatabind.brightnessSeekbar.setIndicatorTextDecimalFormat("0")
        mDatabind.contrastSeekbar.setIndicatorTextDecimalFormat("0")
        mDatabind.sharpnessSeekbar.setIndicatorTextDecimalFormat("0")
        // These listeners are empty. Slider values are never pushed on change;
        // saveAllParamsSettingData reads leftSeekBar.progress directly when saving.
        mDatabind.brightnessSeekbar.setOnRangeChangedListener(
            object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar?,
                    min: Float,
                    max: Float,
                    isFromUser: Boolean
                ) {

                }

                override fun onStartTrackingTouch(
                    view: RangeSeekBar?,
                    isLeft: Boolean
                ) {
                }

                override fun onStopTrackingTouch(
                    view: RangeSeekBar?,
                    isLeft: Boolean
                ) {
                }

            }
        )
        mDatabind.contrastSeekbar.setOnRangeChangedListener(
            object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar?,
                    min: Float,
                    max: Float,
                    isFromUser: Boolean
                ) {

                }

                override fun onStartTrackingTouch(
                    view: RangeSeekBar?,
                    isLeft: Boolean
                ) {
                }

                override fun onStopTrackingTouch(
                    view: RangeSeekBar?,
                    isLeft: Boolean
                ) {
                }

            }
        )
        mDatabind.sharpnessSeekbar.setOnRangeChangedListener(
            object : OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar?,
                    min: Float,
                    max: Float,
                    isFromUser: Boolean
                ) {

                }

                override fun onStartTrackingTouch(
                    view: RangeSeekBar?,
                    isLeft: Boolean
                ) {
                }

                override fun onStopTrackingTouch(
                    view: RangeSeekBar?,
                    isLeft: Boolean
                ) {
                }

            }
        )
    }

    private fun setStatusBar() {
        // Uses the baseTitle view as the title bar so content sits below the status bar. The
        // status bar font is dark when CacheUtil.isDayNight() returns false.
        ImmersionBar.with(this@PreferencesActivity)
            .titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()
    }

    private fun initData() {
        // While the soft keyboard is up, the bottom group and the right-side arrows are hidden and
        // the clear icons are shown; when it hides, this is reversed.
        SoftKeyBoardListener.setListener(
            this@PreferencesActivity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    mDatabind.llBottomGroup.gone()
                    mDatabind.ivWIFINameRight.gone()
                    mDatabind.ivRight.gone()
                    mDatabind.ivClearPsw.visible()
                    mDatabind.ivClearName.visible()
                }

                override fun keyBoardHide(height: Int) {
                    mDatabind.ivWIFINameRight.visible()
                    mDatabind.ivRight.visible()
                    mDatabind.ivClearPsw.gone()
                    mDatabind.ivClearName.gone()
                    mDatabind.llBottomGroup.visible()
                }
            })
        // Starts the loading chain. Its result reaches isDeviceOnLineObserver, which continues
        // with getSimpleFun.
        preferenceViewModel.getDevicePing()
    }

    /**
     * Loading chain: online check, then getSimpleFun, then searchEnd, then getOtherFun. The WiFi
     * steps run in a fixed order: password-support check, then SSID, then password, then hotspot
     * (if supported), then storage (if supported). Each observer shows its own section, so the
     * order of results decides what appears on screen.
     */
    override fun createObserver() {
        preferenceViewModel.isDeviceOnLineObserver.observe(this, {
            // A null value is ignored. Offline ends loading with an error toast, and online moves
            // on to the next request.
            if (it != null) {
                if (!it) {
                    dismissLoading()
                    ToastUtil.errorToast(getString(R.string.guide_device_connect_fail))
                } else {
                    preferenceViewModel.getSimpleFun()
                }
            }
        })
        preferenceViewModel.searchEndObserver.observe(this, {
            if (it != null) {
                // false replaces the whole form with the error layout and hides the bottom
                // buttons, so nothing can be applied or saved.
                if (it) {
                    preferenceViewModel.getOtherFun()
                } else {
                    mDatabind.llContent.gone()
                    mDatabind.llBottomGroup.gone()
                    mDatabind.llError.visible()
                    dismissLoading()
                }
            }
        })
        // All four mode buttons are hidden first and only the modes the device lists are shown
        // again. Ids 0 to 3 map to day, dusk, night and star sky, matching the indices setLuxMode
        // writes; any other id shows nothing.
        preferenceViewModel.nightVisionModeObserver.observe(this, {
            mDatabind.clLuxMode.visibility = View.VISIBLE
            mDatabind.ivDay.visibility = View.GONE
            mDatabind.ivDusk.visibility = View.GONE
            mDatabind.ivNight.visibility = View.GONE
            mDatabind.ivStarSky.visibility = View.GONE
            it.forEachIndexed { _, it ->
                when (it.modeId) {
                    0 -> mDatabind.ivDay.visibility = View.VISIBLE
                    1 -> mDatabind.ivDusk.visibility = View.VISIBLE
                    2 -> mDatabind.ivNight.visibility = View.VISIBLE
                    3 -> mDatabind.ivStarSky.visibility = View.VISIBLE
                }
            }
        })
        // The min and max LiveData must already hold values when the current value arrives,
        // because they are force-unwrapped. Steps are max − 1, so a max of 10 gives the bar 9
        // steps.
        preferenceViewModel.brightnessCurrentValueObserver.observe(this, {
            mDatabind.clBrightness.visibility = View.VISIBLE
            mDatabind.brightnessSeekbar.setRange(
                preferenceViewModel.brightnessMinValueObserver.value!!,
                preferenceViewModel.brightnessMaxValueObserver.value!!
            )
            mDatabind.brightnessSeekbar.setSteps(
                preferenceViewModel.brightnessMaxValueObserver.value!!.toInt() - 1
            )
            // The progress shown is whatever the view model holds. At save time 1 is subtracted
            // from the progress, so a progress of 6 is sent as 5.
            mDatabind.brightnessSeekbar.setProgress(it)
        })
        // Same range, steps and progress handling as brightness, using the contrast min and max
        // values.
        preferenceViewModel.contrastCurrentValueObserver.observe(this, {
            mDatabind.clContrast.visibility = View.VISIBLE
            mDatabind.contrastSeekbar.setRange(
                preferenceViewModel.contrastMinValueObserver.value!!,
                preferenceViewModel.contrastMaxValueObserver.value!!
            )
            mDatabind.contrastSeekbar.setSteps(
                preferenceViewModel.contrastMaxValueObserver.value!!.toInt() - 1
            )
            mDatabind.contrastSeekbar.setProgress(it)
        })
        // Same range, steps and progress handling as brightness, using the sharpness min and max
        // values.
        preferenceViewModel.sharpnessCurrentValueObserver.observe(this, {
            mDatabind.clSharpness.visibility = View.VISIBLE
            mDatabind.sharpnessSeekbar.setRange(
                preferenceViewModel.sharpnessMinValueObserver.value!!,
                preferenceViewModel.sharpnessMaxValueObserver.value!!
            )
            mDatabind.sharpnessSeekbar.setSteps(
                preferenceViewModel.sharpnessMaxValueObserver.value!!.toInt() - 1
            )
            mDatabind.sharpnessSeekbar.setProgress(it)
        })
        preferenceViewModel.currentLanguageObserver.observe(this, {
            mDatabind.clLanguage.visibility = View.VISIBLE
            mDatabind.tvLanguageData.text = it
        })
        // Picker results arrive through the app-wide eventViewModel. The label and the view
        // model's index are updated separately, from two events.
        eventViewModel.selectLanguage.observeInActivity(this) {
            mDatabind.tvLanguageData.text = it
        }
        eventViewModel.selectLanguageIndex.observeInActivity(this) {
            preferenceViewModel.updateLanguageCurrentIndex(it)
        }
        preferenceViewModel.currentReticuleColorObserver.observe(this, {
            mDatabind.clReticuleColor.visibility = View.VISIBLE
            mDatabind.tvReticuleData.text = it
        })
        eventViewModel.selectReticuleColor.observeInActivity(this) {
            mDatabind.tvReticuleData.text = it
        }
        eventViewModel.selectReticuleColorIndex.observeInActivity(this) {
            preferenceViewModel.updateReticuleColorCurrentIndex(it)
        }
        // An empty value means the device has no calibration setting, so the section stays hidden
        // and is left out of the save.
        preferenceViewModel.calibrationCurrentValueObserver.observe(this, {
            if (!TextUtils.isEmpty(it)) {
                mDatabind.clShutterMode.visible()
                setCalibration(it)
            } else {
                mDatabind.clShutterMode.gone()
            }
        })
        preferenceViewModel.currentReticuleTypeObserver.observe(this, {
            mDatabind.clReticuleType.visibility = View.VISIBLE
            mDatabind.tvReticuleTypeData.text = it
        })
        // Unlike language and color, the type picker sends one value, which is used both as the
        // label and to update the index in the view model.
        eventViewModel.selectReticuleType.observeInActivity(this) {
            mDatabind.tvReticuleTypeData.text = it
            preferenceViewModel.updateReticuleTypeCurrentIndex(it)
        }
        // The switch list is the last step of the loading chain, so this is the normal point at
        // which the loading dialog closes.
        preferenceViewModel.switchModeObserver.observe(this, {
            mDatabind.rvSwitchAll.visibility = View.VISIBLE
            preferenceSettingAdapter.data.clear()
            preferenceSettingAdapter.data.addAll(it)
            preferenceSettingAdapter.notifyDataSetChanged()
            dismissLoading()
        })
        //总内容和可用容量显示和隐藏
        preferenceViewModel.isSupportStorageObserver.observe(this, {
            if (it) {
                mDatabind.clAvailable.visibility = View.VISIBLE
                mDatabind.clTotalMemory.visibility = View.VISIBLE
            } else {
                mDatabind.clAvailable.visibility = View.GONE
                mDatabind.clTotalMemory.visibility = View.GONE
            }
        })
        //wifi热点名称和密码显示和隐藏
        preferenceViewModel.isSupportHotSpotObserver.observe(this, {
            if (it) {
                mDatabind.clHotSpotName.visibility = View.VISIBLE
                mDatabind.clHotSpotPsw.visibility = View.VISIBLE
            } else {
                mDatabind.clHotSpotName.visibility = View.GONE
                mDatabind.clHotSpotPsw.visibility = View.GONE
            }
        })
        //热点名称和密码原始值
        preferenceViewModel.hotSpotOriginalValueObserver.observe(this, {
            // The original value is "name,password", split at the first comma only. For example,
            // "Cam,ab,12" gives the name "Cam" and the password "ab,12". Without a comma the
            // fields are left untouched.
            if (!TextUtils.isEmpty(it)) {
                if (it.contains(",")) {
                    val splitHotSpotValue = it.split(",", limit = 2)
                    mDatabind.etHotSpotName.setText(splitHotSpotValue[0])
                    mDatabind.etHotSpotPsw.setText(splitHotSpotValue[1])
                }
            }
            // Storage is requested after the hotspot values, continuing the chain started by the
            // WiFi password observer.
            if (preferenceViewModel.isSupportStorageObserver.value == true) {
                preferenceViewModel.getOtherFunStorage()
            }
        })
        //总内容和可用容量
        preferenceViewModel.storageAvailableObserver.observe(this, {
            mDatabind.clAvailable.visibility = View.VISIBLE
            // The byte count is formatted by SettingUtil.formetFileSize with 3 as its second
            // argument and placed into the GB string resource.
            mDatabind.tvAvailableData.text =
                getString(
                    R.string.device_preferences_gb,
                    SettingUtil.formetFileSize(it.toDouble(), 3)
                )
        })
        preferenceViewModel.storageTotalMemoryObserver.observe(this, {
            mDatabind.clTotalMemory.visibility = View.VISIBLE
            mDatabind.tvTotalMemoryData.text =
                getString(
                    R.string.device_preferences_gb,
                    SettingUtil.formetFileSize(it.toDouble(), 3)
                )
        })

        //自动待机
        preferenceViewModel.autoStandbyListObserver.observe(this, {
            // Only the options are replaced here; which one is checked comes from the beans the
            // view model sends.
            mDatabind.clAutoStandby.visibility = View.VISIBLE
            psAutoStandbyAdapter.data.clear()
            psAutoStandbyAdapter.data.addAll(it)
            psAutoStandbyAdapter.notifyDataSetChanged()
        })

        //WiFi Name Value
        preferenceViewModel.currentWIFINameValue.observe(this, {
            mDatabind.clWifiName.visibility = View.VISIBLE
            mDatabind.etWifiName.setText(it)
            // Receiving the SSID leads on to requesting the password, so the name section is
            // filled before the password section.
            preferenceViewModel.getWiFiPassword()
        })
        //WiFi密码是否支持设置返回后，获取WiFi名称
        preferenceViewModel.isWiFiPasswordSupportSettingObserver.observe(this, {
            // Whatever the support result is, the next step is always to fetch the SSID.
            preferenceViewModel.getWiFiSSID()
        })
        //WiFi Password Value
        preferenceViewModel.currentWIFIpswValue.observe(this, {
            mDatabind.clWifiPsw.visibility = View.VISIBLE
            mDatabind.etWifiPsw.setText(it)
            // Hotspot takes priority. If it is supported, storage is fetched later from
            // hotspotOriginalValueObserver; otherwise storage is fetched directly.
            if (preferenceViewModel.isSupportHotSpotObserver.value == true) {
                preferenceViewModel.getOtherFunHotSpot()
            } else if (preferenceViewModel.isSupportStorageObserver.value == true) {
                preferenceViewModel.getOtherFunStorage()
            }
        })

        //获取参数设置列表并且赋值给下拉框
        preferenceViewModel.paramsSettingListObserver.observe(this, {
            // After 700 ms the popup list scrolls to the current file if its position is outside
            // 0–3. Position 6 scrolls, position 2 does not, and a null position does nothing.
            preferenceListAdapter.setList(it)
            //延迟跳转到加载好的位置
            Handler(Looper.getMainLooper()).postDelayed({
                preferenceViewModel.currentParamsListPosition.value?.let { positionValue ->
                    if (!(positionValue < 4 && positionValue >= 0)) {
                        popupRecyclerView?.smoothScrollToPosition(positionValue)
                    }
                }
            }, 700)
        })

        //判断设备是否在线，在线则保存并应用所有参数，不在线则弹框提示
        preferenceViewModel.deviceStatusObserver.observe(this, {
            // An online device leads to saving with an empty file name, which sends the values to
            // the device instead of storing a file.
            if (it) {
                saveAllParamsSettingData("")
            } else {
                dismissLoading()
                // The same dialog call with argument 2 is used both when the device is offline and
                // when applying fails.
                DialogUtil.preferenceApplicationDevice(this@PreferencesActivity, 2)
                DialogUtil.setOnDialogConfirmCallBack(this@PreferencesActivity)
            }
        })
        // The result of applyToDevice: success shows a toast, failure shows the dialog again.
        preferenceViewModel.applicationToDeviceStatus.observe(this, {
            Log.e("tag88", "收到应用结束通知应用结束")
            dismissLoading()
            if (it) {
                ToastUtil.successToast(getString(R.string.success))
            } else {
                //应用失败弹框提示
                DialogUtil.preferenceApplicationDevice(this@PreferencesActivity, 2)
                DialogUtil.setOnDialogConfirmCallBack(this@PreferencesActivity)
            }
        })
        // When the connection drops, this screen finishes and posts cameraActivityFinish so that
        // the screen listening to that event also closes.
        eventViewModel.icConnect.observeInActivity(this) {
            if (!it) {
                dismissLoading()
                eventViewModel.cameraActivityFinish.postValue(true)
                this@PreferencesActivity.finish()
            }
        }
    }

    /**
     * 设置校准
     */
    private fun setCalibration(id: String) {
        mDatabind.tvCalibrationA.setTextColor(resources.getColor(R.color.preference_standby_default_font_color))
        mDatabind.tvCalibrationM.setTextColor(resources.getColor(R.color.preference_standby_default_font_color))
        mDatabind.tvCalibrationB.setTextColor(resources.getColor(R.color.preference_standby_default_font_color))
        when (id) {
            "0" -> {
                mDatabind.tvCalibrationA.setTextColor(resources.getColor(R.color.preference_standby_select_font_color))
            }
            "1" -> {
                mDatabind.tvCalibrationM.setTextColor(resources.getColor(R.color.preference_standby_select_font_color))
            }
            "2" -> {
                mDatabind.tvCalibrationB.setTextColor(resources.getColor(R.color.preference_standby_select_font_color))
            }
        }
    }

    /**
     * Shows all four modes as unselected, then marks the passed view as selected and stores its
     * index. Note that night is 2 and dusk is 1, which does not follow the order of the buttons.
     */
    private fun setLuxMode(viewId: ImageView) {
        mDatabind.ivDay.setImageResource(R.mipmap.ic_preference_day_unselect)
        mDatabind.ivNight.setImageResource(R.mipmap.ic_preference_night_unselect)
        mDatabind.ivStarSky.setImageResource(R.mipmap.ic_preference_star_sky_unselect)
        mDatabind.ivDusk.setImageResource(R.mipmap.ic_preference_dusk_unselect)
        when (viewId) {
            mDatabind.ivDay -> {
                mDatabind.ivDay.setImageResource(R.mipmap.ic_preference_day_select)
                preferenceViewModel.nightVisionModeCurrentIndex.value = 0
            }
            mDatabind.ivNight -> {
                mDatabind.ivNight.setImageResource(R.mipmap.ic_preference_night_select)
                preferenceViewModel.nightVisionModeCurrentIndex.value = 2
            }
            mDatabind.ivStarSky -> {
                mDatabind.ivStarSky.setImageResource(R.mipmap.ic_preference_star_sky_select)
                preferenceViewModel.nightVisionModeCurrentIndex.value = 3
            }
            mDatabind.ivDusk -> {
                mDatabind.ivDusk.setImageResource(R.mipmap.ic_preference_dusk_select)
                preferenceViewModel.nightVisionModeCurrentIndex.value = 1
            }
        }
    }

    /**
     * 切换参数或者重置的时候，把视图隐藏
     */
    private fun resetUi() {
        mDatabind.clLuxMode.visibility = View.GONE
        mDatabind.clBrightness.visibility = View.GONE
        mDatabind.clContrast.visibility = View.GONE
        mDatabind.clSharpness.visibility = View.GONE
        mDatabind.clLanguage.visibility = View.GONE
        mDatabind.clReticuleColor.visibility = View.GONE
        mDatabind.rvSwitchAll.visibility = View.GONE
        mDatabind.clAvailable.visibility = View.GONE
        mDatabind.clTotalMemory.visibility = View.GONE
        mDatabind.clAutoStandby.visibility = View.GONE
        mDatabind.clWifiPsw.visibility = View.GONE
        mDatabind.clWifiName.visibility = View.GONE
        mDatabind.clHotSpotName.visibility = View.GONE
        mDatabind.clHotSpotPsw.visibility = View.GONE
        mDatabind.clReticuleType.visibility = View.GONE
        mDatabind.clShutterMode.visibility = View.GONE
    }

    /**
     * Builds a new popup every time it is opened. Being focusable and touchable outside means a
     * tap elsewhere closes it. It drops down from the title icon, offset 100 pixels to the left.
     */
    private fun showPop() {
        mPopupWindow = PopupWindow(this@PreferencesActivity)
        mPopupWindow!!.contentView = LayoutInflater.from(this@PreferencesActivity)
            .inflate(R.layout.pop_preference, null)
        mPopupWindow!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mPopupWindow!!.animationStyle = R.style.pop_add
        mPopupWindow!!.isFocusable = true
        mPopupWindow!!.isTouchable = true
        mPopupWindow!!.isOutsideTouchable = true
        mPopupWindow!!.showAsDropDown(mDatabind.baseTitle.ivOther, -100, 0)
        popupRecyclerView =
            mPopupWindow!!.contentView.findViewById<View>(R.id.recyclerView) as RecyclerView?
        val tvReset = mPopupWindow!!.contentView.findViewById<View>(R.id.tvReset) as TextView
        tvReset.text = getString(R.string.device_preferences_reset)

        popupRecyclerView?.init(LinearLayoutManager(this@PreferencesActivity), preferenceListAdapter)
        // Reset returns to the device's live values: position 0, resetData cleared, every section
        // hidden, and the whole loading chain restarted with getDevicePing.
        tvReset.setOnClickListener {
            //重置的时候请求最新数据，所以需要请求默认参数的各种值
            showLoading(getString(R.string.loading))
            resetUi()
            preferenceViewModel.currentParamsListPosition.value = 0
            preferenceViewModel.resetData.value = ""
            preferenceViewModel.getDevicePing()
            mPopupWindow?.dismiss()
            //重置的时候把标题设置为默认
            mDatabind.baseTitle.setTitle(getString(R.string.device_preferences_title))
        }
        // Requests the saved-file list, which reaches paramsSettingListObserver and fills
        // preferenceListAdapter.
        preferenceViewModel.getLocalParamsSettingData()
    }

    /**
     * 保存所有参数
     */
    private fun saveAllParamsSettingData(fileName: String) {
        showLoading(getString(R.string.loading))
        // allValue is cleared first so that entries from an earlier save or apply are not
        // repeated.
        preferenceViewModel.allValue.clear()
        //夜视模式
        if (mDatabind.clLuxMode.visibility == View.VISIBLE) {
            preferenceViewModel.allValue.add(
                PreferenceSaveDataBean(
                    fileName,
                    getString(R.string.device_preferences_lux_mode_type),
                    preferenceViewModel.nightOriginalObserver.value,
                    null,
                    "/setSimpleFun/nightVisionSceneMode/" + preferenceViewModel.nightVisionModeCurrentIndex.value.toString(),
                    preferenceViewModel.nightOriginalObserver.value?.substring(
                        0,
                        preferenceViewModel.nightOriginalObserver.value!!.length - 1
                    ) + (preferenceViewModel.nightVisionModeCurrentIndex.value).toString()
                )
            )
        }
        //亮度
        if (mDatabind.clBrightness.visibility == View.VISIBLE) {
            // The command uses progress − 1, so a slider at 8 sends 7. The same value replaces the
            // last character of the original string.
            preferenceViewModel.allValue.add(
                PreferenceSaveDataBean(
                    fileName,
                    getString(R.string.device_preferences_brightness_type),
                    preferenceViewModel.brightnessOriginalObserver.value,
                    null,
                    "/setSimpleFun/brightness/" + (mDatabind.brightnessSeekbar.leftSeekBar.progress.toInt() - 1).toString(),
                    preferenceViewModel.brightnessOriginalObserver.value?.substring(
                        0,
                        preferenceViewModel.brightnessOriginalObserver.value!!.length - 1
                    ) + (mDatabind.brightnessSeekbar.leftSeekBar.progress.toInt() - 1).toString()
                )
            )
        }
        //对比度
        if (mDatabind.clContrast.visibility == View.VISIBLE) {
            preferenceViewModel.allValue.add(
                PreferenceSaveDataBean(
                    fileName,
                    getString(R.string.device_preferences_contrast_type),
                    preferenceViewModel.contrastOriginalObserver.value,
                    null,
                    "/setSimpleFun/contrast/" + (mDatabind.contrastSeekbar.leftSeekBar.progress.toInt() - 1).toString(),
                    preferenceViewModel.contrastOriginalObserver.value?.substring(
                        0,
                        preferenceViewModel.contrastOriginalObserver.value!!.length - 1
                    ) + (mDatabind.contrastSeekbar.leftSeekBar.progress.toInt() - 1).toString()
                )
            )
        }
        //锐度
        if (mDatabind.clSharpness.visibility == View.VISIBLE) {
            preferenceViewModel.allValue.add(
                PreferenceSaveDataBean(
                    fileName,
                    getString(R.string.device_preferences_sharpness_type),
                    preferenceViewModel.sharpnessOriginalObserver.value,
                    null,
                    "/setSimpleFun/sharpness/" + (mDatabind.sharpnessSeekbar.leftSeekBar.progress.toInt() - 1).toString(),
                    preferenceViewModel.sharpnessOriginalObserver.value?.substring(
                        0,
                        preferenceViewModel.sharpnessOriginalObserver.value!!.length - 1
                    ) + (mDatabind.sharpnessSeekbar.leftSeekBar.progress.toInt() - 1).toString()
                )
            )
        }
        //开关类参数
        if (mDatabind.rvSwitchAll.visibility == View.VISIBLE) {
            // Each switch name maps to one command whose value is the boolean switchCheck, for
            // example "/setSimpleFun/gpsSwitch/true". Names not listed here, such as image hue,
            // add nothing.
            preferenceSettingAdapter.data.forEachIndexed { _, it ->
                when {
                    it.switchName == getString(R.string.device_preferences_hot_track) -> {
                        preferenceViewModel.allValue.add(
                            PreferenceSaveDataBean(
                                fileName,
                                getString(R.string.device_preferences_hot_track_type),
                                null,
                                it.originalBoolValue,
                                "/setSimpleFun/hotspotTracking/" + it.switchCheck,
                                null,
                                it.switchCheck
                            )
                        )
                    }
                    // The calibration switch is sent as a number: checked gives 0 and unchecked
                    // gives 1. It also replaces the last character of originalStringValue.
                    it.switchName == getString(R.string.device_preferences_calibration) -> {
                        // 开关打开为0，否则为1
                        val shutterMode = if (it.switchCheck == true) 0 else 1
                        preferenceViewModel.allValue.add(
                            PreferenceSaveDataBean(
                                fileName,
                                getString(R.string.device_preferences_calibration_type),
                                it.originalStringValue,
                                it.originalBoolValue,
                                "/setSimpleFun/shutterMode/$shutterMode",
                                it.originalStringValue?.substring(
                                    0,
                                    it.originalStringValue!!.length - 1
                                ) + shutterMode,
                                it.switchCheck
                            )
                        )
                    }
                    it.switchName == getString(R.string.device_preferences_ultra_clear) -> {
                        preferenceViewModel.allValue.add(
                            PreferenceSaveDataBean(
                                fileName,
                                getString(R.string.device_preferences_ultra_clear_type),
                                null,
                                it.originalBoolValue,
                                "/setSimpleFun/ultraClearModeSwitch/" + it.switchCheck,
                                null,
                                it.switchCheck
                            )
                        )
                    }
                    it.switchName == getString(R.string.device_preferences_microphone) -> {
                        preferenceViewModel.allValue.add(
                            PreferenceSaveDataBean(
                                fileName,
                                getString(R.string.device_preferences_microphone_type),
                                null,
                                it.originalBoolValue,
                                "/setSimpleFun/microphoneSwitch/" + it.switchCheck,
                                null,
                                it.switchCheck
                            )
                        )
                    }
                    it.switchName == getString(R.string.device_preferences_standby) -> {
                        preferenceViewModel.allValue.add(
                            PreferenceSaveDataBean(
                                fileName,
                                getString(R.string.device_preferences_standby_type),
                                null,
                                it.originalBoolValue,
                                "/setSimpleFun/autoDisplayOffSwitch/" + it.switchCheck,
                                null,
                                it.switchCheck
                            )
                        )
                    }
                    it.switchName == getString(R.string.device_preferences_motion_sensory) -> {
                        preferenceViewModel.allValue.add(
                            PreferenceSaveDataBean(
                                fileName,
                                getString(R.string.device_preferences_motion_sensory_type),
                                null,
                                it.originalBoolValue,
                                "/setSimpleFun/motionSensorSwitch/" + it.switchCheck,
                                null,
                                it.switchCheck
                            )
                        )
                    }
                    it.switchName == getString(R.string.device_preferences_compass) -> {
                        preferenceViewModel.allValue.add(
                            PreferenceSaveDataBean(
                                fileName,
                                getString(R.string.device_preferences_compass_type),
                                null,
                                it.originalBoolValue,
                                "/setSimpleFun/compassSwitch/" + it.switchCheck,
                                null,
                                it.switchCheck
                            )
                        )
                    }
                    it.switchName == getString(R.string.device_preferences_gps) -> {
                        preferenceViewModel.allValue.add(
                            PreferenceSaveDataBean(
                                fileName,
                                getString(R.string.device_preferences_gps_type),
                                null,
                                it.originalBoolValue,
                                "/setSimpleFun/gpsSwitch/" + it.switchCheck,
                                null,
                                it.switchCheck
                            )
                        )
                    }
                    //反冲模式
                    it.switchName == getString(R.string.device_preferences_recoil) -> {
                        preferenceViewModel.allValue.add(
                            PreferenceSaveDataBean(
                                fileName,
                                getString(R.string.device_preferences_recoil_type),
                                null,
                                it.originalBoolValue,
                                "/setSimpleFun/activeRecSwitch/" + it.switchCheck,
                                null,
                                it.switchCheck
                            )
                        )
                    }
                    //同步时间
                    it.switchName == getString(R.string.device_preferences_sync_time) -> {
                        preferenceViewModel.allValue.add(
                            PreferenceSaveDataBean(
                                fileName,
                                getString(R.string.device_preferences_sync_time_type),
                                null,
                                it.originalBoolValue,
                                "/setOtherFun/syncTime",
                                null,
                                it.switchCheck
                            )
                        )
                    }
                    //电池类型
                    it.switchName == getString(R.string.device_preferences_battery_type) -> {
                        // 开关打开为0，否则为1
                        val batteryVoltage = if (it.switchCheck == true) 0 else 1
                        preferenceViewModel.allValue.add(
                            PreferenceSaveDataBean(
                                fileName,
                                getString(R.string.device_preferences_battery_type_type),
                                it.originalStringValue,
                                it.originalBoolValue,
                                "/setSimpleFun/batteryVoltage/$batteryVoltage",
                                it.originalStringValue?.substring(
                                    0,
                                    it.originalStringValue!!.length - 1
                                ) + batteryVoltage,
                                it.switchCheck
                            )
                        )
                    }
                }
            }
        }
        //校准类型
        if (mDatabind.clShutterMode.visibility == View.VISIBLE) {
            // The current calibration string, such as "1", is used directly as both the path
            // suffix and the stored value.
            preferenceViewModel.allValue.add(
                PreferenceSaveDataBean(
                    fileName,
                    getString(R.string.device_preferences_calibration_standard_type),
                    preferenceViewModel.calibrationOriginalObserver.value.toString(),
                    null,
                    "/setSimpleFun/shutterMode/" + preferenceViewModel.calibrationCurrentValueObserver.value,
                    preferenceViewModel.calibrationCurrentValueObserver.value.toString(),
                )
            )
        }
        //语言
        if (mDatabind.clLanguage.visibility == View.VISIBLE) {
            preferenceViewModel.allValue.add(
                PreferenceSaveDataBean(
                    fileName,
                    getString(R.string.device_preferences_language_type),
                    preferenceViewModel.languageOriginalObserver.value,
                    null,
                    "/setSimpleFun/language/" + preferenceViewModel.currentLanguageIndexValue.value.toString(),
                    preferenceViewModel.languageOriginalObserver.value?.substring(
                        0,
                        preferenceViewModel.languageOriginalObserver.value!!.length - 1
                    ) + (preferenceViewModel.currentLanguageIndexValue.value).toString()
                )
            )
        }
        //十字线颜色
        if (mDatabind.clReticuleColor.visibility == View.VISIBLE) {
            preferenceViewModel.allValue.add(
                PreferenceSaveDataBean(
                    fileName,
                    getString(R.string.device_preferences_reticule_color_type),
                    preferenceViewModel.reticuleColorOriginalObserver.value,
                    null,
                    "/setSimpleFun/reticleColor/" + preferenceViewModel.currentReticuleColorIndexValue.value.toString(),
                    preferenceViewModel.reticuleColorOriginalObserver.value?.substring(
                        0,
                        preferenceViewModel.reticuleColorOriginalObserver.value!!.length - 1
                    ) + (preferenceViewModel.currentReticuleColorIndexValue.value).toString()
                )
            )
        }
        //十字线类型
        if (mDatabind.clReticuleType.visibility == View.VISIBLE) {
            preferenceViewModel.allValue.add(
                PreferenceSaveDataBean(
                    fileName,
                    getString(R.string.device_preferences_reticule_type_type),
                    preferenceViewModel.reticuleTypeOriginalObserver.value,
                    null,
                    "/setSimpleFun/reticleType/" + preferenceViewModel.currentReticuleTypeIndexValue.value.toString(),
                    preferenceViewModel.reticuleTypeOriginalObserver.value?.substring(
                        0,
                        preferenceViewModel.reticuleTypeOriginalObserver.value!!.length - 1
                    ) + (preferenceViewModel.currentReticuleTypeIndexValue.value).toString()
                )
            )
        }
        //自动待机
        if (mDatabind.clAutoStandby.visibility == View.VISIBLE) {
            // The index comes from the auto-standby tap handler. Until an option is tapped, it is
            // whatever the view model set.
            preferenceViewModel.allValue.add(
                PreferenceSaveDataBean(
                    fileName,
                    getString(R.string.device_preferences_standby_type),
                    preferenceViewModel.autoStandbyOriginalObserver.value,
                    null,
                    "/setSimpleFun/autoStandby/" + preferenceViewModel.autoStandbyListCurrentIndex.value.toString(),
                    preferenceViewModel.autoStandbyOriginalObserver.value?.substring(
                        0,
                        preferenceViewModel.autoStandbyOriginalObserver.value!!.length - 1
                    ) + (preferenceViewModel.autoStandbyListCurrentIndex.value).toString()
                )
            )
        }
        //可用
        if (mDatabind.clAvailable.visibility == View.VISIBLE) {
            // Storage entries have no command path, so they are only recorded in a saved file.
            preferenceViewModel.allValue.add(
                PreferenceSaveDataBean(
                    fileName,
                    getString(R.string.device_preferences_available_type),
                    null,
                    null,
                    null,
                    preferenceViewModel.storageAvailableObserver.value
                )
            )
        }
        //总内存
        if (mDatabind.clTotalMemory.visibility == View.VISIBLE) {
            preferenceViewModel.allValue.add(
                PreferenceSaveDataBean(
                    fileName,
                    getString(R.string.device_preferences_total_memory_type),
                    null,
                    null,
                    null,
                    preferenceViewModel.storageTotalMemoryObserver.value
                )
            )
        }
        //WiFi 密码
        if (mDatabind.clWifiPsw.visibility == View.VISIBLE && !TextUtils.isEmpty(mDatabind.etWifiPsw.text)
            && mDatabind.etWifiPsw.text.length > 7) {
            preferenceViewModel.allValue.add(
                PreferenceSaveDataBean(
                    fileName,
                    getString(R.string.device_preferences_wifi_password_type),
                    preferenceViewModel.wifiPswOriginalObserver.value,
                    null,
                    "/setOtherFun/WiFiPassword",
                    mDatabind.etWifiPsw.text.toString()
                )
            )
        }
        //WiFi 名称
        if (mDatabind.clWifiName.visibility == View.VISIBLE && !TextUtils.isEmpty(
                mDatabind.etWifiName.text
            )) {
            preferenceViewModel.allValue.add(
                PreferenceSaveDataBean(
                    fileName,
                    getString(R.string.device_preferences_wifi_name_type),
                    preferenceViewModel.wifiNameOriginalObserver.value,
                    null,
                    "/setOtherFun/WiFiSSID",
                    mDatabind.etWifiName.text.toString()
                )
            )
        }
        //wifi热点
        if (mDatabind.clHotSpotName.visibility == View.VISIBLE
            && !TextUtils.isEmpty(mDatabind.etHotSpotName.text)
            && !TextUtils.isEmpty(mDatabind.etHotSpotPsw.text)
            && mDatabind.etHotSpotPsw.text.length > 7) {
            preferenceViewModel.allValue.add(
                PreferenceSaveDataBean(
                    fileName,
                    getString(R.string.device_preferences_hotspot_name_type),
                    preferenceViewModel.hotSpotOriginalValueObserver.value,
                    null,
                    "/setOtherFun/staNetConfig",
                    "${mDatabind.etHotSpotName.text},${mDatabind.etHotSpotPsw.text}"
                )
            )
        }
        // Apply path: if the WiFi name or password differs from the device's original, a
        // "CHANGE_PSW" confirmation is shown first, and applying continues in onConfirmCallback.
        // Otherwise applyToDevice runs at once.
        if (TextUtils.isEmpty(fileName)) {
            var isChange = false
            preferenceViewModel.allValue.forEachIndexed { _, it ->
                if (TextUtils.equals(it.type, getString(R.string.device_preferences_wifi_password_type))
                    || TextUtils.equals(it.type, getString(R.string.device_preferences_wifi_name_type))) {
                    if (!TextUtils.equals(it.nowStringValue, it.originalStringValue)) {
                        isChange = true
                    }
                }
            }
            //当修改过wifi密码或名称之后弹框提示应用会改变wifi密码
            if (isChange) {
                dismissLoading()
                DialogUtil.baseRemindDialog(
                    this@PreferencesActivity,
                    getString(R.string.device_preferences_psw_change_confirm),
                    "CHANGE_PSW"
                )
                DialogUtil.setOnDialogConfirmCallBack(this@PreferencesActivity)
            } else {
                preferenceViewModel.applicationToDevice()
            }
        } else {
            // Save path: a file record is stored with the device code from CacheUtil, then all
            // collected beans are saved with LitePal's saveAll, whose boolean result chooses the
            // toast.
            dismissLoading()
            //将数据保存在数据库中,只保存在本地，不需要调接口发送保存命令
            PreferenceSaveFileDataBean(fileName, CacheUtil.getDevicePNCode()).save()
            //保存在本地获取从接口获取到的参数项
            if (preferenceViewModel.allValue.saveAll()) {
                ToastUtil.successToast(getString(R.string.success))
            } else {
                ToastUtil.errorToast(getString(R.string.fail))
            }
        }
    }

    /**
     * 弹框方法
     */
    override fun onConfirmCallback(content: String, content1: String, content2: String?) {
        // Sends each confirmed dialog to its action based on the tag in content1. For
        // "SAVE_LOCAL", content is the file name.
        if (TextUtils.equals(content1, "SAVE_LOCAL")) {
            saveAllParamsSettingData(content)
        } else if (TextUtils.equals(content1, "CHANGE_PSW")) {
            showLoading(getString(R.string.loading))
            preferenceViewModel.applicationToDevice()
        } else if (TextUtils.equals(content1, "DELETE")) {
            // The position was stored when the delete icon was tapped and is force-unwrapped here.
            val data = preferenceListAdapter.data[preferenceViewModel.currentParamsListPosition.value!!]
            preferenceViewModel.deleteParamsSettingData(data.fileName.toString())
            preferenceListAdapter.data.removeAt(preferenceViewModel.currentParamsListPosition.value!!)
            preferenceListAdapter.notifyItemRemoved(preferenceViewModel.currentParamsListPosition.value!!)
            // After the removal: an empty list restores the default title and reloads the live
            // device values. If the last row was removed (position equals the new size; for
            // example, deleting index 2 of 3 leaves size 2), the first file is loaded. Otherwise
            // the file that moved into the removed position is loaded.
            if (preferenceListAdapter.data.isNullOrEmpty()) {
                //刷新UI
                showLoading(getString(R.string.loading))
                //列表已全部删除时恢复默认标题并重新获取设备参数
                mDatabind.baseTitle.setTitle(getString(R.string.device_preferences_title))
                preferenceViewModel.getDevicePing()
                mPopupWindow?.dismiss()
            } else if (preferenceViewModel.currentParamsListPosition.value == preferenceListAdapter.data.size) {
                //刷新UI
                dialogListAction(0)
                preferenceViewModel.currentParamsListPosition.value = 0
            } else {
                preferenceViewModel.currentParamsListPosition.value?.let { position ->
                    dialogListAction(position)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters this activity as the dialog confirm callback that each dialog path
        // registered.
        DialogUtil.setOnDialogConfirmCallBack(null)
    }
}
