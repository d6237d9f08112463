/*
 * Shows a single-choice list for one setting type, picked by the "type" extra, and hands the
 * choice back to other screens through eventViewModel. initView binds the click proxy and calls
 * initData, which sets the title and asks the view model for the list; createObserver fills the
 * adapter when that list arrives. Tapping an item writes into the view model's LiveData fields and
 * enables or greys the done text, which clickDone later reads and posts. The region types also
 * request location permission and start GPSService, whose callback fills tvLocationValue and
 * isEffectiveRegion for clickLocation. For "appLanguage", setLanguage applies the locale and
 * restartApp runs either at once or after the accept-language call returns.
 */
package com.zalrania.outdoor.ui.activity

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.jetpackmvvm.ext.parseState
import com.android.jetpackmvvm.network.NetworkUtil
import com.gyf.immersionbar.ImmersionBar
import com.hjq.language.MultiLanguages
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.ErrorUtil
import com.zalrania.outdoor.app.util.GPSService
import com.zalrania.outdoor.app.util.GPSUtils
import com.zalrania.outdoor.app.util.IGPSCallback
import com.zalrania.outdoor.app.util.LanguageUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.ParamsSettingTypeViewModel
import com.zalrania.outdoor.data.model.bean.ParamsTypeBean
import com.zalrania.outdoor.databinding.ActivityParamsSettingBinding
import com.zalrania.outdoor.ui.adapter.ParamsSettingTypeListAdapter
import com.zalrania.outdoor.ui.socket.BaseTcpSocket
import com.zalrania.outdoor.ui.socket.UdpUtils
import java.util.Locale

/**
 * All list loading, selection state and accept-language calls in this class go through the
 * viewModel property below.
 */
class TypeListSelectActivity :
    BaseActivity<ParamsSettingTypeViewModel, ActivityParamsSettingBinding>() {
    private val viewModel: ParamsSettingTypeViewModel by viewModels()
    /**
     * Created with an empty list; setList replaces its data when paramsTypeObserver emits, and
     * each item's isSelect flag drives the highlighted row.
     */
    private val paramsSettingTypeListAdapter: ParamsSettingTypeListAdapter by lazy { ParamsSettingTypeListAdapter(ArrayList()) }
    /**
     * Stays null unless initLocation ran, which needs the location permission fully granted;
     * onDestroy uses a safe call, so non-region types never touch it.
     */
    private var gpsService: GPSService? = null
    /**
     * Set to true only by a successful fix; clickLocation needs it true before it posts the shown
     * address.
     */
    private var isEffectiveRegion = false
    /**
     * Both callbacks write to the same text view, so whichever fires last decides what
     * clickLocation sees.
     */
    private var gpsCallback: IGPSCallback = object : IGPSCallback {
        override fun gpsCallback(location: Location) {
            val address = GPSUtils.getAddress(
                this@TypeListSelectActivity,
                location.latitude,
                location.longitude
            )
            mDatabind.tvLocationValue.text = address
            isEffectiveRegion = true
        }

        override fun failCallBack(error: String) {
            mDatabind.tvLocationValue.text = error
            // Reset on failure so an earlier success cannot let clickLocation post the error text
            // as a location.
            isEffectiveRegion = false
        }
    }

    /**
     * Stays false unless a setLanguage branch matched and MultiLanguages returned true; restartApp
     * relaunches MainActivity only when this is true.
     */
    private var restart = false
    /**
     * Matches the picked label against the localized language names and stores a short code in
     * CacheUtil; for example, the English label sets Locale.ENGLISH and caches "en". If no branch
     * matches, nothing is cached and restart keeps its value.
     */
    private fun setLanguage() {
        // Posted before the matching, so listeners get the label even when no branch applies.
        eventViewModel.selectAppLanguage.postValue(viewModel.currentSelectValue.value)
        when (viewModel.currentSelectValue.value) {
            getString(R.string.app_language_auto) -> {
                // Clearing the app language returns to the system locale, and "auto" is cached in
                // place of a code.
                restart = MultiLanguages.clearAppLanguage(this)
                CacheUtil.setAppLanguage("auto")
            }

            getString(R.string.app_language_english) -> {
                restart = MultiLanguages.setAppLanguage(this, Locale.ENGLISH)
                CacheUtil.setAppLanguage("en")
            }

            getString(R.string.app_language_china) -> {
                restart = MultiLanguages.setAppLanguage(this, Locale.CHINA)
                CacheUtil.setAppLanguage("zh")
            }

            getString(R.string.app_language_deutsch) -> {
                restart = MultiLanguages.setAppLanguage(this, Locale.GERMANY)
                CacheUtil.setAppLanguage("de")
            }

            getString(R.string.app_language_pус) -> {
                restart = MultiLanguages.setAppLanguage(this, Locale("ru"))
                CacheUtil.setAppLanguage("ru")
            }

            getString(R.string.app_language_esp) -> {
                restart = MultiLanguages.setAppLanguage(this, Locale("es"))
                CacheUtil.setAppLanguage("es")
            }

            getString(R.string.app_language_italiano) -> {
                restart = MultiLanguages.setAppLanguage(this, Locale.ITALY)
                CacheUtil.setAppLanguage("it")
            }

            getString(R.string.app_language_french) -> {
                restart = MultiLanguages.setAppLanguage(this, Locale.FRANCE)
                CacheUtil.setAppLanguage("fr")
            }

            getString(R.string.app_language_magyar) -> {
                restart = MultiLanguages.setAppLanguage(this, Locale("hu"))
                CacheUtil.setAppLanguage("hu")
            }

            getString(R.string.app_language_portuguese) -> {
                restart = MultiLanguages.setAppLanguage(this, Locale("pt"))
                CacheUtil.setAppLanguage("pt")
            }

            getString(R.string.app_language_czech) -> {
                restart = MultiLanguages.setAppLanguage(this, Locale("cs"))
                CacheUtil.setAppLanguage("cs")
            }

            getString(R.string.app_language_polish) -> {
                restart = MultiLanguages.setAppLanguage(this, Locale("pl"))
                CacheUtil.setAppLanguage("pl")
            }

            getString(R.string.app_language_dutch) -> {
                restart = MultiLanguages.setAppLanguage(this, Locale("nl"))
                CacheUtil.setAppLanguage("nl")
            }

            getString(R.string.app_language_norwegian) -> {
                restart = MultiLanguages.setAppLanguage(this, Locale("no"))
                CacheUtil.setAppLanguage("no")
            }

            getString(R.string.app_language_swedish) -> {
                restart = MultiLanguages.setAppLanguage(this, Locale("sv"))
                CacheUtil.setAppLanguage("se")
            }

            getString(R.string.app_language_slovak) -> {
                restart = MultiLanguages.setAppLanguage(this, Locale("sk"))
                CacheUtil.setAppLanguage("sk")
            }
        }
        // With a network, the setAcceptLanguage result comes back through languageValueObserver,
        // which calls restartApp on success and on error; without one restartApp runs now, so both
        // paths end in restartApp.
        if (NetworkUtil.isNetworkAvailable(this)) {
            viewModel.setAcceptLanguage()
        } else {
            restartApp()
        }
    }

    /**
     * setClick hands ProxyClick to the layout's click bindings; the status bar uses dark text when
     * CacheUtil.isDayNight is false.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setClick(ProxyClick())
        ImmersionBar.with(this)
            .titleBar(R.id.clTitle) //解决状态栏和布局重叠问题，任选其一
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight)
            .init()

        initData()
    }

    private fun initData() {
        // Only the paramsTypeObserver handler dismisses this dialog, so it stays until the view
        // model emits a list.
        showLoading(getString(R.string.loading))
        // Inside apply, this is the nullable type string; a null or unknown type matches no
        // branch, so no list is requested and the title keeps its layout text.
        intent.getStringExtra("type").apply {
            when (this) {
                "deviceLanguage" -> {
                    mDatabind.tvTitle.text = getString(R.string.device_language_language)
                    val deviceLanguage = intent.getStringExtra("deviceLanguage")
                    viewModel.getDeviceLanguageList(deviceLanguage)
                }

                "ReticleColor" -> {
                    mDatabind.tvTitle.text = getString(R.string.device_preferences_reticule_color)
                    val reticuleColor = intent.getStringExtra("reticuleColor")
                    viewModel.getReticuleColorList(reticuleColor)
                }

                "Region" -> {
                    mDatabind.tvTitle.text = getString(R.string.region)
                    mDatabind.clRegionFunction.visibility = View.VISIBLE
                    val region = intent.getStringExtra("Region")
                    // When a current region is passed in, the done text starts enabled, so the
                    // user can confirm without tapping a row.
                    if (!TextUtils.isEmpty(region)) {
                        mDatabind.tvRightText.isEnabled = true
                        mDatabind.tvRightText.setTextColor(
                            resources.getColor(R.color.preference_language_text_title_right_color)
                        )
                    }
                    viewModel.getRegion(region)
                    // Each region type also requests location permission so the current position
                    // can be offered as the region.
                    initPermissions()
                }

                "RegionFeedBack" -> {
                    mDatabind.tvTitle.text = getString(R.string.region)
                    mDatabind.clRegionFunction.visibility = View.VISIBLE
                    val region = intent.getStringExtra("RegionFeedBack")
                    viewModel.getRegion(region)
                    initPermissions()
                }

                "RegionInquiry" -> {
                    mDatabind.tvTitle.text = getString(R.string.region)
                    mDatabind.clRegionFunction.visibility = View.VISIBLE
                    val region = intent.getStringExtra("RegionInquiry")
                    viewModel.getRegion(region)
                    initPermissions()
                }

                "appLanguage" -> {
                    mDatabind.tvTitle.text = getString(R.string.device_language_language)
                    // The current app language comes from the cached code through LanguageUtil,
                    // not from an intent extra.
                    viewModel.getAppLanguage(
                        LanguageUtil.getLanguageValue(
                            this@TypeListSelectActivity,
                            CacheUtil.getAppLanguage()
                        )
                    )
                }

                "Species" -> {
                    mDatabind.tvTitle.text = getString(R.string.inquiry_species)
                    val species = intent.getStringExtra("species")
                    // For Species the done text starts enabled when no species was passed in.
                    if (TextUtils.isEmpty(species)) {
                        mDatabind.tvRightText.isEnabled = true
                        mDatabind.tvRightText.setTextColor(
                            resources.getColor(R.color.preference_language_text_title_right_color)
                        )
                    }
                    viewModel.getSpecies(species)
                }
            }
        }
        mDatabind.recyclerView.init(LinearLayoutManager(this), paramsSettingTypeListAdapter)
        // Order matters: store the pick, clear every isSelect, mark the tapped row, compare with
        // currentValue to set the done text, then redraw.
        paramsSettingTypeListAdapter.setOnItemClickListener { _, _, position ->
            viewModel.currentSelectValue.value = paramsSettingTypeListAdapter.data[position].name
            if (TextUtils.equals(intent.getStringExtra("type"), "Species")) {
                // The id is kept beside the name; clickDone joins them, so a row named Deer with
                // id 5 is posted as "Deer,5".
                viewModel.speciesIdValue.value = paramsSettingTypeListAdapter.data[position].id
            }
            if (TextUtils.equals(intent.getStringExtra("type"), "deviceLanguage")) {
                // Device language and reticle color also post the row index, so the receiver gets
                // both label and position.
                viewModel.currentSelectLanguageValue.value = position
            }
            if (TextUtils.equals(intent.getStringExtra("type"), "deviceLanguage")) {
                viewModel.currentSelectLanguageValue.value = position
            }
            if (TextUtils.equals(intent.getStringExtra("type"), "ReticleColor")) {
                viewModel.currentSelectReticleColorValue.value = position
            }
            if (TextUtils.equals(intent.getStringExtra("type"), "Region")) {
                // With app language "zh" the region is stored by name, otherwise by enName; the
                // later comparison with currentValue uses the same field.
                if (TextUtils.equals(CacheUtil.getAppLanguage(), "zh")) {
                    viewModel.currentSelectRegionValue.value =
                        paramsSettingTypeListAdapter.data[position].name
                } else {
                    viewModel.currentSelectRegionValue.value =
                        paramsSettingTypeListAdapter.data[position].enName
                }
            }
            // Clearing all rows first keeps exactly one row selected after the tap.
            for (datum in paramsSettingTypeListAdapter.data) {
                datum.isSelect = false
            }
            paramsSettingTypeListAdapter.data[position].isSelect = true

            // currentValue is the value the screen opened with; when it is empty, any pick enables
            // the done text.
            if (!TextUtils.isEmpty(viewModel.currentValue.value)) {
                if (TextUtils.equals(intent.getStringExtra("type"), "Region")) {
                    if (TextUtils.equals(
                            CacheUtil.getAppLanguage(),
                            "zh"
                        )
                    ) {//list item选中 比较名称
                        if (TextUtils.equals(
                                paramsSettingTypeListAdapter.data[position].name,
                                viewModel.currentValue.value
                            )
                        ) {
                            // Tapping the value already in force disables and greys the done text;
                            // with currentValue "Red", tapping "Red" disables it and tapping
                            // "Green" enables it.
                            mDatabind.tvRightText.isEnabled = false
                            mDatabind.tvRightText.setTextColor(
                                resources.getColor(R.color.preference_language_text_title_color)
                            )
                        } else {
                            mDatabind.tvRightText.isEnabled = true
                            mDatabind.tvRightText.setTextColor(
                                resources.getColor(R.color.preference_language_text_title_right_color)
                            )
                        }
                    } else { //list item选中 比较英文名
                        if (TextUtils.equals(
                                paramsSettingTypeListAdapter.data[position].enName,
                                viewModel.currentValue.value
                            )
                        ) {
                            mDatabind.tvRightText.isEnabled = false
                            mDatabind.tvRightText.setTextColor(
                                resources.getColor(R.color.preference_language_text_title_color)
                            )
                        } else {
                            mDatabind.tvRightText.isEnabled = true
                            mDatabind.tvRightText.setTextColor(
                                resources.getColor(R.color.preference_language_text_title_right_color)
                            )
                        }
                    }
                } else { // 非Region 比较名称
                    if (TextUtils.equals(
                            paramsSettingTypeListAdapter.data[position].name,
                            viewModel.currentValue.value
                        )
                    ) {
                        mDatabind.tvRightText.isEnabled = false
                        mDatabind.tvRightText.setTextColor(
                            resources.getColor(R.color.preference_language_text_title_color)
                        )
                    } else {
                        mDatabind.tvRightText.isEnabled = true
                        mDatabind.tvRightText.setTextColor(
                            resources.getColor(R.color.preference_language_text_title_right_color)
                        )
                    }
                }
            } else {
                mDatabind.tvRightText.isEnabled = true
                mDatabind.tvRightText.setTextColor(
                    resources.getColor(R.color.preference_language_text_title_right_color)
                )
            }
            // A full refresh is used because two rows changed: the old selection and the new one.
            paramsSettingTypeListAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Location starts only when every requested permission is granted; a partial grant returns
     * early and nothing here handles a denial.
     */
    private fun initPermissions() {
        XXPermissions.with(this)
            .permission("android.permission.ACCESS_FINE_LOCATION")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (!all) {
                        return
                    }
                    initLocation()
                }
            })
    }

    private fun initLocation() {
        // Each call builds a new GPSService and replaces the stored reference.
        gpsService = GPSService(gpsCallback, this, true)
        gpsService!!.start()
    }

    override fun createObserver() {
        viewModel.paramsTypeObserver.observe(this, Observer { resultState ->
            if (resultState == null || resultState.isEmpty()) {
                paramsSettingTypeListAdapter.setEmptyView(R.layout.layout_empty)
            } else {
                paramsSettingTypeListAdapter.setList(resultState)
            }
            dismissLoading()
        })
        viewModel.languageValueObserver.observe(this) { result ->
            parseState(result, {
                restartApp()
            }, {
                restartApp()
            })
        }

        viewModel.appExceptionObserver.observe(this) {
            // The error code is mapped to a message by ErrorUtil before it is shown.
            ToastUtil.errorToast(ErrorUtil.getErrorCodeMsg(it.code))
        }
    }

    /**
     * The broadcast and the notice are sent on every call; the relaunch into MainActivity and
     * finish happen only when restart is true.
     */
    fun restartApp() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(
            Intent("UPDATE_LANGUAGE")
        )
        eventViewModel.noticeSelectLanguage.postValue(true)
        if (restart) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the service ends location callbacks that would otherwise write to the binding
        // of a destroyed activity.
        gpsService?.stop()
        DialogUtil.setOnDialogConfirmCallBack(null)
    }

    inner class ProxyClick {
        fun clickBack() {
            finish()
        }

        /**
         * Posts whatever the view model holds; if no row was tapped, those LiveData values are
         * whatever the view model set when loading the list.
         */
        fun clickDone() {
            when (intent.getStringExtra("type")) {
                "deviceLanguage" -> {
                    eventViewModel.selectLanguage.postValue(viewModel.currentSelectValue.value)
                    eventViewModel.selectLanguageIndex
                        .postValue(viewModel.currentSelectLanguageValue.value)
                }

                "Region" -> {
                    eventViewModel.selectRegion.postValue(viewModel.currentSelectRegionValue.value)
                }

                "ReticleColor" -> {
                    eventViewModel.selectReticuleColor
                        .postValue(viewModel.currentSelectValue.value)
                    eventViewModel.selectReticuleColorIndex
                        .postValue(viewModel.currentSelectReticleColorValue.value)
                }

                "RegionFeedBack" -> {
                    eventViewModel.selectRegionFeedBack
                        .postValue(viewModel.currentSelectValue.value)
                }

                "RegionInquiry" -> {
                    eventViewModel.selectRegionInquiry
                        .postValue(viewModel.currentSelectValue.value)
                }

                "appLanguage" -> {
                    // The UDP and TCP sockets are closed before the locale changes.
                    UdpUtils.getInstance().stopUdpSocket()
                    BaseTcpSocket.getInstance()
                        .close()
                    setLanguage()
                }

                "Species" -> {
                    eventViewModel.selectSpecies.postValue(viewModel.currentSelectValue.value + "," + viewModel.speciesIdValue.value)
                }
            }
            // "appLanguage" does not finish here: restartApp finishes only when restart is true,
            // otherwise the screen stays open.
            if (!TextUtils.equals(intent.getStringExtra("type"), "appLanguage")) {
                finish()
            }
        }

        /**更新当前位置信息 */
        fun clickLocation() {
            // Three outcomes: location services off opens the phone settings; a successful fix
            // whose text has no "GPS" is posted and the screen closes; anything else shows the
            // gps_fail dialog.
            if (!GPSUtils.isLocServiceEnable(this@TypeListSelectActivity)) {
                GPSUtils.openPhoneSetting(this@TypeListSelectActivity)
            } else if (!mDatabind.tvLocationValue.text.toString().contains("GPS") && isEffectiveRegion) {
                // Only "Region", "RegionFeedBack" and "RegionInquiry" post the location. Every
                // other type still reaches finish() without posting.
                intent.getStringExtra("type")?.apply {
                    when (this) {
                        "RegionFeedBack" -> {
                            eventViewModel.selectRegionFeedBack
                                .postValue(mDatabind.tvLocationValue.text.toString())
                        }

                        "Region" -> {
                            eventViewModel.selectRegion
                                .postValue(mDatabind.tvLocationValue.text.toString())
                        }

                        "RegionInquiry" -> {
                            eventViewModel.selectRegionInquiry
                                .postValue(mDatabind.tvLocationValue.text.toString())
                        }
                    }
                }
                // Runs for every type once the location check passes, including types that posted
                // nothing.
                finish()
            } else {
                // A null callback here means the reminder dialog only informs and triggers no
                // follow-up action.
                DialogUtil.baseRemindDialog(
                    this@TypeListSelectActivity,
                    getString(R.string.gps_fail),
                    null
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with request code 101 restarts the permission request and, once it is fully
        // granted, location tracking.
        if (requestCode == 101) {
            initPermissions()
        }
    }

}
