/*
 * Lets the user build a custom reticle: seek bars for the A, B, C, D and E settings redraw a
 * rulerView preview and update value labels, while a view model holds the shape, unit, animal
 * type, distance, ranges and loaded values. Clicks from the layout go through ProxyClick, slider
 * moves go through the listeners set up in initListener, and values the model publishes are
 * applied in createObserver. applicationAndSave packs every setting into one delimited string;
 * type 1 then starts a device check whose outcome arrives through the online, set and save
 * observers, and type 2 leads to a local save under a name. Dialog results all return through
 * onConfirmCallback. C markers in rulerView.cCrossList and the seek-bar rows in llCSeekGroup are
 * matched by index, so every change must add or remove both together.
 */
package com.zalrania.outdoor.ui.activity

import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.icu.text.DecimalFormat
import android.icu.text.DecimalFormatSymbols
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.jetpackmvvm.ext.util.dp2px
import com.gyf.immersionbar.ImmersionBar
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.app.weight.ruler.Marker
import com.zalrania.outdoor.data.model.CustomReticulePlusModel
import com.zalrania.outdoor.data.model.bean.CustomReticuleSaveLocalDataBase
import com.zalrania.outdoor.databinding.ActivityCustomReticuleBinding
import com.zalrania.outdoor.ui.adapter.CustomReticuleListAdapter
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import java.math.BigDecimal
import java.util.Locale

class CustomReticulePlusActivity :
    BaseActivity<CustomReticulePlusModel, ActivityCustomReticuleBinding>(),
    DialogUtil.OnDialogConfirm {

    /**
     * View model used by every handler, listener and observer here. Many of its LiveData values
     * are read with !!, so the model must have filled them before the code that reads them runs.
     */
    internal val customReticuleModel: CustomReticulePlusModel by viewModels()
    /**
     * Both popups are built anew on each show, and the fields keep only the latest instance so
     * later code can dismiss it.
     */
    private var mSelectAnimalPopupWindow: PopupWindow? = null
    private var mReticuleListPopupWindow: PopupWindow? = null
    /**
     * Set when the saved-list popup is first shown and null before that. reticuleLitObserver uses
     * it to scroll the list.
     */
    private var popupRecyclerView: RecyclerView? = null
    /**
     * Shared by the popup list, onConfirmCallback and dialogListAction. The last two index its
     * data with currentListPosition, so that position must stay within data's bounds.
     */
    private val customReticuleListAdapter: CustomReticuleListAdapter by lazy {
        CustomReticuleListAdapter()
    }

    /**
     * Bound to the layout through mDatabind.click in initView. Its methods are the layout's click
     * targets.
     */
    inner class ProxyClick {
        /**
         * The two shape ids differ: rulerView shape 1 pairs with model shape 1 (plus), and
         * rulerView shape 2 pairs with model shape 0 (point). createObserver uses the same pairing
         * when it restores the shape. getRangeMaxValue lets the model recompute slider ranges for
         * the new shape.
         */
        fun clickPlus() {
            mDatabind.ivPlus.setImageResource(R.mipmap.ic_custom_plus_select)
            mDatabind.ivPoint.setImageResource(R.mipmap.ic_custom_point_unselect)
            mDatabind.rulerView.setShape(1)
            customReticuleModel.currentShape.value = 1
            customReticuleModel.getRangeMaxValue()
        }

        fun clickPoint() {
            mDatabind.ivPlus.setImageResource(R.mipmap.ic_custom_plus_unselect)
            mDatabind.ivPoint.setImageResource(R.mipmap.ic_custom_point_select)
            mDatabind.rulerView.setShape(2)
            customReticuleModel.currentShape.value = 0
            customReticuleModel.getRangeMaxValue()
        }

        /**
         * Each unit handler highlights its label, stores the unit string ("in", "moa", "mil" or
         * "cm") in the model, and calls getUnitValue so the model can recompute values for that
         * unit.
         */
        fun clickUnitIn() {
            setUnitUIType(mDatabind.tvIn)
            customReticuleModel.currentUnit.value = "in"
            customReticuleModel.getUnitValue()
        }

        fun clickUnitMoa() {
            setUnitUIType(mDatabind.tvMoa)
            customReticuleModel.currentUnit.value = "moa"
            customReticuleModel.getUnitValue()
        }

        fun clickUnitMils() {
            setUnitUIType(mDatabind.tvMils)
            customReticuleModel.currentUnit.value = "mil"
            customReticuleModel.getUnitValue()
        }

        fun clickUnitCm() {
            setUnitUIType(mDatabind.tvCm)
            customReticuleModel.currentUnit.value = "cm"
            customReticuleModel.getUnitValue()
        }

        fun clickSelectAnimal() {
            showSelectAnimalPop()
        }

        /**
         * Opens the distance dialog filled with the current text, such as "100yd". The chosen
         * number and unit come back through the first branch of onConfirmCallback.
         */
        fun clickSetYdAndM() {
            DialogUtil.customReticuleYdAndMDialog(
                this@CustomReticulePlusActivity,
                mDatabind.tvYdAndM.text.toString()
            )
            DialogUtil.setOnDialogConfirmCallBack(this@CustomReticulePlusActivity)
        }

        fun clickResetting() {
            resetting()
        }

        /**
         * The count grows only while aCount*2+1 < 21, so 10 is its largest value. At aCount 9 the
         * test is 19 < 21 and the count becomes 10; at 10 the test is 21 < 21, which fails.
         */
        fun clickAModePlus() {
            if (mDatabind.rulerView.aCount * 2 + 1 < 21) {
                mDatabind.rulerView.setACount((mDatabind.rulerView.aCount + 1))
            }
        }

        fun clickAModeReduce() {
            mDatabind.rulerView.setACount((mDatabind.rulerView.aCount - 1))
        }

        /**
         * The check returns once there are more than 9 markers, so at most 10 can exist. A new
         * marker starts at offset 20 with the current C range maximum, and its seek-bar row is
         * appended so the indices stay paired.
         */
        fun clickCModePlus() {
            if (mDatabind.rulerView.cCrossList.size > 9) {
                return
            }
            val element =
                mDatabind.rulerView.addCCross(20f, customReticuleModel.cRangeMaxValueObserver.value!!)
            addCSeekBar(element)
        }

        /**
         * The last row is always the one removed, so the index pairing holds only if outputCCross
         * also drops the last marker.
         */
        fun clickCModeReduce() {
            mDatabind.rulerView.outputCCross()
            val childCount = mDatabind.llCSeekGroup.childCount
            if (childCount > 0) {
                val index = childCount - 1
                mDatabind.llCSeekGroup.removeViewAt(index)
            }
        }

        /**
         * clDTwoMode's visibility is the only record of whether D uses one value or two.
         * applicationAndSave and the dOne listener read it. When it is hidden, one slider drives
         * both D sizes.
         */
        fun clickDModeSwitch() {
            if (mDatabind.clDTwoMode.visibility == View.VISIBLE) {
                mDatabind.clDTwoMode.visibility = View.GONE
                mDatabind.tvDOne.text = getString(R.string.custom_reticule_d)
            } else {
                mDatabind.clDTwoMode.visibility = View.VISIBLE
                mDatabind.tvDOne.text = getString(R.string.custom_reticule_d_one)
                mDatabind.tvDTwo.text = getString(R.string.custom_reticule_d_two)
            }
        }

        /**
         * Same toggle for E. clETwoMode's visibility decides whether eOne drives both handle
         * sizes.
         */
        fun clickEModeSwitch() {
            if (mDatabind.clETwoMode.visibility == View.VISIBLE) {
                mDatabind.clETwoMode.visibility = View.GONE
                mDatabind.tvEOne.text = getString(R.string.custom_reticule_e)
            } else {
                mDatabind.clETwoMode.visibility = View.VISIBLE
                mDatabind.tvEOne.text = getString(R.string.custom_reticule_e_one)
                mDatabind.tvETwo.text = getString(R.string.custom_reticule_e_two)
            }
        }

        /**
         * Type 1 builds the settings string and then starts the device check. Loading stays
         * visible until one of the device observers dismisses it.
         */
        fun clickApplicationDevice() {

            applicationAndSave(1)


        }

        /**
         * Type 2 only builds the settings string into saveCustomObserver. The name dialog that
         * follows saves that stored string in onConfirmCallback, so the call order matters.
         */
        fun clickSaveLocal() {

            applicationAndSave(2)
            dismissLoading()

            DialogUtil.saveCustomReticuleLocal(this@CustomReticulePlusActivity)
            DialogUtil.setOnDialogConfirmCallBack(this@CustomReticulePlusActivity)

        }
    }

    // Serializes the current reticule settings into one delimited string; type 1 also pings the device
    fun applicationAndSave(type: Int) {
        val loading = getString(R.string.loading)
        showLoading(loading)
        // Fields are written in this order: A, A count, shape, B, C list, D one, E one, D two, E
        // two. custom_reticule_dou separates fields and custom_reticule_other separates C values.
        // Every string has nine fields and eight field separators.
        val r = StringBuilder()
        val a = mDatabind.aSeekbar.leftSeekBar.progress.toString()
        val b = mDatabind.bSeekBar.leftSeekBar.progress.toString()
        val dOne: String
        val dTwo: String
        // With the second D row hidden, dTwo copies dOne so the string still carries both fields.
        // E below works the same way.
        if (mDatabind.clDTwoMode.visibility == View.VISIBLE) {
            dOne = mDatabind.dOneSeekBar.leftSeekBar.progress.toString()
            dTwo = mDatabind.dTwoSeekBar.leftSeekBar.progress.toString()
        } else {
            dOne = mDatabind.dOneSeekBar.leftSeekBar.progress.toString()
            dTwo = mDatabind.dOneSeekBar.leftSeekBar.progress.toString()
        }
        val eOne: String
        val eTwo: String
        if (mDatabind.clETwoMode.visibility == View.VISIBLE) {
            eOne = mDatabind.eOneSeekBar.leftSeekBar.progress.toString()
            eTwo = mDatabind.eTwoSeekBar.leftSeekBar.progress.toString()
        } else {
            eOne = mDatabind.eOneSeekBar.leftSeekBar.progress.toString()
            eTwo = mDatabind.eOneSeekBar.leftSeekBar.progress.toString()
        }
        // c stays null when there are no markers. The C field is then empty, but its separator is
        // still written so later fields keep their positions.
        var c: StringBuilder? = null
        if (mDatabind.rulerView.cCrossList.isNotEmpty()) {
            c = StringBuilder()
            for (i in mDatabind.rulerView.cCrossList.indices) {
                // Reads marker i's value from the row at the same index in llCSeekGroup. This
                // relies on rows and markers being paired.
                val cView = mDatabind.llCSeekGroup.getChildAt(i)
                val cSeekProgress = cView.findViewById<RangeSeekBar>(R.id.cSeekBar)
                // The one-marker case and the last-element case both append just the value.
                // custom_reticule_other goes only between values, so three markers give v0, other,
                // v1, other, v2.
                if (mDatabind.rulerView.cCrossList.size == 1) {
                    val crossProgress = cSeekProgress.leftSeekBar.progress.toString()
                    val cBigDecimal = BigDecimal(crossProgress).setScale(1, BigDecimal.ROUND_DOWN)
                    c.append(cBigDecimal)
                } else if (i != mDatabind.rulerView.cCrossList.size - 1) {
                    val crossProgress = cSeekProgress.leftSeekBar.progress.toString()
                    val cBigDecimal = BigDecimal(crossProgress).setScale(1, BigDecimal.ROUND_DOWN)
                    c.append(cBigDecimal)
                    c.append(getString(R.string.custom_reticule_other))
                } else {
                    val crossProgress = cSeekProgress.leftSeekBar.progress.toString()
                    val cBigDecimal = BigDecimal(crossProgress).setScale(1, BigDecimal.ROUND_DOWN)
                    c.append(cBigDecimal)
                }
            }
        }
        // ROUND_DOWN truncates to one decimal, so a progress of 7.99 is written as 7.9.
        val aBigDecimal = BigDecimal(a).setScale(1, BigDecimal.ROUND_DOWN)
        val bBigDecimal = BigDecimal(b).setScale(1, BigDecimal.ROUND_DOWN)
        val dOneBigDecimal = BigDecimal(dOne).setScale(1, BigDecimal.ROUND_DOWN)
        val dTwoBigDecimal = BigDecimal(dTwo).setScale(1, BigDecimal.ROUND_DOWN)
        val eOneBigDecimal = BigDecimal(eOne).setScale(1, BigDecimal.ROUND_DOWN)
        val eTwoBigDecimal = BigDecimal(eTwo).setScale(1, BigDecimal.ROUND_DOWN)
        r.append(aBigDecimal)
        r.append(getString(R.string.custom_reticule_dou))
        Log.e("tag当前A", mDatabind.rulerView.aCount.toString())
        // Written as a plain integer, with no decimal scaling.
        r.append(mDatabind.rulerView.aCount)
        r.append(getString(R.string.custom_reticule_dou))
        // Holds 1 for plus or 0 for point. If the LiveData is empty, StringBuilder writes the text
        // "null" here.
        r.append(customReticuleModel.currentShape.value)
        r.append(getString(R.string.custom_reticule_dou))
        r.append(bBigDecimal)
        r.append(getString(R.string.custom_reticule_dou))
        if (c == null) {
            r.append(getString(R.string.custom_reticule_dou))
        } else {
            r.append(c)
            r.append(getString(R.string.custom_reticule_dou))
        }
        // D and E values are interleaved here (D one, E one, D two, E two), not grouped by
        // setting.
        r.append(dOneBigDecimal)
        r.append(getString(R.string.custom_reticule_dou))
        r.append(eOneBigDecimal)
        r.append(getString(R.string.custom_reticule_dou))
        r.append(dTwoBigDecimal)
        r.append(getString(R.string.custom_reticule_dou))
        r.append(eTwoBigDecimal)

        Log.e("tag当前应用得数据：", r.toString())
        // The local-save branch of onConfirmCallback reads this value, so it must be set before
        // the name dialog is confirmed.
        customReticuleModel.saveCustomObserver.value = r.toString()

        if (type == 1) {
            // The result arrives through isDeviceOnLineObserver. A successful set then triggers
            // saveReticuleCustomInfo in isSuccessSetObserver.
            customReticuleModel.getDevicePing()
        }

    }


    /**
     * Loading shown here is dismissed by the cProgressValue observer once loaded settings have
     * been applied.
     */
    override fun initView(savedInstanceState: Bundle?) {

        val loading = getString(R.string.loading)
        showLoading(loading)

        ImmersionBar.with(this)
            .titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight)
            .init()
        // Must be set before any layout click can reach ProxyClick.
        mDatabind.click = ProxyClick()

        mDatabind.baseTitle.setTitle(getString(R.string.custom_reticule_title))
        mDatabind.baseTitle.ivOther.visibility = View.VISIBLE
        mDatabind.baseTitle.ivOther.setImageResource(R.mipmap.ic_preferences_file)
        mDatabind.baseTitle.ivBack.setOnClickListener {
            finish()
        }

        // The title bar's extra icon opens the list of saved reticles.
        mDatabind.baseTitle.ivOther.setOnClickListener {
            showReticuleListPop()
        }

        initData()
        initListener()
    }

    /**
     * Shows "in" as the starting unit and draws the current animal's background; currentAnimalType
     * must already hold a value. It then asks the model for the current settings. Both child-click
     * branches store the row position first, because dialogListAction and the delete branch of
     * onConfirmCallback read it.
     */
    private fun initData() {
        setUnitUIType(mDatabind.tvIn)
        initRulerViewBgPhoto(customReticuleModel.currentAnimalType.value!!)
        customReticuleModel.getReticuleCustomInfo()
        customReticuleListAdapter.addChildClickViewIds(R.id.tvName, R.id.ivIcon)
        customReticuleListAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tvName -> {
                    customReticuleModel.currentListPosition.value = position
                    dialogListAction(position)
                }
                R.id.ivIcon -> {
                    customReticuleModel.currentListPosition.value = position
                    DialogUtil.deleteDialog(
                        this,
                        getString(R.string.custom_reticle_delete)
                    )
                    DialogUtil.setOnDialogConfirmCallBack(this)
                }
            }
        }
    }

    /**
     * Spins the reset icon twice (720 degrees) around its centre over 2000 ms while the settings
     * go back to their defaults.
     */
    private fun resetting() {
        val rotateAnimation = RotateAnimation(
            0f,
            360f * 2,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        mDatabind.ivResetting.animation = rotateAnimation
        if (mDatabind.rulerView.cCrossList.isNotEmpty()) {
            // Loops over a copy made by toList so the removals do not change the list being
            // iterated. outputCCross runs once per marker, and then all rows are removed.
            for (c in mDatabind.rulerView.cCrossList.toList()) {
                mDatabind.rulerView.outputCCross()
            }
        }
        mDatabind.llCSeekGroup.removeAllViews()
        rotateAnimation.duration = 2000
        mDatabind.ivResetting.startAnimation(rotateAnimation)
        customReticuleModel.currentAnimalType.value = 1
        // The text is set before setSelectAnimalValue runs, because that method picks the in or cm
        // animal label by checking this text.
        mDatabind.tvYdAndM.text = "100yd"
        setUnitUIType(mDatabind.tvIn)
        customReticuleModel.currentUnit.value = "in"
        setSelectAnimalValue()
        customReticuleModel.setResetting()

    }

    /**
     * Each listener formats leftValue with "##0.0" in the English locale, so the decimal point is
     * always '.' and toFloat can parse it; 12.34 becomes "12.3". This rounds to the nearest value,
     * unlike the ROUND_DOWN truncation in applicationAndSave and the approximation observers.
     */
    private fun initListener() {
        mDatabind.aSeekbar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                val decimalFormat1 = DecimalFormat("##0.0", DecimalFormatSymbols(Locale.ENGLISH))
                val aValue = decimalFormat1.format(leftValue)
                // A sets the preview's radius. The label text comes from the model's valueChange.
                mDatabind.rulerView.setRadius(aValue.toFloat())
                mDatabind.tvAProgress.text = customReticuleModel.valueChange(aValue)
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

        })
        mDatabind.bSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                val decimalFormat1 = DecimalFormat("##0.0", DecimalFormatSymbols(Locale.ENGLISH))
                val bValue = decimalFormat1.format(leftValue)
                // B sets the preview's horizontal spacing.
                mDatabind.rulerView.setHorizontalSpace(bValue.toFloat())
                mDatabind.tvBProgress.text = customReticuleModel.valueChange(bValue)
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

        })
        mDatabind.dOneSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                val decimalFormat1 = DecimalFormat("##0.0", DecimalFormatSymbols(Locale.ENGLISH))
                val d1Value = decimalFormat1.format(leftValue)
                // In single D mode one value sets both line sizes, which matches
                // applicationAndSave copying dOne into dTwo.
                if (mDatabind.clDTwoMode.visibility == View.VISIBLE) {
                    mDatabind.tvDOneProgress.text = customReticuleModel.valueChange(d1Value)
                    mDatabind.rulerView.setHandleLineSize1(d1Value.toFloat())
                } else {
                    mDatabind.tvDOneProgress.text = customReticuleModel.valueChange(d1Value)
                    mDatabind.rulerView.setHandleLineSize1(d1Value.toFloat())
                    mDatabind.rulerView.setHandleLineSize2(d1Value.toFloat())
                }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

        })
        mDatabind.dTwoSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                val decimalFormat1 = DecimalFormat("##0.0", DecimalFormatSymbols(Locale.ENGLISH))
                val d2Value = decimalFormat1.format(leftValue)
                mDatabind.tvDTwoProgress.text = customReticuleModel.valueChange(d2Value)
                // Only called in two-value mode in practice, because the dTwo slider sits in
                // clDTwoMode.
                mDatabind.rulerView.setHandleLineSize2(d2Value.toFloat())
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

        })
        mDatabind.eOneSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                val decimalFormat1 = DecimalFormat("##0.0", DecimalFormatSymbols(Locale.ENGLISH))
                val e1Value = decimalFormat1.format(leftValue)
                // In single E mode eOne sets both handle sizes.
                if (mDatabind.clETwoMode.visibility == View.VISIBLE) {
                    mDatabind.tvEOneProgress.text = customReticuleModel.valueChange(e1Value)
                    mDatabind.rulerView.setHandleSize1(e1Value.toFloat())
                } else {
                    mDatabind.tvEOneProgress.text = customReticuleModel.valueChange(e1Value)
                    mDatabind.rulerView.setHandleSize1(e1Value.toFloat())
                    mDatabind.rulerView.setHandleSize2(e1Value.toFloat())
                }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

        })
        mDatabind.eTwoSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                val decimalFormat1 = DecimalFormat("##0.0", DecimalFormatSymbols(Locale.ENGLISH))
                val e2Value = decimalFormat1.format(leftValue)
                mDatabind.tvETwoProgress.text = customReticuleModel.valueChange(e2Value)
                mDatabind.rulerView.setHandleSize2(e2Value.toFloat())
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

        })
    }

    /**
     * cProgressValue carries the C string. When it arrives, the A, B, shape, D, E and A-count
     * values are also applied from their own LiveData with !!, so the model must set those before
     * posting this value.
     */
    override fun createObserver() {
        customReticuleModel.cProgressValue.observe(this) {
            mDatabind.aSeekbar.setProgress(customReticuleModel.aProgressValue.value!!.toFloat())
            mDatabind.bSeekBar.setProgress(customReticuleModel.bProgressValue.value!!.toFloat())
            if (customReticuleModel.currentShape.value == 0) {
                mDatabind.ivPlus.setImageResource(R.mipmap.ic_custom_plus_unselect)
                mDatabind.ivPoint.setImageResource(R.mipmap.ic_custom_point_select)
                mDatabind.rulerView.setShape(2)
            } else {
                mDatabind.ivPlus.setImageResource(R.mipmap.ic_custom_plus_select)
                mDatabind.ivPoint.setImageResource(R.mipmap.ic_custom_point_unselect)
                mDatabind.rulerView.setShape(1)
            }

            mDatabind.dOneSeekBar.setProgress(customReticuleModel.dOneProgressValue.value!!.toFloat())
            mDatabind.dTwoSeekBar.setProgress(customReticuleModel.dTwoProgressValue.value!!.toFloat())

            mDatabind.eOneSeekBar.setProgress(customReticuleModel.eOneProgressValue.value!!.toFloat())
            mDatabind.eTwoSeekBar.setProgress(customReticuleModel.eTwoProgressValue.value!!.toFloat())
            Log.e("tagA数量：", customReticuleModel.currentANum.value!!.toString())

            mDatabind.rulerView.setACount(customReticuleModel.currentANum.value!!)

            // Text containing custom_reticule_other is split into one marker and row per value;
            // for example, 20.0, other, 35.5 gives markers at 20.0 and 35.5. removeAllC clears
            // only the ruler. Callers that trigger a reload clear llCSeekGroup first, which keeps
            // rows and markers paired. A piece that is not numeric makes toFloat throw.
            if (!TextUtils.isEmpty(it) && it.contains(getString(R.string.custom_reticule_other))) {
                val list = it.split(getString(R.string.custom_reticule_other))
                mDatabind.rulerView.removeAllC()
                for (s in list) {
                    addCSeekBar(
                        mDatabind.rulerView.addCCross(
                            s.toFloat(),
                            customReticuleModel.cRangeMaxValueObserver.value!!
                        )
                    )
                }
            } else if (!TextUtils.isEmpty(it)) {
                // A single value with no separator gives exactly one marker.
                mDatabind.rulerView.removeAllC()
                addCSeekBar(
                    mDatabind.rulerView.addCCross(
                        it.toFloat(),
                        customReticuleModel.cRangeMaxValueObserver.value!!
                    )
                )
            } else {
                // An empty C string removes every marker and row.
                if (mDatabind.rulerView.cCrossList.isNotEmpty()) {
                    for (c in mDatabind.rulerView.cCrossList.toList()) {
                        mDatabind.rulerView.outputCCross()
                    }
                }
                mDatabind.llCSeekGroup.removeAllViews()
            }
            // Applies the zoom and dismisses the loading shown by whichever caller asked for the
            // data.
            mDatabind.zoomLayout.zoomTo(5f, true)
            dismissLoading()
        }
        // A non-null area sets the preview size from dp values. Null makes it match clContent's
        // current size.
        customReticuleModel.areaObserver.observe(this) {
            if (it != null) {
                val params = mDatabind.rulerView.layoutParams
                params.height = dp2px(it.height)
                params.width = dp2px(it.width)
                mDatabind.rulerView.layoutParams = params
            } else {
                val params = mDatabind.rulerView.layoutParams
                params.height = mDatabind.clContent.height
                params.width = mDatabind.clContent.width
                mDatabind.rulerView.layoutParams = params
            }
        }
        // Fills the saved-list adapter. After 700 ms, if the stored position lies outside 0..3, it
        // calls smoothScrollBy on the popup list. The safe call skips this when the popup has
        // never been shown.
        customReticuleModel.reticuleLitObserver.observe(this) {
            customReticuleListAdapter.setList(it)
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                val currentListPosition = customReticuleModel.currentListPosition.value
                if (currentListPosition != null && currentListPosition !in 0..3) {
                    popupRecyclerView?.smoothScrollBy(
                        currentListPosition,
                        2000
                    )
                }
            }, 700)
        }
        // An offline device ends loading and shows the device dialog in mode 1. Its answer also
        // comes back through onConfirmCallback.
        customReticuleModel.isDeviceOnLineObserver.observe(this) {
            if (!it) {
                dismissLoading()
                DialogUtil.preferenceApplicationDevice(this, 1)
                DialogUtil.setOnDialogConfirmCallBack(this)
            }
        }
        // A successful set leads to saving the settings through the model. The result of that save
        // is reported by isSuccessSaveObserver.
        customReticuleModel.isSuccessSetObserver.observe(this) {
            if (it) {
                customReticuleModel.saveReticuleCustomInfo()
            } else {
                dismissLoading()
                DialogUtil.preferenceApplicationDevice(this, 1)
                DialogUtil.setOnDialogConfirmCallBack(this)
            }
        }

        customReticuleModel.isSuccessSaveObserver.observe(this) {
            if (it) {
                dismissLoading()
                ToastUtil.successToast(getString(R.string.success))
            } else {
                dismissLoading()
                DialogUtil.preferenceApplicationDevice(this, 1)
                DialogUtil.setOnDialogConfirmCallBack(this)
            }

        }
        customReticuleModel.currentAnimalDistanceObserver.observe(this) {
            mDatabind.rulerView.setDistance(it.toInt())
        }
        // Sets the new A maximum label, then reapplies the current A progress, truncated to one
        // decimal, to the label and radius. A progress of 4.78 is used as 4.7.
        customReticuleModel.aApproximationObserver.observe(this) {
            mDatabind.tvAMaxValue.text = it
            val aBigDecimal = BigDecimal(mDatabind.aSeekbar.leftSeekBar.progress.toString()).setScale(1, BigDecimal.ROUND_DOWN).toString()
            mDatabind.tvAProgress.text = customReticuleModel.valueChange(aBigDecimal)
            mDatabind.rulerView.setRadius(aBigDecimal.toFloat())
        }
        // One value drives the max labels of B, D one and D two, matching bdRangeMaxValueObserver,
        // which sets all three ranges. Each current progress is truncated and reapplied.
        customReticuleModel.bdApproximationObserver.observe(this) {
            mDatabind.tvBMaxValue.text = it
            val aBigDecimal = BigDecimal(mDatabind.bSeekBar.leftSeekBar.progress.toString()).setScale(1, BigDecimal.ROUND_DOWN).toString()
            mDatabind.tvBProgress.text = customReticuleModel.valueChange(aBigDecimal)
            mDatabind.rulerView.setHorizontalSpace(aBigDecimal.toFloat())

            mDatabind.tvDOneMaxValue.text = it
            val a1BigDecimal = BigDecimal(mDatabind.dOneSeekBar.leftSeekBar.progress.toString()).setScale(1, BigDecimal.ROUND_DOWN).toString()
            mDatabind.tvDOneProgress.text = customReticuleModel.valueChange(a1BigDecimal)
            mDatabind.rulerView.setHandleLineSize1(a1BigDecimal.toFloat())

            mDatabind.tvDTwoMaxValue.text = it
            val a2BigDecimal = BigDecimal(mDatabind.dTwoSeekBar.leftSeekBar.progress.toString()).setScale(1, BigDecimal.ROUND_DOWN).toString()
            mDatabind.tvDTwoProgress.text = customReticuleModel.valueChange(a2BigDecimal)
            mDatabind.rulerView.setHandleLineSize2(a2BigDecimal.toFloat())
        }
        // Both E rows share one max label value. Their current progress is truncated and reapplied
        // to the handle sizes.
        customReticuleModel.eApproximationObserver.observe(this) {
            mDatabind.tvEOneMaxValue.text = it

            val a1BigDecimal = BigDecimal(mDatabind.eOneSeekBar.leftSeekBar.progress.toString()).setScale(1, BigDecimal.ROUND_DOWN).toString()

            mDatabind.tvEOneProgress.text = customReticuleModel.valueChange(a1BigDecimal)
            mDatabind.rulerView.setHandleSize1(a1BigDecimal.toFloat())

            mDatabind.tvETwoMaxValue.text = it
            val a2BigDecimal = BigDecimal(mDatabind.eTwoSeekBar.leftSeekBar.progress.toString()).setScale(1, BigDecimal.ROUND_DOWN).toString()
            mDatabind.tvETwoProgress.text = customReticuleModel.valueChange(a2BigDecimal)
            mDatabind.rulerView.setHandleSize2(a2BigDecimal.toFloat())
        }
        customReticuleModel.cApproximationObserver.observe(this) {
            if (mDatabind.rulerView.cCrossList.isNotEmpty()) {
                // Row i is the row for marker i. If the group has no rows, return@observe leaves
                // the whole observer and skips the dismissLoading at its end.
                for (i in mDatabind.rulerView.cCrossList.indices) {
                    val c = mDatabind.rulerView.cCrossList[i]
                    if (mDatabind.llCSeekGroup.childCount == 0) {
                        return@observe
                    } else {
                        val cView = mDatabind.llCSeekGroup.getChildAt(i)
                        val cSeekBar = cView.findViewById<RangeSeekBar>(R.id.cSeekBar)
                        val tvC = cView.findViewById<TextView>(R.id.tvC)
                        val tvCMaxValue = cView.findViewById<TextView>(R.id.tvCMaxValue)
                        tvC.text = resources.getString(R.string.custom_reticule_c_num, c.cNum.toString())
                        // The max label is cNum times the C range maximum, truncated; cNum 3 and
                        // range 2.55 give 7.65, shown as 7.6. The product is also written back
                        // into the marker's cMaxValue.
                        val maxValue = BigDecimal(c.cNum).multiply(
                            BigDecimal(
                                customReticuleModel.cRangeMaxValueObserver.value
                            )
                        ).setScale(1, BigDecimal.ROUND_DOWN)
                        tvCMaxValue.text = customReticuleModel.valueChange(maxValue.toString())
                        c.cMaxValue = maxValue.toString()
                        cSeekBar.setProgress(c.offsetY.toFloat())

                    }
                }
            }
            dismissLoading()
        }
        // Every range starts at 0. The model supplies only the upper bound.
        customReticuleModel.aRangeMaxValueObserver.observe(this) {
            mDatabind.aSeekbar.setRange(0f, it.toFloat())
        }
        // B, D one and D two share a single range.
        customReticuleModel.bdRangeMaxValueObserver.observe(this) {
            mDatabind.bSeekBar.setRange(0f, it.toFloat())
            mDatabind.dOneSeekBar.setRange(0f, it.toFloat())
            mDatabind.dTwoSeekBar.setRange(0f, it.toFloat())
        }
        // A change in the E range also triggers getUnitValue so the values for the current unit
        // are recomputed.
        customReticuleModel.eRangeMaxValueObserver.observe(this) {
            mDatabind.eOneSeekBar.setRange(0f, it.toFloat())
            mDatabind.eTwoSeekBar.setRange(0f, it.toFloat())
            customReticuleModel.getUnitValue()
        }
        // Has no action. Elsewhere its value is only read through .value.
        customReticuleModel.cRangeMaxValueObserver.observe(this) {

        }
    }

    /**
     * Resets all four unit labels to the default colour and normal weight, then marks only tv as
     * selected, so exactly one label looks chosen.
     */
    private fun setUnitUIType(tv: TextView) {
        mDatabind.tvIn.setTextColor(resources.getColor(R.color.custom_reticule_unit_text_color_default))
        mDatabind.tvMoa.setTextColor(resources.getColor(R.color.custom_reticule_unit_text_color_default))
        mDatabind.tvMils.setTextColor(resources.getColor(R.color.custom_reticule_unit_text_color_default))
        mDatabind.tvCm.setTextColor(resources.getColor(R.color.custom_reticule_unit_text_color_default))
        mDatabind.tvIn.setTypeface(null, Typeface.NORMAL);
        mDatabind.tvMoa.setTypeface(null, Typeface.NORMAL);
        mDatabind.tvMils.setTypeface(null, Typeface.NORMAL);
        mDatabind.tvCm.setTypeface(null, Typeface.NORMAL);
        tv.setTextColor(resources.getColor(R.color.custom_reticule_unit_text_color))
        tv.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Builds the row for one marker. The slider range is 0..cMaxValue, and the labels show values
     * times cNum. With cNum 2, cMaxValue 5 and offsetY 1.25, the range is 0..5, the max label 10.0
     * and the progress label 2.5. The row is appended last, which keeps it at the same index as
     * its marker.
     */
    private fun addCSeekBar(c: Marker) {
        val cView = LayoutInflater.from(this)
            .inflate(R.layout.item_custom_reticule_c, null)
        val cSeekBar = cView.findViewById<RangeSeekBar>(R.id.cSeekBar)
        val tvC = cView.findViewById<TextView>(R.id.tvC)
        val tvCMinValue = cView.findViewById<TextView>(R.id.tvCMinValue)
        val tvCMaxValue = cView.findViewById<TextView>(R.id.tvCMaxValue)
        val tvCProgress = cView.findViewById<TextView>(R.id.tvCProgress)
        tvC.text = resources.getString(R.string.custom_reticule_c_num, c.cNum.toString())
        val maxValue = BigDecimal(c.cNum).multiply(BigDecimal(c.cMaxValue))
            .setScale(1, BigDecimal.ROUND_DOWN)
        tvCMaxValue.text = customReticuleModel.valueChange(maxValue.toString())
        cSeekBar.setRange(0f, c.cMaxValue.toFloat())
        cSeekBar.setProgress(c.offsetY.toFloat())
        val cProgress = BigDecimal(c.offsetY.toString()).multiply(BigDecimal(c.cNum)).setScale(
            1, BigDecimal.ROUND_DOWN
        )
        tvCProgress.text = customReticuleModel.valueChange(cProgress.toString())
        cSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                val decimalFormat1 = DecimalFormat("##0.0", DecimalFormatSymbols(Locale.ENGLISH))
                val cValue = decimalFormat1.format(leftValue)
                // Dragging writes offsetY straight onto the Marker and then invalidates the ruler
                // so the preview redraws with the new offset.
                c.offsetY = cValue.toFloat()
                val cConvertValue = BigDecimal(cValue).multiply(BigDecimal(c.cNum))
                    .setScale(1, BigDecimal.ROUND_DOWN)
                tvCProgress.text = customReticuleModel.valueChange(cConvertValue.toString())
                mDatabind.rulerView.invalidate()
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

        })
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and natural height.
        val layoutParams = LinearLayout.LayoutParams(-1, -2)
        mDatabind.llCSeekGroup.addView(cView, layoutParams)
    }

    private fun showReticuleListPop() {
        // A transparent background together with outside touch lets a tap outside close the popup.
        // It hangs from the title icon, shifted 100 px to the left.
        mReticuleListPopupWindow = PopupWindow(this)
        mReticuleListPopupWindow?.contentView = LayoutInflater.from(this)
            .inflate(R.layout.pop_preference, null)
        mReticuleListPopupWindow?.width = WindowManager.LayoutParams.WRAP_CONTENT
        mReticuleListPopupWindow?.height = WindowManager.LayoutParams.WRAP_CONTENT
        mReticuleListPopupWindow?.setBackgroundDrawable(ColorDrawable(0x00000000))
        mReticuleListPopupWindow?.animationStyle = R.style.pop_add
        mReticuleListPopupWindow?.isFocusable = true
        mReticuleListPopupWindow?.isTouchable = true
        mReticuleListPopupWindow?.isOutsideTouchable = true // 设置PopupWindow可触摸区域
        mReticuleListPopupWindow?.showAsDropDown(mDatabind.baseTitle.ivOther, -100, 0)
        popupRecyclerView =
            mReticuleListPopupWindow?.contentView?.findViewById<RecyclerView>(R.id.recyclerView)
        val tvReset = mReticuleListPopupWindow?.contentView?.findViewById<TextView>(R.id.tvReset)
        tvReset?.text = getString(R.string.custom_reticule_equipment_reticule)
        popupRecyclerView?.init(LinearLayoutManager(this), customReticuleListAdapter)
        // The reset entry loads the reticle from the device instead of a saved one. It sets the
        // position to 0, clears changeData and the C rows, and asks for the current settings,
        // which arrive through cProgressValue.
        tvReset?.setOnClickListener {
            val loading = getString(R.string.loading)
            showLoading(loading)
            customReticuleModel.currentListPosition.value = 0
            customReticuleModel.changeData.value = ""
            mDatabind.llCSeekGroup.removeAllViews()
            customReticuleModel.getReticuleCustomInfo()
            mReticuleListPopupWindow?.dismiss()
            mDatabind.baseTitle.setTitle(getString(R.string.custom_reticule_title))

        }
        // Requests the saved list. reticuleLitObserver puts it into the adapter after the popup is
        // already showing.
        customReticuleModel.getLocalCustomReticuleData()
    }

    private fun showSelectAnimalPop() {
        mSelectAnimalPopupWindow = PopupWindow(this)
        mSelectAnimalPopupWindow?.contentView = LayoutInflater.from(this)
            .inflate(R.layout.pop_select_animal, null)
        mSelectAnimalPopupWindow?.width = WindowManager.LayoutParams.WRAP_CONTENT
        mSelectAnimalPopupWindow?.height = WindowManager.LayoutParams.WRAP_CONTENT
        mSelectAnimalPopupWindow?.setBackgroundDrawable(ColorDrawable(0x00000000))
        mSelectAnimalPopupWindow?.animationStyle = R.style.pop_add
        mSelectAnimalPopupWindow?.isFocusable = true
        mSelectAnimalPopupWindow?.isTouchable = true
        mSelectAnimalPopupWindow?.isOutsideTouchable = true // 设置PopupWindow可触摸区域
        mSelectAnimalPopupWindow?.showAsDropDown(mDatabind.ivAnimalPhoto, 0, 0)
        val ivSheep = mSelectAnimalPopupWindow?.contentView?.findViewById<ImageView>(R.id.ivSheep)
        val ivPig = mSelectAnimalPopupWindow?.contentView?.findViewById<ImageView>(R.id.ivPig)
        val ivRabbit = mSelectAnimalPopupWindow?.contentView?.findViewById<ImageView>(R.id.ivRabbit)
        // Hides the animal that is already selected, so the popup offers only the other two. Types
        // are 1 sheep, 2 pig and 3 rabbit.
        if (customReticuleModel.currentAnimalType.value == 1) {
            ivSheep?.visibility = View.GONE
            ivPig?.visibility = View.VISIBLE
            ivRabbit?.visibility = View.VISIBLE
        } else if (customReticuleModel.currentAnimalType.value == 2) {
            ivSheep?.visibility = View.VISIBLE
            ivPig?.visibility = View.GONE
            ivRabbit?.visibility = View.VISIBLE
        } else if (customReticuleModel.currentAnimalType.value == 3) {
            ivSheep?.visibility = View.VISIBLE
            ivPig?.visibility = View.VISIBLE
            ivRabbit?.visibility = View.GONE
        }
        // Each choice stores its type, closes the popup and refreshes the picture, label and
        // preview background.
        ivSheep?.setOnClickListener {
            customReticuleModel.currentAnimalType.value = 1
            mSelectAnimalPopupWindow?.dismiss()
            setSelectAnimalValue()
        }
        ivPig?.setOnClickListener {
            customReticuleModel.currentAnimalType.value = 2
            mSelectAnimalPopupWindow?.dismiss()
            setSelectAnimalValue()
        }
        ivRabbit?.setOnClickListener {
            customReticuleModel.currentAnimalType.value = 3
            mSelectAnimalPopupWindow?.dismiss()
            setSelectAnimalValue()

        }
    }

    /**
     * Chooses the picture and label by animal type. If the distance text contains the
     * custom_reticule_yd string, the in label is used; otherwise the cm label. A type outside 1..3
     * leaves the picture and label unchanged.
     */
    private fun setSelectAnimalValue() {
        if (customReticuleModel.currentAnimalType.value == 1) {
            mDatabind.ivAnimalPhoto.setImageResource(R.mipmap.ic_custom_reticule_sheep)
            if (mDatabind.tvYdAndM.text.contains(getString(R.string.custom_reticule_yd))) {
                mDatabind.tvAnimalValue.text = getString(R.string.custom_reticule_sheep_value_in)
            } else {
                mDatabind.tvAnimalValue.text = getString(R.string.custom_reticule_sheep_value_cm)
            }
        } else if (customReticuleModel.currentAnimalType.value == 2) {
            mDatabind.ivAnimalPhoto.setImageResource(R.mipmap.ic_custom_reticule_pig)
            if (mDatabind.tvYdAndM.text.contains(getString(R.string.custom_reticule_yd))) {
                mDatabind.tvAnimalValue.text = getString(R.string.custom_reticule_pig_value_in)
            } else {
                mDatabind.tvAnimalValue.text = getString(R.string.custom_reticule_pig_value_cm)
            }
        } else if (customReticuleModel.currentAnimalType.value == 3) {
            mDatabind.ivAnimalPhoto.setImageResource(R.mipmap.ic_custom_reticule_rabbit)
            if (mDatabind.tvYdAndM.text.contains(getString(R.string.custom_reticule_yd))) {
                mDatabind.tvAnimalValue.text = getString(R.string.custom_reticule_rabbit_value_in)
            } else {
                mDatabind.tvAnimalValue.text = getString(R.string.custom_reticule_rabbit_value_cm)
            }
        }
        initRulerViewBgPhoto(customReticuleModel.currentAnimalType.value!!)
    }

    private fun initRulerViewBgPhoto(type: Int) {
        // Decodes a new full-size bitmap on every call. Any type other than 1, 2 or 3 passes null
        // to the ruler.
        val bitmap = when (type) {
            1 -> {
                BitmapFactory.decodeResource(
                    resources,
                    R.mipmap.ic_custom_reticule_sheep_big
                )
            }
            2 -> {
                BitmapFactory.decodeResource(
                    resources,
                    R.mipmap.ic_custom_reticule_pig_big
                )
            }
            3 -> {
                BitmapFactory.decodeResource(
                    resources,
                    R.mipmap.ic_custom_reticule_rabbit_big
                )
            }
            else -> {
                null
            }
        }
        mDatabind.rulerView.setBitmap(bitmap)
    }

    override fun onConfirmCallback(content: String, content1: String, content2: String?) {
        // One callback serves three dialogs. Both values mean a distance, such as "100" plus "yd".
        // Only content means a save name. "DELETE" twice confirms a deletion.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(content1) && !TextUtils.equals(content1, "DELETE")) {
            // The number and unit are joined, so "200" and "m" give "200m". The text is set before
            // setSelectAnimalValue, which reads it. getAnimalDistance's result arrives in
            // currentAnimalDistanceObserver.
            mDatabind.tvYdAndM.text = (content + content1)
            customReticuleModel.setDistance(content + content1)
            setSelectAnimalValue()
            customReticuleModel.getUnitValue()
            customReticuleModel.getAnimalDistance()
        } else if (!TextUtils.isEmpty(content) && TextUtils.isEmpty(content1)) {

            // When connected, the record is tagged with the device's code; otherwise with an empty
            // string. Either way it stores the string that applicationAndSave(2) left in
            // saveCustomObserver. save() returns the success flag used below.
            val b = if (eventViewModel.icConnect.value == true) {
                CustomReticuleSaveLocalDataBase(
                    content,
                    CacheUtil.devicePNCode,
                    customReticuleModel.saveCustomObserver.value,
                    true
                ).save()
            } else {
                CustomReticuleSaveLocalDataBase(
                    content,
                    "",
                    customReticuleModel.saveCustomObserver.value,
                    true
                ).save()
            }
            if (b) {
                ToastUtil.successToast(getString(R.string.success))
            } else {
                ToastUtil.errorToast(getString(R.string.fail))
            }

        } else if (TextUtils.equals(content, "DELETE") && TextUtils.equals(content1, "DELETE")) {

            // Deletes the stored entry by name, then removes the row from the adapter.
            // currentListPosition must still point at the row the delete icon was tapped on.
            customReticuleModel.deleteLocalCustomReticuleData(
                customReticuleListAdapter.data[customReticuleModel.currentListPosition.value!!].reticuleName.toString()
            )
            customReticuleListAdapter.data.removeAt(customReticuleModel.currentListPosition.value!!)
            customReticuleListAdapter.notifyItemRemoved(customReticuleModel.currentListPosition.value!!)
            // With no saved entries left, the popup closes and the device's settings are loaded
            // instead.
            if (customReticuleListAdapter.data.isNullOrEmpty()) {
                val loading = getString(R.string.loading)
                showLoading(loading)
                mDatabind.baseTitle.setTitle(getString(R.string.custom_reticule_title))
                mReticuleListPopupWindow?.dismiss()
                mDatabind.llCSeekGroup.removeAllViews()
                customReticuleModel.deviceReticuleData()


            } else {
                // If the deleted row was the last one, the position now equals the size and the
                // first entry is loaded. For example, with three entries, deleting index 2 loads
                // index 0, while deleting index 1 loads the entry that moved into index 1.
                if (customReticuleModel.currentListPosition.value!! == customReticuleListAdapter.data.size) {
                    dialogListAction(0)
                    customReticuleModel.currentListPosition.value = 0
                } else {
                    dialogListAction(customReticuleModel.currentListPosition.value!!)

                }

            }
        }
    }

    /**
     * position must be a valid index into the adapter's data.
     */
    private fun dialogListAction(position: Int) {

        val loading = getString(R.string.loading)
        showLoading(loading)
        mDatabind.baseTitle.setTitle(customReticuleListAdapter.data[position].reticuleName)
        customReticuleModel.changeData.value =
            customReticuleListAdapter.data[position].reticuleName
        // Removes every marker and row before the model loads the named entry, so the reloaded C
        // values start from an empty group.
        if (!mDatabind.rulerView.cCrossList.isNullOrEmpty()) {
            for (c in mDatabind.rulerView.cCrossList.toList()) {
                mDatabind.rulerView.outputCCross()
            }
        }
        mDatabind.llCSeekGroup.removeAllViews()
        customReticuleModel.findLocalCustomReticuleData(customReticuleListAdapter.data[position].reticuleName.toString())
        if (mReticuleListPopupWindow?.isShowing == true) {
            mReticuleListPopupWindow?.dismiss()
        }

        // Loading is shown and dismissed within this same call.
        dismissLoading()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the callback registered with DialogUtil so it no longer points at this destroyed
        // activity.
        DialogUtil.setOnDialogConfirmCallBack(null)
    }
}
