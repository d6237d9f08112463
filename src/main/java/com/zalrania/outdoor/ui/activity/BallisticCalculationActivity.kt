/*
 * Shows, edits and adds one ballistic profile kept as a '#'-separated string of at least 22 fields
 * with an optional 23rd, and saves it to a device and to the local LitePal table. initView sets up
 * the screen and then calls initData, which either obtains an existing profile string or splits
 * the view model's default one. loadData parses the fields into view-model values and labels,
 * converting stored numbers into the unit each field names. Field dialogs opened from ProxyClick
 * report back through onConfirmCallback by a string key. saveBallisticData builds the string in
 * reverse, and the observers in createObserver write LitePal and close the screen once a success
 * flag arrives.
 */
package com.zalrania.outdoor.ui.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.activity.viewModels

import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.data.model.BallisticCalculationViewModel
import com.zalrania.outdoor.data.model.bean.BallisticCalculationBean
import com.zalrania.outdoor.databinding.ActivityBallisticCalculationBinding

import java.math.BigDecimal

import org.litepal.LitePal

/**
 * 弹道计算
 */
class BallisticCalculationActivity : BaseActivity<BallisticCalculationViewModel, ActivityBallisticCalculationBinding>(), DialogUtil.OnDialogConfirm {

    private val viewModel: BallisticCalculationViewModel by viewModels()
    /**
     * Holds the pending save timeout from isSendError so that gunResultObserver can cancel it when
     * a result arrives.
     */
    private var timer: CountDownTimer? = null

    /**
     * Starts a timeout for a device save. The countdown runs (8 + 1) × 1000 = 9000 ms with one
     * tick each second. If nothing cancels it first, onFinish hides the loading view and shows the
     * load-failure toast. Any earlier timer is cancelled first, so only one timeout runs at a
     * time.
     */
    private fun isSendError() {
        timer?.cancel()
        var num = 8
        timer = object : CountDownTimer(1000 * (num + 1).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                num--
            }

            override fun onFinish() {
                dismissLoading()
                ToastUtil.errorToast(getString(R.string.load_fail))  // 数据加载失败
            }
        }.start()
    }

    // MATE设备保存成功后，更新本地数据库
    private fun mateBCSave() {
        // An edit finds its record by the name that was loaded, not the edited one, so a rename
        // still updates the same row. An add always makes a new row.
        val bcBean = intent.getParcelableExtra<BallisticCalculationBean>("item")?.let {
            // The lookup runs only when an item extra was passed. Without one, or when no row
            // carries the loaded name, bcBean is null and the else branch inserts a new row.
            LitePal.where("name=?", viewModel.bcProfileOldValue.value).findFirst(
                BallisticCalculationBean::class.java
            )
        }
        if (bcBean != null) {
            bcBean.value = viewModel.resultValue.value
            if (TextUtils.equals(
                    viewModel.bcProfileValue.value,
                    viewModel.bcProfileOldValue.value
                )
            ) {
                // 如果编辑的时候没有修改名称，就仍使用当前名称进行数据更新
            } else {
                // 修改了名称，就更新名称
                bcBean.name = viewModel.bcProfileValue.value
            }
            // The bean came from the table, so save() below updates that row in place rather than
            // adding one.
            bcBean.switch = mDatabind.switchSpin.isChecked
            bcBean.save()
        } else {
            // New rows on this MATE path are typed LOCAL, while bcAddResultObserver and the edit
            // observer use STANDARD. bcNumValue is the bcCount passed by the caller.
            val bean = BallisticCalculationBean(
                viewModel.bcNumValue.value,
                mDatabind.switchSpin.isChecked,
                viewModel.bcProfileValue.value,
                "LOCAL",
                value = viewModel.resultValue.value
            )
            bean.save()
        }
        // Signals noticeBCListUpdate so observers of the shared event model can reload, then
        // closes this screen.
        eventViewModel.noticeBCListUpdate.postValue(true)
        finish()
    }

    /**
     * Sets up the bars, click bindings and MATE-only rows, then wires the delete icon, spin switch
     * and name watcher before initData loads values. The watcher has to exist first because
     * loadData's setText on the name field runs through it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()
        mDatabind.click = ProxyClick()
        mDatabind.baseTitle.ivBack.setOnClickListener {
            finish()
        }
        mDatabind.baseTitle.ivOther.visibility = View.VISIBLE
        // The gun buttons, zero-range row and its divider show only for the MATE protocol, and the
        // plain save button is hidden for it. MATE saves therefore start from the clickMateGun
        // handlers.
        mDatabind.llMateGun.visibility =
            if (TextUtils.equals(CacheUtil.getDeviceAgreement(), "MATE")) View.VISIBLE else View.GONE
        mDatabind.llZeroRange.visibility =
            if (TextUtils.equals(CacheUtil.getDeviceAgreement(), "MATE")) View.VISIBLE else View.GONE
        mDatabind.llZeroRangeLine.visibility =
            if (TextUtils.equals(CacheUtil.getDeviceAgreement(), "MATE")) View.VISIBLE else View.GONE
        // 设置是否显示保存按钮
        mDatabind.tvSave.visibility =
            if (TextUtils.equals(CacheUtil.getDeviceAgreement(), "MATE")) View.GONE else View.VISIBLE
        // With no device protocol or MATE, delete goes straight to the confirm dialog. For any
        // other protocol, a single profile (bcNumValue 1) gets only a reminder dialog instead of
        // the delete dialog.
        mDatabind.baseTitle.ivOther.setOnClickListener {
            if (TextUtils.isEmpty(CacheUtil.getDeviceAgreement()) || TextUtils.equals(
                    CacheUtil.getDeviceAgreement(),
                    "MATE"
                )
            ) {
                // 未连接设备或MATE设备
                DialogUtil.deleteDialog(
                    this,
                    getString(R.string.bc_delete, viewModel.bcProfileValue.value)
                )
                // The activity registers as the confirm callback after each dialog is built, and
                // onConfirmCallback dispatches the result by its key.
                DialogUtil.setOnDialogConfirmCallBack(this)
            } else {
                // 其他设备
                if (viewModel.bcNumValue.value == 1) {
                    // 如果当前只有一条弹道档案，则使用Dialog提示至少要有一条
                    DialogUtil.baseRemindDialog(
                        this,
                        getString(R.string.bc_delete_remind),
                        null
                    )
                    DialogUtil.setOnDialogConfirmCallBack(this)
                } else {
                    // 走删除链路
                    DialogUtil.deleteDialog(
                        this,
                        getString(R.string.bc_delete, viewModel.bcProfileValue.value)
                    )
                    DialogUtil.setOnDialogConfirmCallBack(this)
                }
            }
        }
        mDatabind.baseTitle.ivOther.setImageResource(R.drawable.delete_selector)
        // 自旋陀螺漂移
        mDatabind.switchSpin.setOnCheckedChangeListener { buttonView, isChecked ->
            mDatabind.llSpinDrift.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        mDatabind.etNameValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // A name is accepted only when its first character is a letter. A blank field disables
            // save and leaves bcProfileValue at its last value. A bad first character clears the
            // field, which runs this method again with empty text, so save ends up disabled either
            // way.
            override fun afterTextChanged(s: Editable?) {
                // 名称限制输入，必须是字母开头
                if (s.isNullOrEmpty() || Character.isLetter(s[0])) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        mDatabind.tvSave.isEnabled = true
                        viewModel.bcProfileValue.value = s.toString()
                    } else {
                        mDatabind.tvSave.isEnabled = false
                    }
                } else {
                    mDatabind.etNameValue.setText(null)
                    mDatabind.tvSave.isEnabled = false
                }
            }

        })
        // initData runs last so that the listeners above react to the values it loads.
        initData()
    }

    private fun initData() {
        // -1 is the fallback for both counts when the caller passes none. bcParamsCountValue is
        // read later: in loadData, 0 selects the local source, and in saveBallisticData a value
        // above 22 appends the spin flag.
        val bcCount = intent.getIntExtra("bcCount", -1)
        val bcParamsCount = intent.getIntExtra("bcParamsCount", -1)
        viewModel.bcNumValue.value = bcCount
        viewModel.bcParamsCountValue.value = bcParamsCount
        val item = intent.getParcelableExtra<BallisticCalculationBean>("item")
        // An item extra means an edit. The profile string comes straight from item.value when no
        // protocol is set or it is MATE. Otherwise the view model fetches it by item.index, and
        // only when item.value is not empty.
        if (item != null) {
            // 走编辑链路
            if (TextUtils.isEmpty(CacheUtil.getDeviceAgreement()) || TextUtils.equals(
                    CacheUtil.getDeviceAgreement(),
                    "MATE"
                )
            ) {
                // 传递详细数据，直接显示
                viewModel.bcDetailValue.postValue(item.value)
            } else {
                // 通过索引获取详细数据后再操作显示
                if (!TextUtils.isEmpty(item.value)) {
                    showLoading()
                    viewModel.bcIndexValue.value = item.index
                    viewModel.getBallisticCalculationSingleDetail() // 获取详细数据
                }
            }
        } else {
            // 走添加链路
            // 需要隐藏右上角的删除，禁用保存功能，直到输入名称才放开
            mDatabind.baseTitle.ivOther.visibility = View.GONE
            // Save starts disabled on the add path, and the name watcher is what enables it again.
            mDatabind.tvSave.isEnabled = false
            // The add path starts from the view model's default profile string, and a null default
            // leaves the screen unfilled. Here loadData runs at once, while posted detail strings
            // reach it through the bcDetailValue observer.
            viewModel.bcDefaultValue.value?.split("#")?.let {
                loadData(1, it.toMutableList())
            }
        }
    }

    // 加载数据到UI
    private fun loadData(scene: Int, list: MutableList<String>) {
        // scene is 1 on the add path and 2 when a detail string is loaded. Field layout: 0 gNum, 1
        // name, 2 coefficient, 3 G index, then value/unit pairs at 4/5 weight, 6/7 velocity, 8/9
        // scope height, 10/11 zero range, 12/13 barrel twist, 14/15 temperature, 16/17 altitude,
        // 18/19 pressure, 20/21 humidity, and 22 an optional spin flag. For scene 2 with
        // bcParamsCountValue 0, the odd unit fields 5–19 are replaced from the same-named LitePal
        // row, or with fixed literals when there is no item extra.
        if (scene == 2) {
            // 编辑：当前加载软件本地数据源
            if (viewModel.bcParamsCountValue.value == 0) {
                // 软件本地数据源
                val localBean =
                    LitePal.where("name=?", list[1]).findFirst(BallisticCalculationBean::class.java)
                // With no row of that name, list is left unchanged. The row's value needs at least
                // 22 fields, or detailList indexing throws IndexOutOfBoundsException. The switch
                // set here can still be overridden by field 22 at the end.
                if (localBean != null) {
                    // 开关逻辑需要显示本地储存的中所开关的样式
                    mDatabind.switchSpin.isChecked = localBean.switch
                    val detailList = localBean.value?.split("#")
                    if (detailList != null) {
                        // 如果已有详情，则使用详情中的单位作为编辑的参数，除非是新建默认用户档案
                        list.set(
                            5,
                            if (intent.getParcelableExtra<BallisticCalculationBean>("item") == null) "gr" else detailList[5]
                        )
                        list.set(
                            7,
                            if (intent.getParcelableExtra<BallisticCalculationBean>("item") == null) "ft/s" else detailList[7]
                        )
                        list.set(
                            9,
                            if (intent.getParcelableExtra<BallisticCalculationBean>("item") == null) "inch" else detailList[9]
                        )
                        list.set(
                            11,
                            if (intent.getParcelableExtra<BallisticCalculationBean>("item") == null) "yard" else detailList[11]
                        )
                        list.set(
                            13,
                            if (intent.getParcelableExtra<BallisticCalculationBean>("item") == null) "inch" else detailList[13]
                        )
                        list.set(
                            15,
                            if (intent.getParcelableExtra<BallisticCalculationBean>("item") == null) "F" else detailList[15]
                        )
                        list.set(
                            17,
                            if (intent.getParcelableExtra<BallisticCalculationBean>("item") == null) "ft" else detailList[17]
                        )
                        list.set(
                            19,
                            if (intent.getParcelableExtra<BallisticCalculationBean>("item") == null) "inHg" else detailList[19]
                        )
                        // Field 21, the humidity unit, is taken from the row whether or not an
                        // item extra exists.
                        list.set(21, detailList[21])
                    }
                }
            }
        }
        // list[0] and list[3] must be integer text, or Integer.parseInt throws
        // NumberFormatException. Every view-model write in this method uses postValue, so those
        // values land on the main thread after this call returns, while the text views change at
        // once.
        viewModel.gNumValue.postValue(Integer.parseInt(list[0]))
        viewModel.bcProfileValue.postValue(list[1])
        // 用于保存判断是否修改了档案名称
        viewModel.bcProfileOldValue.postValue(list[1])
        // setText runs through the name watcher, which sets bcProfileValue immediately and enables
        // save when the name starts with a letter.
        mDatabind.etNameValue.setText(list[1])
        mDatabind.baseTitle.setTitle(list[1])
        // The coefficient is cut, not rounded, to three decimals, so "0.4567" shows as 0.456. An
        // empty field leaves the earlier coefficient in place.
        if (!TextUtils.isEmpty(list[2])) {
            // 弹道系数
            val coefficientValue = BigDecimal(list[2]).setScale(3, BigDecimal.ROUND_DOWN).toString()
            viewModel.bcCoefficientValue.postValue(coefficientValue)
            mDatabind.tvCoefficientValue.text = coefficientValue
        }
        // The G index is kept as a bare number and shown with a G prefix, so "7" shows as "G7".
        // The GCount callback strips the G again.
        viewModel.gIndexValue.postValue(Integer.parseInt(list[3]))
        mDatabind.tvGValue.text = "G${list[3]}"
        // 弹道重量
        if (TextUtils.equals(
                list[5],
                viewModel.bcWeightDefaultUnitValue.value
            )
        ) {
            // When the field already uses the default unit, the stored number is only cut to one
            // decimal. Otherwise it is divided by 15.432358: 150 gives 9.7198… and shows 9.7, and
            // saveBallisticData multiplies back by the same factor.
            val weightValue = BigDecimal(list[4]).setScale(1, BigDecimal.ROUND_DOWN).toString()
            viewModel.bcWeightValue.postValue(weightValue)
            viewModel.bcWeightUnitValue.postValue(list[5])
            mDatabind.tvBallisticWeightValue.text =
                weightValue + list[5]
        } else {
            // 非默认单位，需要进行单位换算
            val weightValue =
                BigDecimal(list[4]).divide(BigDecimal("15.432358"), 1, BigDecimal.ROUND_DOWN).toString()
            viewModel.bcWeightValue.postValue(weightValue)
            viewModel.bcWeightUnitValue.postValue(list[5])
            mDatabind.tvBallisticWeightValue.text =
                weightValue + list[5]
        }
        // 初速度
        if (TextUtils.equals(
                list[7],
                viewModel.bcMuzzleVelocityDefaultUnitValue.value
            )
        ) {
            // In the default unit, the raw value goes to the view model while the label shows it
            // cut to a whole number, so 2800.9 shows as 2800. intValueExact throws
            // ArithmeticException if that whole number does not fit in an Int.
            viewModel.bcMuzzleVelocityValue.postValue(list[6])
            viewModel.bcMuzzleVelocityUnitValue.postValue(list[7])
            val velocityValue =
                BigDecimal(list[6]).setScale(0, BigDecimal.ROUND_DOWN).intValueExact()
                    .toString()
            mDatabind.tvVelocityValue.text = velocityValue + list[7]
        } else {
            // 非默认单位，需要进行单位换算
            val velocityValue =
                BigDecimal(list[6]).divide(BigDecimal("3.28084"), 0, BigDecimal.ROUND_DOWN)
                    .intValueExact().toString()
            // In the converted branch, 2800 / 3.28084 = 853.44… is cut to 853, and the view model
            // keeps 853. Saving multiplies it back to 2798.55652000.
            viewModel.bcMuzzleVelocityValue.postValue(velocityValue)
            viewModel.bcMuzzleVelocityUnitValue.postValue(list[7])
            mDatabind.tvVelocityValue.text = velocityValue + list[7]
        }
        // 狙镜高
        if (TextUtils.equals(
                list[9],
                viewModel.bcScopeHeightDefaultUnitValue.value
            )
        ) {
            // Scope height keeps two decimals in the default unit.
            val scopeHeightValue = BigDecimal(list[8]).setScale(2, BigDecimal.ROUND_DOWN).toString()
            viewModel.bcScopeHeightValue.postValue(scopeHeightValue)
            viewModel.bcScopeHeightUnitValue.postValue(list[9])
            mDatabind.tvScopeHeightValue.text = scopeHeightValue + list[9]
        } else {
            // 非默认单位，需要进行单位换算
            val scopeHeightValue =
                BigDecimal(list[8]).divide(BigDecimal("0.03937"), 2, BigDecimal.ROUND_DOWN)
                    .toString()
            // In the converted branch, 1.5 / 0.03937 = 38.1000… and shows as 38.10.
            viewModel.bcScopeHeightValue.postValue(scopeHeightValue)
            viewModel.bcScopeHeightUnitValue.postValue(list[9])
            mDatabind.tvScopeHeightValue.text = scopeHeightValue + list[9]
        }
        // 校零距离
        if (TextUtils.equals(
                list[11],
                viewModel.bcZeroRangeDefaultUnitValue.value
            )
        ) {
            // Same pattern as muzzle velocity: the raw value is kept and a whole number is shown.
            viewModel.bcZeroRangeValue.postValue(list[10])
            viewModel.bcZeroRangeUnitValue.postValue(list[11])
            val zeroRangeValue =
                BigDecimal(list[10]).setScale(0, BigDecimal.ROUND_DOWN).intValueExact()
                    .toString()
            mDatabind.tvZeroRangeValue.text = zeroRangeValue + list[11]
        } else {
            // 非默认单位，需要进行单位换算
            val zeroRangeValue = BigDecimal(list[10]).divide(BigDecimal("1.09361329"), 0, BigDecimal.ROUND_DOWN)
                .intValueExact().toString()
            // 100 / 1.09361329 = 91.44…, which is cut to 91.
            viewModel.bcZeroRangeValue.postValue(zeroRangeValue)
            viewModel.bcZeroRangeUnitValue.postValue(list[11])
            mDatabind.tvZeroRangeValue.text = zeroRangeValue + list[11]
        }
        // 膛线扭角
        if (TextUtils.equals(
                list[13],
                viewModel.bcBarrelTwistDefaultUnitValue.value
            )
        ) {
            // A minus sign in field 12 marks direction, so it is stripped before the magnitude is
            // parsed. The direction is kept separately in bcTwistDirectionValue.
            val barrelTwistStr = list[12].replace("-", "")
            val barrelTwistValue = BigDecimal(barrelTwistStr).setScale(2, BigDecimal.ROUND_DOWN).toString()
            viewModel.bcBarrelTwistValue.postValue(barrelTwistValue)
            viewModel.bcBarrelTwistUnitValue.postValue(list[13])
            mDatabind.tvBarrelTwistValue.text = barrelTwistValue + list[13]
        } else {
            // 非默认单位，需要进行单位换算
            val barrelTwistValue = BigDecimal(list[12].replace("-", ""))
                .divide(BigDecimal("0.393700787402"), 8, BigDecimal.ROUND_DOWN)
                .add(BigDecimal("0.00000001")).setScale(2, BigDecimal.ROUND_DOWN).toString()
            // Dividing to eight places cuts just below the true value, so 0.00000001 is added
            // before cutting to two places. For example, "-10" becomes 10 / 0.393700787402 =
            // 25.39999999…, then 25.40000000, then 25.40, where cutting directly would give 25.39.
            viewModel.bcBarrelTwistValue.postValue(barrelTwistValue)
            viewModel.bcBarrelTwistUnitValue.postValue(list[13])
            mDatabind.tvBarrelTwistValue.text = barrelTwistValue + list[13]
        }
        // 手性：膛线扭角带负号为右旋
        if (list[12].contains("-")) {
            // A minus anywhere in field 12 selects bc_right, and any other value selects bc_left.
            // saveBallisticData writes a minus for any direction other than bc_left.
            viewModel.bcTwistDirectionValue.postValue(getString(R.string.bc_right))
            mDatabind.tvTwistDirectionValue.text = getString(R.string.bc_right)
        } else {
            viewModel.bcTwistDirectionValue.postValue(getString(R.string.bc_left))
            mDatabind.tvTwistDirectionValue.text = getString(R.string.bc_left)
        }
        // 温度
        if (TextUtils.equals(
                list[15],
                viewModel.bcTemperatureDefaultUnitValue.value
            )
        ) {
            // Temperature labels use literal °F and °C suffixes rather than the unit field.
            val temperatureValue = BigDecimal(list[14]).setScale(1, BigDecimal.ROUND_DOWN).toString()
            viewModel.bcTemperatureValue.postValue(temperatureValue)
            viewModel.bcTemperatureUnitValue.postValue(list[15])
            // UI上拼接单位
            mDatabind.tvTemperatureValue.text = temperatureValue + "°F"
        } else {
            // 存储数据为华氏度，转换成摄氏度显示
            val temperatureValue = BigDecimal(list[14]).subtract(BigDecimal("32")).multiply(
                BigDecimal("5")
            ).divide(BigDecimal("9"), 1, BigDecimal.ROUND_DOWN).setScale(1, BigDecimal.ROUND_DOWN).toString()
            // The stored value is on the Fahrenheit scale: 50 becomes (50 − 32) × 5 / 9 = 10.0,
            // and 51 gives 10.5 because the division is cut to one place.
            viewModel.bcTemperatureValue.postValue(temperatureValue)
            viewModel.bcTemperatureUnitValue.postValue(list[15])
            // UI上拼接单位
            mDatabind.tvTemperatureValue.text = temperatureValue + "°C"
        }
        // 海拔
        if (TextUtils.equals(
                list[17],
                viewModel.bcAltitudeDefaultUnitValue.value
            )
        ) {
            // Same pattern as muzzle velocity.
            viewModel.bcAltitudeValue.postValue(list[16])
            viewModel.bcAltitudeUnitValue.postValue(list[17])
            val altitudeValue =
                BigDecimal(list[16]).setScale(0, BigDecimal.ROUND_DOWN).intValueExact()
                    .toString()
            mDatabind.tvAltitudeValue.text = altitudeValue + list[17]
        } else {
            // 非默认单位，需要进行单位换算
            val altitudeValue = BigDecimal(list[16]).divide(BigDecimal("3.28084"), 0, BigDecimal.ROUND_DOWN)
                .intValueExact().toString()
            // 1000 / 3.28084 = 304.8, which is cut to 304.
            viewModel.bcAltitudeValue.postValue(altitudeValue)
            viewModel.bcAltitudeUnitValue.postValue(list[17])
            mDatabind.tvAltitudeValue.text = altitudeValue + list[17]
        }
        // 气压
        if (TextUtils.equals(
                list[19],
                viewModel.bcBarometricPressureDefaultUnitValue.value
            )
        ) {
            val pressureValue = BigDecimal(list[18]).setScale(2, BigDecimal.ROUND_DOWN).toString()
            viewModel.bcBarometricPressureValue.postValue(pressureValue)
            viewModel.bcBarometricPressureUnitValue.postValue(list[19])
            mDatabind.tvPressureValue.text = pressureValue + list[19]
        } else {
            // 非默认单位，需要进行单位换算
            val pressureValue = BigDecimal(list[18]).divide(BigDecimal("0.29529987508"), 8, BigDecimal.ROUND_DOWN)
                .add(BigDecimal("0.00000001"))
                .setScale(2, BigDecimal.ROUND_DOWN).toString()
            // 29.92 / 0.29529987508 = 101.3207…, which shows as 101.32. The added 0.00000001
            // covers results that cut to just under a two-decimal step, as with barrel twist.
            viewModel.bcBarometricPressureValue.postValue(pressureValue)
            viewModel.bcBarometricPressureUnitValue.postValue(list[19])
            mDatabind.tvPressureValue.text = pressureValue + list[19]
        }
        // 相对湿度
        val humidityValue = BigDecimal(list[20]).multiply(BigDecimal(100)).toInt()
        // Field 20 holds humidity as a fraction, so 0.5 × 100 = 50 and shows as 50%. toInt drops
        // any remainder, and saveBallisticData divides by 100 to get back 0.5.
        viewModel.bcRelativeHumidityValue.postValue(humidityValue.toString())
        mDatabind.tvHumidityValue.text = humidityValue.toString() + "%"
        // Field 22 is optional. "1" or "0" sets the spin switch, overriding the value taken from
        // the local row above, and any other text leaves the switch as it is.
        if (list.size > 22) {
            // 自旋陀螺漂移系数状态
            if (TextUtils.equals(list[22], "1")) {
                mDatabind.switchSpin.isChecked = true
            } else if (TextUtils.equals(list[22], "0")) {
                mDatabind.switchSpin.isChecked = false
            }
        }
    }

    /**
     * Builds the profile string in the field order loadData reads, converting each value back to
     * the stored unit. It keeps the string in resultValue and then starts the device or view-model
     * save, which the observers in createObserver complete. On the add path, a name already in the
     * table stops the save with a toast before anything is built.
     */
    private fun saveBallisticData() {
        // 这里要先判断是否是添加链路，因为添加链路需要先对名称进行重复判断
        if (intent.getParcelableExtra<BallisticCalculationBean>("item") == null) {
            val list = LitePal.where("name=?", mDatabind.etNameValue.text.toString())
                .find(BallisticCalculationBean::class.java)
            if (list.isNotEmpty()) {
                ToastUtil.infoToast(getString(R.string.dialog_msg_named_occupation))
                dismissLoading()
                return
            }
        }
        // 在数据操作完的回调中再进行数据的本地修改存储或删除等操作
        val ballisticDataBuilder = StringBuilder()
        // 档案序号
        ballisticDataBuilder.append(viewModel.gNumValue.value)
            .append("#")
            // 档案名称
            .append(mDatabind.etNameValue.text)
            .append("#")
            // 弹道系数
            .append(viewModel.bcCoefficientValue.value)
            .append("#")
            // 档案G值
            .append(viewModel.gIndexValue.value)
            .append("#")
        // 弹道重量
        if (TextUtils.equals(
                viewModel.bcWeightUnitValue.value,
                viewModel.bcWeightDefaultUnitValue.value
            )
        ) {
            // Values already in the default unit are written back exactly as held, with no
            // rescaling.
            ballisticDataBuilder.append(viewModel.bcWeightValue.value)
        } else {
            // Reverses the load conversion and keeps eight decimals: 9.7 × 15.432358 =
            // 149.6938726, written as 149.69387260.
            val weightValue =
                BigDecimal(viewModel.bcWeightValue.value).multiply(BigDecimal("15.432358"))
                    .setScale(8, BigDecimal.ROUND_DOWN).toString()
            ballisticDataBuilder.append(weightValue)
        }
        ballisticDataBuilder.append("#").append(viewModel.bcWeightUnitValue.value)
            .append("#")
        // 初速度
        if (TextUtils.equals(
                viewModel.bcMuzzleVelocityUnitValue.value,
                viewModel.bcMuzzleVelocityDefaultUnitValue.value
            )
        ) {
            ballisticDataBuilder.append(viewModel.bcMuzzleVelocityValue.value)
        } else {
            val velocityValue =
                BigDecimal(viewModel.bcMuzzleVelocityValue.value).multiply(BigDecimal("3.28084"))
                    .setScale(8, BigDecimal.ROUND_DOWN).toString()
            ballisticDataBuilder.append(velocityValue)
        }
        ballisticDataBuilder.append("#").append(viewModel.bcMuzzleVelocityUnitValue.value)
            .append("#")
        // 狙镜高
        if (TextUtils.equals(
                viewModel.bcScopeHeightUnitValue.value,
                viewModel.bcScopeHeightDefaultUnitValue.value
            )
        ) {
            ballisticDataBuilder.append(viewModel.bcScopeHeightValue.value)
        } else {
            val scopeHeightValue =
                BigDecimal(viewModel.bcScopeHeightValue.value).multiply(BigDecimal("0.03937"))
                    .setScale(8, BigDecimal.ROUND_DOWN).toString()
            ballisticDataBuilder.append(scopeHeightValue)
        }
        ballisticDataBuilder.append("#").append(viewModel.bcScopeHeightUnitValue.value)
            .append("#")
        // 校零距离
        if (TextUtils.equals(
                viewModel.bcZeroRangeUnitValue.value,
                viewModel.bcZeroRangeDefaultUnitValue.value
            )
        ) {
            ballisticDataBuilder.append(viewModel.bcZeroRangeValue.value)
        } else {
            val zeroRangeValue =
                BigDecimal(viewModel.bcZeroRangeValue.value).multiply(BigDecimal("1.09361329"))
                    .setScale(8, BigDecimal.ROUND_DOWN).toString()
            // For example, 91 × 1.09361329 = 99.51880939.
            ballisticDataBuilder.append(zeroRangeValue)
        }
        ballisticDataBuilder.append("#").append(viewModel.bcZeroRangeUnitValue.value)
            .append("#")
        // 膛线扭角
        if (mDatabind.switchSpin.isChecked) {
            // With the spin switch on, the twist is written with its direction: bc_left gives a
            // plain number, and anything else gets a leading minus, mirroring the check in
            // loadData.
            if (TextUtils.equals(
                    viewModel.bcTwistDirectionValue.value,
                    getString(R.string.bc_left)
                )
            ) {
                if (TextUtils.equals(
                        viewModel.bcBarrelTwistUnitValue.value,
                        viewModel.bcBarrelTwistDefaultUnitValue.value
                    )
                ) {
                    val barrelTwistValue = viewModel.bcBarrelTwistValue.value
                    ballisticDataBuilder.append(barrelTwistValue)
                } else {
                    // For example, 25.40 × 0.393700787402 = 10.0000000000108…, which is cut to
                    // 10.00000000, and adding 0.00000001 gives 10.00000001.
                    val barrelTwistValue =
                        BigDecimal(viewModel.bcBarrelTwistValue.value).multiply(
                            BigDecimal("0.393700787402")
                        ).setScale(8, BigDecimal.ROUND_DOWN).add(BigDecimal("0.00000001")).toString()
                    ballisticDataBuilder.append(barrelTwistValue)
                }
            } else {
                if (TextUtils.equals(
                        viewModel.bcBarrelTwistUnitValue.value,
                        viewModel.bcBarrelTwistDefaultUnitValue.value
                    )
                ) {
                    val barrelTwistValue = "-" + viewModel.bcBarrelTwistValue.value
                    ballisticDataBuilder.append(barrelTwistValue)
                } else {
                    val barrelTwistValue =
                        BigDecimal(viewModel.bcBarrelTwistValue.value).multiply(
                            BigDecimal("0.393700787402")
                        ).setScale(8, BigDecimal.ROUND_DOWN).add(BigDecimal("0.00000001")).toString()
                    ballisticDataBuilder.append("-$barrelTwistValue")
                }
            }
            ballisticDataBuilder.append("#").append(viewModel.bcBarrelTwistUnitValue.value)
                .append("#")
        } else {
            // 使用默认参数
            ballisticDataBuilder.append("12").append("#")
            // With the switch off, field 12 becomes the fixed 12 with no minus, so it loads back
            // as bc_left. The unit written is still the current one.
            ballisticDataBuilder.append(viewModel.bcBarrelTwistUnitValue.value)
                .append("#")
        }
        // 温度
        if (TextUtils.equals(
                viewModel.bcTemperatureUnitValue.value,
                viewModel.bcTemperatureDefaultUnitValue.value
            )
        ) {
            ballisticDataBuilder.append(viewModel.bcTemperatureValue.value)
        } else {
            // 转换成华氏度存储
            val temperatureValue =
                BigDecimal(viewModel.bcTemperatureValue.value).multiply(BigDecimal("9"))
                    .divide(BigDecimal("5"), 8, BigDecimal.ROUND_DOWN).add(BigDecimal("32"))
                    .setScale(8, BigDecimal.ROUND_DOWN)
                    .toString()
            // Converts back to the stored scale: 10 × 9 / 5 + 32 = 50.00000000.
            ballisticDataBuilder.append(temperatureValue)
        }
        ballisticDataBuilder.append("#").append(viewModel.bcTemperatureUnitValue.value)
            .append("#")
        // 海拔
        if (TextUtils.equals(
                viewModel.bcAltitudeUnitValue.value,
                viewModel.bcAltitudeDefaultUnitValue.value
            )
        ) {
            ballisticDataBuilder.append(viewModel.bcAltitudeValue.value)
        } else {
            // 换算成英尺存储
            val altitudeValue =
                BigDecimal(viewModel.bcAltitudeValue.value).multiply(BigDecimal("3.28084"))
                    .setScale(8, BigDecimal.ROUND_DOWN).toString()
            // For example, 304 × 3.28084 = 997.37536, written as 997.37536000.
            ballisticDataBuilder.append(altitudeValue)
        }
        ballisticDataBuilder.append("#").append(viewModel.bcAltitudeUnitValue.value)
            .append("#")
        // 气压
        if (TextUtils.equals(
                viewModel.bcBarometricPressureUnitValue.value,
                viewModel.bcBarometricPressureDefaultUnitValue.value
            )
        ) {
            ballisticDataBuilder.append(viewModel.bcBarometricPressureValue.value)
        } else {
            // 换算成inHg存储
            val pressureValue =
                BigDecimal(viewModel.bcBarometricPressureValue.value).multiply(BigDecimal("0.29529987508"))
                    .setScale(8, BigDecimal.ROUND_DOWN).add(BigDecimal("0.00000001")).toString()
            // For example, 101.32 × 0.29529987508 = 29.919783…, which is cut to 29.91978334, and
            // adding 0.00000001 gives 29.91978335.
            ballisticDataBuilder.append(pressureValue)
        }
        ballisticDataBuilder.append("#").append(viewModel.bcBarometricPressureUnitValue.value)
            .append("#")
        // 相对湿度
        ballisticDataBuilder.append(
            BigDecimal(viewModel.bcRelativeHumidityValue.value).divide(
                BigDecimal(
                    100
                )
            ).toString()
        ).append("#")
            .append(viewModel.bcRelativeHumidityDefaultUnitValue.value)
        // 自旋陀螺漂移系数状态
        if (!TextUtils.isEmpty(viewModel.bcParamsCountValue.value.toString())
            && viewModel.bcParamsCountValue.value!! > 22
        ) {
            // The spin flag is appended as field 22 only when the caller's bcParamsCount is above
            // 22. Humidity just before it is written as the screen percent divided by 100,
            // followed by the default humidity unit.
            ballisticDataBuilder.append("#")
            if (mDatabind.switchSpin.isChecked) {
                ballisticDataBuilder.append(1)
            } else {
                ballisticDataBuilder.append(0)
            }
        }
        // 为更新保存至数据库准备的
        viewModel.resultValue.value = ballisticDataBuilder.toString()
        // For MATE, isSendError starts the 9-second timeout, which gunResultObserver cancels.
        if (TextUtils.equals(CacheUtil.getDeviceAgreement(), "MATE")) {
            // MATE设备：建立连接后下发
            isSendError() // 超时提示处理
            // gunIndexValue, posted by the clickMateGun handler, is applied before this delayed
            // call runs, because its postValue runnable is queued first on the main looper.
            Handler(Looper.getMainLooper()).postDelayed({
                viewModel.connectTcp()
            }, 300) // 延时300ms后连接
        } else {
            // Other protocols, and no protocol, save through the view model: an edit when an item
            // extra exists, an add otherwise.
            if (intent.getParcelableExtra<BallisticCalculationBean>("item") != null) {
                // 编辑
                viewModel.setBCDetail()
            } else {
                // 新增
                viewModel.addBallisticCalculation()
            }
        }
    }

    /**
     * Each of the four boolean result observers writes LitePal only on a true flag, then posts
     * noticeBCListUpdate and finishes. A false flag shows a failure toast and keeps the screen
     * open.
     */
    override fun createObserver() {
        // Runs after an edit is accepted; the local row is updated only on success, keyed by the
        // loaded name, or made when the profile has none.
        viewModel.setDetailResultObserver.observe(this) {
            dismissLoading()
            if (it) {
                val bcBean =
                    LitePal.where("name=?", viewModel.bcProfileOldValue.value)
                        .findFirst(BallisticCalculationBean::class.java)
                        ?: BallisticCalculationBean(
                            viewModel.bcNumValue.value,
                            name = viewModel.bcProfileValue.value,
                            type = "STANDARD"
                        )
                bcBean.value = viewModel.resultValue.value
                if (TextUtils.equals(
                        viewModel.bcProfileValue.value,
                        viewModel.bcProfileOldValue.value
                    )
                ) {
                    // 如果编辑的时候没有修改名称，就仍使用当前名称进行数据更新
                } else {
                    // 修改了名称，就更新名称
                    bcBean.name = viewModel.bcProfileValue.value
                }
                bcBean.switch = mDatabind.switchSpin.isChecked
                bcBean.save()
                // 返回弹道计算基础列表，并实时更新
                eventViewModel.noticeBCListUpdate.postValue(true)
                finish()
            } else {
                ToastUtil.errorToast(R.string.fail)
            }
        }
        // Deletes every row with the name the screen loaded, so an unsaved edit in the name field
        // has no effect on which rows are removed.
        viewModel.bcDeleteResultObserver.observe(this) {
            if (it) {
                // 删除
                LitePal.deleteAll(
                    BallisticCalculationBean::class.java,
                    "name = ?",
                    viewModel.bcProfileOldValue.value
                )
                // 返回弹道计算基础列表，并实时更新
                eventViewModel.noticeBCListUpdate.postValue(true)
                finish()
            } else {
                ToastUtil.errorToast(R.string.fail)
            }
        }
        viewModel.bcAddResultObserver.observe(this) {
            dismissLoading()
            if (it) {
                // Rows added through the view-model path are typed STANDARD, unlike MATE adds in
                // mateBCSave.
                BallisticCalculationBean(
                    viewModel.bcNumValue.value,
                    mDatabind.switchSpin.isChecked,
                    viewModel.bcProfileValue.value,
                    "STANDARD",
                    value = viewModel.resultValue.value
                ).save()
                // 返回弹道计算基础列表，并实时更新
                eventViewModel.noticeBCListUpdate.postValue(true)
                finish()
            } else {
                ToastUtil.errorToast(R.string.fail)
            }
        }
        // Receives profile strings such as the one posted by initData. An empty string shows the
        // device-connect failure toast instead of loading.
        viewModel.bcDetailValue.observe(this) {
            dismissLoading()
            if (!TextUtils.isEmpty(it)) {
                // split keeps empty fields, so "a##b" still lines up by index. loadData then reads
                // at least 22 of them.
                val list = it.split("#").toMutableList()
                if (list.isNotEmpty()) {
                    loadData(2, list)
                }
            } else {
                ToastUtil.errorToast(R.string.guide_device_connect_fail)
            }
        }
        viewModel.gunResultObserver.observe(this) {
            // Cancelling first keeps the timeout toast from appearing after a result has been
            // handled.
            timer?.cancel()
            dismissLoading()
            if (it) {
                // 保存至MATE设备成功后，修改软件内的本地数据源，存成最新数据
                mateBCSave()
            } else {
                ToastUtil.errorToast(getString(R.string.load_fail))   // 数据加载失败
            }
        }
    }

    /**
     * Click targets bound through mDatabind.click. Field handlers open a dialog seeded with the
     * label text, including any unit suffix, and register the activity for its result. The four
     * gun handlers post index 0–3 and then save.
     */
    inner class ProxyClick {

        // 仅MATE设备（更新仪器、更新本地）
        fun clickMateGun1() {
            showLoading()
            viewModel.gunIndexValue.postValue(0)
            saveBallisticData()
        }

        // 仅MATE设备（更新仪器、更新本地）
        fun clickMateGun2() {
            showLoading()
            viewModel.gunIndexValue.postValue(1)
            saveBallisticData()
        }

        // 仅MATE设备（更新仪器、更新本地）
        fun clickMateGun3() {
            showLoading()
            viewModel.gunIndexValue.postValue(2)
            saveBallisticData()
        }

        // 仅MATE设备（更新仪器、更新本地）
        fun clickMateGun4() {
            showLoading()
            viewModel.gunIndexValue.postValue(3)
            saveBallisticData()
        }

        // 保存（可以为新增也可以为编辑）
        fun clickSave() {
            showLoading()
            saveBallisticData()
        }

        // 弹道计算系数
        fun clickBallisticCoefficient() {
            DialogUtil.bcDialog(
                this@BallisticCalculationActivity,
                "Coefficient",
                mDatabind.tvCoefficientValue.text.toString()
            )
            DialogUtil.setOnDialogConfirmCallBack(this@BallisticCalculationActivity)
        }

        // 弹道计算档案
        fun clickBallisticProfile() {
            // Both values are read with !!, so this throws until loadData's posted gNumValue and
            // gIndexValue have been delivered.
            DialogUtil.ballisticProfileDialog(
                this@BallisticCalculationActivity,
                "GCount",
                viewModel.gNumValue.value!!,
                viewModel.gIndexValue.value!!
            )
            DialogUtil.setOnDialogConfirmCallBack(this@BallisticCalculationActivity)
        }

        // 弹道重量
        fun clickBallisticWeight() {
            DialogUtil.bcDialog(
                this@BallisticCalculationActivity,
                "BallisticWeight",
                mDatabind.tvBallisticWeightValue.text.toString()
            )
            DialogUtil.setOnDialogConfirmCallBack(this@BallisticCalculationActivity)
        }

        // 初速度
        fun clickMuzzleVelocity() {
            DialogUtil.bcDialog(
                this@BallisticCalculationActivity,
                "MuzzleVelocity",
                mDatabind.tvVelocityValue.text.toString()
            )
            DialogUtil.setOnDialogConfirmCallBack(this@BallisticCalculationActivity)
        }

        // 狙镜高
        fun clickScopeHeight() {
            DialogUtil.bcDialog(
                this@BallisticCalculationActivity,
                "ScopeHeight",
                mDatabind.tvScopeHeightValue.text.toString()
            )
            DialogUtil.setOnDialogConfirmCallBack(this@BallisticCalculationActivity)
        }

        // 校零距离
        fun clickZeroRange() {
            DialogUtil.bcDialog(
                this@BallisticCalculationActivity,
                "ZeroRange",
                mDatabind.tvZeroRangeValue.text.toString()
            )
            DialogUtil.setOnDialogConfirmCallBack(this@BallisticCalculationActivity)
        }

        // 膛线扭角
        fun clickBarrelTwist() {
            DialogUtil.bcDialog(
                this@BallisticCalculationActivity,
                "BarrelTwist",
                mDatabind.tvBarrelTwistValue.text.toString()
            )
            DialogUtil.setOnDialogConfirmCallBack(this@BallisticCalculationActivity)
        }

        // 手性
        fun clickTwistDirection() {
            DialogUtil.twistDirectionDialog(
                this@BallisticCalculationActivity,
                "TwistDirection",
                mDatabind.tvTwistDirectionValue.text.toString()
            )
            DialogUtil.setOnDialogConfirmCallBack(this@BallisticCalculationActivity)
        }

        // 温度
        fun clickTemperature() {
            DialogUtil.bcDialog(
                this@BallisticCalculationActivity,
                "Temperature",
                mDatabind.tvTemperatureValue.text.toString()
            )
            DialogUtil.setOnDialogConfirmCallBack(this@BallisticCalculationActivity)
        }

        // 海拔
        fun clickAltitude() {
            DialogUtil.bcDialog(
                this@BallisticCalculationActivity,
                "Altitude",
                mDatabind.tvAltitudeValue.text.toString()
            )
            DialogUtil.setOnDialogConfirmCallBack(this@BallisticCalculationActivity)
        }

        // 气压
        fun clickBarometricPressure() {
            DialogUtil.bcDialog(
                this@BallisticCalculationActivity,
                "BarometricPressure",
                mDatabind.tvPressureValue.text.toString()
            )
            DialogUtil.setOnDialogConfirmCallBack(this@BallisticCalculationActivity)
        }

        // 相对湿度
        fun clickRelativeHumidity() {
            DialogUtil.bcDialog(
                this@BallisticCalculationActivity,
                "Humidity",
                mDatabind.tvHumidityValue.text.toString()
            )
            DialogUtil.setOnDialogConfirmCallBack(this@BallisticCalculationActivity)
        }
    }

    /**
     * Dispatches dialog results by key. content1 is the entered value, and content2 is the unit
     * for fields that have one. Each branch updates the label and the view-model value with
     * setValue, so saveBallisticData sees the change at once.
     */
    override fun onConfirmCallback(content: String, content1: String, content2: String?) {
        when (content) {
            "Coefficient" -> {
                mDatabind.tvCoefficientValue.text = content1
                viewModel.bcCoefficientValue.value = content1
            }
            "MuzzleVelocity" -> {
                mDatabind.tvVelocityValue.text = content1 + content2
                viewModel.bcMuzzleVelocityValue.value = content1
                viewModel.bcMuzzleVelocityUnitValue.value = content2
            }
            "BarrelTwist" -> {
                mDatabind.tvBarrelTwistValue.text = content1 + content2
                viewModel.bcBarrelTwistValue.value = content1
                viewModel.bcBarrelTwistUnitValue.value = content2
            }
            "ScopeHeight" -> {
                mDatabind.tvScopeHeightValue.text = content1 + content2
                viewModel.bcScopeHeightValue.value = content1
                viewModel.bcScopeHeightUnitValue.value = content2
            }
            "TwistDirection" -> {
                mDatabind.tvTwistDirectionValue.text = content1
                viewModel.bcTwistDirectionValue.value = content1
            }
            "BarometricPressure" -> {
                mDatabind.tvPressureValue.text = content1 + content2
                viewModel.bcBarometricPressureValue.value = content1
                viewModel.bcBarometricPressureUnitValue.value = content2
            }
            "Humidity" -> {
                mDatabind.tvHumidityValue.text = content1 + "%"
                viewModel.bcRelativeHumidityValue.value = content1
            }
            "BallisticWeight" -> {
                mDatabind.tvBallisticWeightValue.text = content1 + content2
                viewModel.bcWeightValue.value = content1
                viewModel.bcWeightUnitValue.value = content2
            }
            "ZeroRange" -> {
                mDatabind.tvZeroRangeValue.text = content1 + content2
                viewModel.bcZeroRangeValue.value = content1
                viewModel.bcZeroRangeUnitValue.value = content2
            }
            "Temperature" -> {
                // Only the exact unit "F" gets the °F suffix. Any other unit, including null,
                // shows °C, matching the labels loadData produces.
                if (TextUtils.equals(content2, "F")) {
                    mDatabind.tvTemperatureValue.text =
                        content1 + "°F"
                } else {
                    mDatabind.tvTemperatureValue.text =
                        content1 + "°C"
                }
                viewModel.bcTemperatureValue.value = content1
                viewModel.bcTemperatureUnitValue.value = content2
            }

            "DELETE" ->{
                // With no protocol or MATE, deletion only removes the LitePal rows carrying the
                // loaded name. Other protocols ask the view model instead, and
                // bcDeleteResultObserver removes the same rows when it receives true.
                if (TextUtils.isEmpty(CacheUtil.getDeviceAgreement())
                    || TextUtils.equals(CacheUtil.getDeviceAgreement(), "MATE")
                ) {
                    // 直接删除本地数据库中的记录
                    LitePal.deleteAll(
                        BallisticCalculationBean::class.java,
                        "name = ?",
                        viewModel.bcProfileOldValue.value
                    )
                    // 返回弹道计算基础列表，并实时更新
                    eventViewModel.noticeBCListUpdate.postValue(true)
                    finish()
                } else {
                    viewModel.deleteBallisticCalculation()
                }
            }
            "GCount" -> {
                mDatabind.tvGValue.text = content1
                // "G7" becomes 7. content1 must be G followed by digits, or parseInt throws
                // NumberFormatException.
                viewModel.gIndexValue.value = Integer.parseInt(content1.replace("G", ""))
            }
            "Altitude" -> {
                mDatabind.tvAltitudeValue.text = content1 + content2
                viewModel.bcAltitudeValue.value = content1
                viewModel.bcAltitudeUnitValue.value = content2
            }
        }
    }

}
