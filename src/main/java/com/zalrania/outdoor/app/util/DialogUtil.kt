/*
 * Builds and shows the app's modal dialogs: file naming, delete confirmations, unit-aware entry
 * for reticle and ballistic values, firmware and app update prompts, an album share/delete
 * preview, wheel pickers and a video speed picker. Each method inflates a layout, wires its
 * buttons, sets the window size and calls show(). Results go back through one shared
 * OnDialogConfirm listener, which callers register with setOnDialogConfirmCallBack; the button
 * lambdas read that field when tapped, so the most recently registered listener gets the result. A
 * dialog encodes its outcome in the callback's strings, such as "DELETE"/"CANCEL", "1"/"2" or a
 * type key plus value and unit. "Not remind" buttons store a later timestamp in CacheUtil instead
 * of calling back.
 */
package com.zalrania.outdoor.app.util

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zalrania.outdoor.R
import com.zalrania.outdoor.data.model.bean.CustomReticuleSaveLocalDataBase
import com.zalrania.outdoor.data.model.bean.MyDeviceResponseBean
import com.zalrania.outdoor.data.model.bean.PreferenceSaveFileDataBean
import com.zalrania.outdoor.data.model.bean.UpdateBean
import com.warkiz.widget.IndicatorSeekBar
import com.weigan.loopview.LoopView
import com.weigan.loopview.OnItemSelectedListener
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.litepal.LitePal

/**
 * A singleton holder of dialog builders. Each method creates a new Dialog per call and keeps no
 * reference to it after show(), so the only state carried from one call to the next is the shared
 * listener field.
 */
object DialogUtil {

    /**
     * The listener these dialogs report to. Click lambdas read this field at tap time rather than
     * capturing it when the dialog is built. Registering a new listener while a dialog is open
     * therefore redirects that dialog's result, and onConfirmClick relies on this by swapping it
     * after showing deleteDialog.
     */
    private var mOnDialogConfirm: OnDialogConfirm? = null

    /**
     * Replaces the shared listener. Every dialog that uses the field calls it through a null check
     * or safe call, so passing null silences their callbacks without any crash.
     */
    fun setOnDialogConfirmCallBack(onDialogConfirm: OnDialogConfirm?) {
        this.mOnDialogConfirm = onDialogConfirm
    }

    /**
     * Preference 模块下的参数保存
     */
    fun preferenceSaveFile(context: Context) {
        // Name prompt for saving Preference parameters. The typed name goes to the listener with
        // an empty second argument, and this method does no duplicate-name check of its own.
        val dialog = Dialog(context, R.style.NormalDialogStyle)
        val view = View.inflate(
            context,
            R.layout.dialog_preference_save_file, null
        )
        val etFileName = view.findViewById<EditText>(R.id.etFileName)
        val tvHint = view.findViewById<TextView>(R.id.tvHint)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)

        //禁止输入空格
        etFileName.filters = arrayOf(
            InputFilter { source, start, end, dest, dstart, dend ->
                if (" " == source) {
                    // The filter drops an insertion only when its whole source is a single space,
                    // which is the case for one typed space. A paste such as "a b" arrives as one
                    // source and keeps its space. Returning "" discards the input, while returning
                    // null keeps it unchanged.
                    return@InputFilter ""
                }
                null
            })
        // PreferenceSaveFileTextWatcher receives the confirm button and hint view so it can react
        // to each edit. Any validation of the name as it is typed lives in that watcher, not in
        // this method.
        etFileName.addTextChangedListener(
            PreferenceSaveFileTextWatcher(
                tvConfirm,
                context,
                tvHint
            )
        )

        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        // The current text is reported to the listener, but no dismiss() is called here, so the
        // dialog stays on screen after the callback returns.
        tvConfirm.setOnClickListener {
            if (mOnDialogConfirm != null) {
                mOnDialogConfirm?.onConfirmCallback(etFileName.text.toString(), "")
            }
        }

        // Content is set before the window attributes are edited and before show() is called.
        // Every builder in this object ends with this same sequence.
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true) //点击空白处可取消

        val window = dialog.window

        // The window is forced non-null because Dialog creates its window in its constructor.
        // MATCH_PARENT width spans the screen, WRAP_CONTENT height follows the content, and CENTER
        // places it mid-screen. The edited attributes take effect only once they are assigned back
        // to window.attributes.
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.attributes = lp
        dialog.show()
    }

    /**
     * 相册删除文件
     */
    fun deleteAlbumDialog(context: Context) {
        // Plain confirmation for album deletion. Confirm reports two empty strings, so the
        // listener only learns that it was confirmed. Cancel, an outside tap or the back key
        // produce no callback.
        val dialog = Dialog(context, R.style.NormalDialogStyle)
        val view = View.inflate(
            context,
            R.layout.dialog_album_delete, null
        )
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        tvConfirm.setOnClickListener {
            mOnDialogConfirm?.onConfirmCallback("", "")
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true) //点击空白处可取消

        val window = dialog.window
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.attributes = lp
        dialog.show()
    }

    /**
     * 自定义准星模块
     */
    fun customReticuleYdAndMDialog(context: Context, text: String) {
        // Holds the unit currently highlighted: 1 for Yd, 2 for M. The click lambdas capture this
        // local var, so the toggles and the confirm handler all read and update the same value.
        var selectYdAndM = 0//选择Yd还是M 1-Yd;2-M
        val dialog = Dialog(context, R.style.NormalDialogStyle)
        val view = View.inflate(
            context,
            R.layout.dialog_yd_and_m, null
        )
        val etValue = view.findViewById<EditText>(R.id.etValue)
        val tvYd = view.findViewById<TextView>(R.id.tvYd)
        val tvM = view.findViewById<TextView>(R.id.tvM)
        val tvHint = view.findViewById<TextView>(R.id.tvHint)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)

        // The incoming text sets the starting unit. If it contains the localized Yd label, that
        // label is stripped and Yd is highlighted. Any other text is treated as metres and the
        // localized M label is stripped instead. For example, 100 followed by the M label opens in
        // M mode with 100 in the field.
        if (text.contains(context.getString(R.string.custom_reticule_yd))) {
            selectYdAndM = 1//Yd
            etValue.setText(text.replace(context.getString(R.string.custom_reticule_yd), ""))
            tvYd.setBackgroundResource(R.drawable.bg_b42424_radius_5)
            tvYd.setTextColor(context.resources.getColor(R.color.white))
            tvM.setBackgroundResource(R.drawable.bg_stroke_3c3c43_radius_5)
            tvM.setTextColor(context.resources.getColor(R.color.custom_reticule_unit_text_color_default))//未选中
        } else {
            selectYdAndM = 2//M
            etValue.setText(text.replace(context.getString(R.string.custom_reticule_m), ""))
            tvYd.setBackgroundResource(R.drawable.bg_stroke_3c3c43_radius_5)
            tvYd.setTextColor(context.resources.getColor(R.color.custom_reticule_unit_text_color_default))//未选中
            tvM.setBackgroundResource(R.drawable.bg_b42424_radius_5)
            tvM.setTextColor(context.resources.getColor(R.color.white))
        }

        //Yd
        tvYd.setOnClickListener {
            // Tapping the unit that is already selected returns at once, so the value is never
            // converted twice in the same direction.
            if (selectYdAndM == 1) return@setOnClickListener
            selectYdAndM = 1
            tvYd.setBackgroundResource(R.drawable.bg_b42424_radius_5)
            tvYd.setTextColor(context.resources.getColor(R.color.white))
            tvM.setBackgroundResource(R.drawable.bg_stroke_3c3c43_radius_5)
            tvM.setTextColor(context.resources.getColor(R.color.custom_reticule_unit_text_color_default))//未选中
            // Switching to Yd treats the field as metres and divides by 0.9144, the metres in one
            // yard, rounding up to a whole number. Example: 100 m gives 109.36…, which is shown as
            // 110. An empty field is skipped because BigDecimal throws NumberFormatException on an
            // empty string.
            if (!TextUtils.isEmpty(etValue.text.toString())) {
                val termOne = BigDecimal(etValue.text.toString())
                val result: BigDecimal = termOne.divide(BigDecimal("0.9144"), 0, BigDecimal.ROUND_UP)
                etValue.setText(result.toString())
            }
        }
        //m
        tvM.setOnClickListener {
            if (selectYdAndM == 2) return@setOnClickListener
            selectYdAndM = 2
            tvYd.setBackgroundResource(R.drawable.bg_stroke_3c3c43_radius_5)
            tvYd.setTextColor(context.resources.getColor(R.color.custom_reticule_unit_text_color_default))//未选中
            tvM.setBackgroundResource(R.drawable.bg_b42424_radius_5)
            tvM.setTextColor(context.resources.getColor(R.color.white))
            // Switching to M multiplies by 0.9144 and truncates to two decimals. Example: 110 yd
            // gives 100.584, which is shown as 100.58. A round trip starting at 100 m therefore
            // ends at 100.58 m, because each direction rounds.
            if (!TextUtils.isEmpty(etValue.text.toString())) {
                val termOne = BigDecimal(etValue.text.toString())
                val result: BigDecimal = termOne.multiply(BigDecimal("0.9144")).setScale(
                    2,
                    BigDecimal.ROUND_DOWN
                )
                etValue.setText(result.toString())
            }
        }

        //禁止输入特殊字符串
        etValue.filters = arrayOf(
            InputFilter { source, start, end, dest, dstart, dend ->
                val regEx =
                    "[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？_-]"
                // A source is rejected if it is a single space or contains any listed ASCII or
                // full-width punctuation, including the hyphen. The ASCII period is not in the
                // list, so decimals can still be typed, and letters also pass this filter. The
                // pattern is compiled again on every insertion.
                val p: Pattern = Pattern.compile(regEx)
                val m: Matcher = p.matcher(source.toString())
                if (" " == source || m.find()) {
                    return@InputFilter ""
                }
                null
            })
        // The watcher receives the field, the confirm button and the hint so it can update them as
        // the value changes. Its rules are defined in DialogUtilCustomReticuleYdAndMTextWatcher.
        etValue.addTextChangedListener(
            DialogUtilCustomReticuleYdAndMTextWatcher(
                etValue,
                tvConfirm,
                context,
                tvHint
            )
        )

        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        tvConfirm.setOnClickListener {
            // An empty field at confirm time shows the input-required hint and greys out and
            // disables confirm instead of closing. The listener therefore never receives an empty
            // value from this dialog.
            if (TextUtils.isEmpty(etValue.text)) {
                tvHint.visibility = View.VISIBLE
                tvHint.text = context.getString(R.string.dialog_input)
                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                tvConfirm.isEnabled = false
                return@setOnClickListener
            }
            if (mOnDialogConfirm != null) {
                // The unit is sent as the visible label text of the selected button, not as the
                // 1/2 code. The listener therefore receives whatever Yd or M string the layout
                // displays.
                if (selectYdAndM == 1) {
                    mOnDialogConfirm?.onConfirmCallback(etValue.text.toString(), tvYd.text.toString())
                } else {
                    mOnDialogConfirm?.onConfirmCallback(etValue.text.toString(), tvM.text.toString())
                }
            }
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true) //点击空白处可取消

        val window = dialog.window

        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.attributes = lp
        dialog.show()
    }


    /**
     * 设备升级弹窗提醒
     */
    fun deviceUpdate(context: Context, version: String, deviceModel: String? = "", isRetry: Boolean) {
        // Firmware update prompt for a local device. The title joins deviceModel with the notice
        // string formatted with version. isRetry switches to the failed-send image and retry
        // label, but both variants report the same "localDeviceUpdate" key on confirm.
        val dialog = Dialog(context, R.style.NormalDialogStyle)
        val view = View.inflate(
            context,
            R.layout.dialog_app_and_device_update, null
        )
        val ivPhoto = view.findViewById<ImageView>(R.id.ivPhoto)
        val ivClose = view.findViewById<ImageView>(R.id.ivClose)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvHint = view.findViewById<TextView>(R.id.tvHint)
        val tvNotRemind = view.findViewById<TextView>(R.id.tvNotRemind)
        val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)

        tvTitle.text =
            "$deviceModel ${context.resources.getString(R.string.device_update_notice_tab, version)}"
        if (isRetry) {//重试
            ivPhoto.setImageResource(R.mipmap.ic_update_device_server_send_fail)
            tvConfirm.text = context.resources.getString(R.string.device_detail_download_firmware_fail_re)
        } else {
            ivPhoto.setImageResource(R.mipmap.ic_update_device_server_send)
            tvConfirm.text = context.resources.getString(R.string.preference_dialog_update_text)
        }

        ivClose.setOnClickListener {
            dialog.dismiss()
        }

        tvConfirm.setOnClickListener {
            if (mOnDialogConfirm != null) {
                mOnDialogConfirm?.onConfirmCallback("localDeviceUpdate", "")
            }
            dialog.dismiss()
        }

        tvNotRemind.setOnClickListener {
            // Not remind computes a later timestamp from the current time through
            // DatetimeUtil.addDateMonthToDate with an amount of 1, then stores its milliseconds
            // via CacheUtil. A null result stores nothing, yet the dialog still closes. The
            // listener is never called on this path.
            val tom = DatetimeUtil.addDateMonthToDate(Calendar.getInstance().time, 1)
            tom?.let { time ->
                CacheUtil.setDeviceUpdateLocalTime(time.time)
            }
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true) //点击空白处可取消
        val window = dialog.window
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.attributes = lp
        dialog.show()
    }

    /**
     * 设备支持单个或多个升级包弹窗提醒
     */
    fun deviceUpdateServerMultiple(
        context: Context,
        type: Int,//1-单升级包；2-多升级包
        bean: MyDeviceResponseBean? = null
    ) {
        // One layout serves two cases chosen by type. Type 1 fills the title and description from
        // bean; type 2 hides the title and turns the hint into a bold, centred 17sp message. Any
        // other type keeps the layout's default texts, and its confirm and not-remind taps only
        // dismiss because neither when below has a branch for it.
        val dialog = Dialog(context, R.style.NormalDialogStyle)
        val view = View.inflate(
            context,
            R.layout.dialog_app_and_device_update, null
        )
        val ivPhoto = view.findViewById<ImageView>(R.id.ivPhoto)
        val ivClose = view.findViewById<ImageView>(R.id.ivClose)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvHint = view.findViewById<TextView>(R.id.tvHint)
        val tvNotRemind = view.findViewById<TextView>(R.id.tvNotRemind)
        val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)

        ivPhoto.setImageResource(R.mipmap.ic_update_device_server_download)
        when (type) {
            1 -> {
                // With type 1 and a null bean, the title and hint keep their layout defaults and
                // only the button label is set.
                bean?.let {
                    tvTitle.text =
                        "${it.equipmentName} ${context.resources.getString(R.string.dialog_device_update, it.version)}"
                    tvHint.text = it.upgradeDescription
                }
                tvConfirm.text = context.resources.getString(R.string.device_detail_download_new)
            }
            2 -> {
                tvTitle.visibility = View.GONE
                tvConfirm.text = context.resources.getString(R.string.preference_dialog_confirm_text_leave)
                tvHint.text = context.resources.getString(R.string.preference_dialog_confirm_text_msg)
                tvHint.setTextColor(context.resources.getColor(R.color.device_update_text_color))
                tvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                tvHint.setTypeface(null, Typeface.BOLD)
                tvHint.gravity = Gravity.CENTER
            }
        }

        ivClose.setOnClickListener {
            dialog.dismiss()
        }

        tvConfirm.setOnClickListener {
            // The key sent on confirm separates the single-package case from the multiple-package
            // case, so one listener can serve both.
            when (type) {
                1 -> mOnDialogConfirm?.onConfirmCallback("ServerDownloadSingle", "")
                2 -> mOnDialogConfirm?.onConfirmCallback("ServerDownloadMultiple", "")
            }
            dialog.dismiss()
        }

        tvNotRemind.setOnClickListener {
            // Each type writes its own CacheUtil timestamp, so silencing the single-package prompt
            // does not silence the multiple-package prompt, and the reverse.
            val tom = DatetimeUtil.addDateMonthToDate(Calendar.getInstance().time, 1)
            tom?.let { time ->
                when (type) {
                    1 -> CacheUtil.setDeviceServerSingleTime(time.time)
                    2 -> CacheUtil.setDeviceServerMultipleTime(time.time)
                }
            }
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true) //点击空白处可取消
        val window = dialog.window
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.attributes = lp
        dialog.show()
    }

    /**
     * 设备固件下载本地成功提醒
     */
    fun deviceServerDownloadSuccess(context: Context, localDeviceName: String) {
        val dialog = Dialog(context, R.style.NormalDialogStyle)
        val view = View.inflate(
            context,
            R.layout.dialog_app_and_device_update, null
        )
        val ivPhoto = view.findViewById<ImageView>(R.id.ivPhoto)
        val ivClose = view.findViewById<ImageView>(R.id.ivClose)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvHint = view.findViewById<TextView>(R.id.tvHint)
        val tvNotRemind = view.findViewById<TextView>(R.id.tvNotRemind)
        val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)

        // The device name is wrapped in a font tag so that Html.fromHtml renders it in the accent
        // colour inside the formatted notice string.
        val deviceNameHtml = "<font color='#B42424'>$localDeviceName</font>"
        ivPhoto.setImageResource(R.mipmap.ic_update_device_server_download_success)
        tvHint.text = Html.fromHtml(
            context.resources.getString(
                R.string.device_download_success_notice,
                deviceNameHtml
            )
        )
        tvTitle.visibility = View.GONE
        tvConfirm.text = context.resources.getString(R.string.preference_dialog_continue_text)
        tvHint.setTextColor(context.resources.getColor(R.color.device_update_text_color))
        tvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        tvHint.setTypeface(null, Typeface.BOLD)
        tvHint.gravity = Gravity.CENTER

        ivClose.setOnClickListener {
            dialog.dismiss()
        }

        // Continue reports "ServerDownloadSingleSuccess". Not remind stores its own timestamp
        // through setLocalDownloadSuccessTime, kept apart from the update prompts' timestamps.
        tvConfirm.setOnClickListener {
            mOnDialogConfirm?.onConfirmCallback("ServerDownloadSingleSuccess", "")
            dialog.dismiss()
        }

        tvNotRemind.setOnClickListener {
            val tom = DatetimeUtil.addDateMonthToDate(Calendar.getInstance().time, 1)
            tom?.let { time ->
                CacheUtil.setLocalDownloadSuccessTime(time.time)
            }
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true) //点击空白处可取消
        val window = dialog.window
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.attributes = lp
        dialog.show()
    }

    /**
     * Custom Reticule模块下的保存参数到本地
     */
    fun saveCustomReticuleLocal(context: Context) {
        // Name prompt for storing a custom reticle locally. Confirm starts disabled, and nothing
        // in this method re-enables it; that is left to the attached
        // SaveCustomReticuleLocalTextWatcher.
        val dialog = Dialog(context, R.style.NormalDialogStyle)
        val view = View.inflate(
            context,
            R.layout.dialog_preference_save_file, null
        )
        val etFileName = view.findViewById<EditText>(R.id.etFileName)
        val tvHint = view.findViewById<TextView>(R.id.tvHint)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)

        tvConfirm.isEnabled = false
        //开头禁止输入空格
        etFileName.filters = arrayOf(
            InputFilter { source, start, end, dest, dstart, dend ->
                if (" " == source && etFileName.text.toString().length <= 1) {
                    // etFileName.text holds the content before the insertion, so a space is
                    // dropped while the field holds at most one character. Example: on an empty
                    // field a space is rejected; after typing "a" a space is still rejected; after
                    // "ab" it is accepted.
                    return@InputFilter ""
                }
                null
            })
        etFileName.addTextChangedListener(
            SaveCustomReticuleLocalTextWatcher(
                tvConfirm,
                context,
                tvHint
            )
        )

        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        tvConfirm.setOnClickListener {
            //已被占用
            val saveFileDataBaseList = LitePal.where("reticuleName = ? ", etFileName.text.toString())
                .find(CustomReticuleSaveLocalDataBase::class.java)
            // The LitePal query matches reticuleName exactly against the typed text. If any row
            // exists the name is taken: the hint shows the occupied message, confirm is greyed out
            // and disabled, and the dialog stays open. Only an unused name reaches the listener
            // and closes the dialog.
            if (saveFileDataBaseList.isNotEmpty()) {
                tvHint.visibility = View.VISIBLE
                tvHint.text = context.getString(R.string.dialog_msg_named_occupation)
                tvHint.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_other_color))
                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                tvConfirm.isEnabled = false
                return@setOnClickListener
            }
            if (mOnDialogConfirm != null) {
                mOnDialogConfirm?.onConfirmCallback(etFileName.text.toString(), "")
            }
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true) //点击空白处可取消

        val window = dialog.window

        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.attributes = lp
        dialog.show()
    }

    /**
     * Album模块下的分享和删除视频和图片
     */
    fun shareAndDeleteDialog(context: Context, filePath: String, fileGroup: String) {
        // Preview for an album item with share and delete actions. Share reports "1" plus the
        // path, and delete reports "2" plus the path and fileGroup. The sharing or deleting itself
        // is left to the listener.
        val dialog = Dialog(context, R.style.NormalDialogStyle)
        val view = View.inflate(
            context,
            R.layout.dialog_album_share_delete, null
        )
        val cdPhotoAndVideo = view.findViewById<CardView>(R.id.cdPhotoAndVideo)
        val ivPhoto = view.findViewById<ImageView>(R.id.ivPhoto)
        val vVideo = view.findViewById<VideoView>(R.id.vVideo)
        val clShare = view.findViewById<ConstraintLayout>(R.id.clShare)//分享
        val clDelete = view.findViewById<ConstraintLayout>(R.id.clDelete)//删除
        val llEmpty = view.findViewById<LinearLayout>(R.id.llEmpty)//空白处

        //高度为屏幕一半
        var cardViewParams = cdPhotoAndVideo.layoutParams
        // The preview card is fixed to half the screen height in pixels, read from displayMetrics
        // when the dialog is built. Integer division drops any odd pixel.
        cardViewParams.height = context.resources.displayMetrics.heightPixels / 2
        cdPhotoAndVideo.layoutParams = cardViewParams

        // The media type is chosen by a case-sensitive substring test. A path containing ".mp4"
        // plays in the VideoView, which starts at once. Any other path is loaded as an image
        // through GlideUtil with a corner value of 14.
        if (filePath.contains(".mp4")) {
            ivPhoto.visibility = View.GONE
            vVideo.visibility = View.VISIBLE
            //初始化视频
            vVideo.setVideoPath(filePath)
            vVideo.start()
        } else {
            ivPhoto.visibility = View.VISIBLE
            vVideo.visibility = View.GONE
            //加载图片
            GlideUtil.roundCornImageUrl(context, ivPhoto, filePath, 14)
        }

        // llEmpty is the blank area of the full-width layout, so a tap there dismisses the dialog
        // just as a touch outside the window would.
        llEmpty.setOnClickListener {
            dialog.dismiss()
        }

        clShare.setOnClickListener {
            mOnDialogConfirm?.onConfirmCallback("1", filePath)
            dialog.dismiss()
        }

        clDelete.setOnClickListener {
            mOnDialogConfirm?.onConfirmCallback("2", filePath, fileGroup)
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true) //点击空白处可取消
        val window = dialog.window
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.attributes = lp
        dialog.show()
    }

    /**
     *  保存参数设置到本地
     */
    fun saveParamsSettingLocal(context: Context, type: String) {
        // Same flow as saveCustomReticuleLocal, but it checks the fileName column of
        // PreferenceSaveFileDataBean. It forwards the caller's type string as the second callback
        // argument, so one listener can tell which settings group is being saved.
        val dialog = Dialog(context, R.style.NormalDialogStyle)
        val view = View.inflate(
            context,
            R.layout.dialog_preference_save_file, null
        )
        val etFileName = view.findViewById<EditText>(R.id.etFileName)
        val tvHint = view.findViewById<TextView>(R.id.tvHint)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)

        tvConfirm.isEnabled = false
        //开头禁止输入空格
        etFileName.filters = arrayOf(
            InputFilter { source, start, end, dest, dstart, dend ->
                if (" " == source && etFileName.text.toString().length <= 1) {
                    return@InputFilter ""
                }
                null
            })
        etFileName.addTextChangedListener(
            SaveParamsSettingLocalTextWatcher(
                tvConfirm,
                context,
                tvHint
            )
        )

        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        tvConfirm.setOnClickListener {
            //已被占用
            val saveFileDataBaseList = LitePal.where("fileName = ? ", etFileName.text.toString())
                .find(PreferenceSaveFileDataBean::class.java)
            // A duplicate name keeps the dialog open with the occupied hint and a disabled
            // confirm. The lookup is an exact match on the typed text, so a name that differs only
            // by a trailing space counts as new.
            if (saveFileDataBaseList.isNotEmpty()) {
                tvHint.visibility = View.VISIBLE
                tvHint.text = context.getString(R.string.dialog_msg_named_occupation)
                tvHint.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_other_color))
                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                tvConfirm.isEnabled = false
                return@setOnClickListener
            }
            if (mOnDialogConfirm != null) {
                mOnDialogConfirm?.onConfirmCallback(etFileName.text.toString(), type)
            }
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true) //点击空白处可取消

        val window = dialog.window

        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.attributes = lp
        dialog.show()
    }

    /**
     * 删除基本Dialog弹窗
     */
    fun deleteDialog(context: Context, text: String, rightText: String? = null) {
        // Generic two-button confirmation. The title comes from text, and the confirm label comes
        // from rightText when one is given. Confirm reports ("DELETE", "DELETE") and cancel
        // reports ("", "CANCEL"), so callers such as onConfirmClick tell the outcomes apart by the
        // second argument. Closing by an outside touch or the back key sends nothing.
        val dialog = Dialog(context, R.style.NormalDialogStyle)
        val view = View.inflate(
            context,
            R.layout.dialog_album_delete, null
        )
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)

        rightText?.let {
            tvConfirm.text = it
        }
        tvTitle.text = text

        tvCancel.setOnClickListener {
            mOnDialogConfirm?.onConfirmCallback("", "CANCEL")
            dialog.dismiss()
        }
        tvConfirm.setOnClickListener {
            mOnDialogConfirm?.onConfirmCallback("DELETE", "DELETE")
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true) //点击空白处可取消

        val window = dialog.window
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.attributes = lp
        dialog.show()
    }

    /**
     * 准星应用到设备
     */
    fun preferenceApplicationDevice(context: Context, type: Int) {
        // Information-only notice that an apply failed. Type 1 picks the reticle message, type 2
        // the Preference message, and any other value keeps the layout's text. Its button only
        // dismisses, and nothing is sent to the listener.
        val dialog = Dialog(context, R.style.NormalDialogStyle)
        val view = View.inflate(
            context,
            R.layout.dialog_reticule_application_device, null
        )
        val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)
        val tvHint = view.findViewById<TextView>(R.id.tvHint)
        //1-准星;2-Preference 应用提示
        when (type) {
            1 -> {
                tvHint.text = context.resources.getString(R.string.reticule_dialog_title_apply_failed_msg)
            }
            2 -> {
                tvHint.text = context.resources.getString(R.string.preference_dialog_title_apply_failed_msg)
            }
        }

        tvConfirm.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true) //点击空白处可取消
        val window = dialog.window
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.attributes = lp
        dialog.show()
    }


    /**
     * 基础提醒确认Dialog
     */
    fun baseRemindDialog(context: Context, title: String, type: String?) {
        // Single-button notice built on the password-change layout. The listener is called with
        // ("", type) only when type is non-null, so passing null makes this a plain
        // acknowledgement.
        val dialog = Dialog(context, R.style.NormalDialogStyle)
        val view = View.inflate(
            context,
            R.layout.dialog_params_setting_psw_change, null
        )
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)

        tvTitle.text = title

        tvConfirm.setOnClickListener {
            if (type != null) {
                mOnDialogConfirm?.onConfirmCallback("", type)
            }
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true) //点击空白处可取消

        val window = dialog.window
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.attributes = lp
        dialog.show()
    }

    /**
     * 网络异常
     */
    fun baseNetWorkErrorDialog(context: Context, type: String?) {
        // Same single-button layout with the network-error title. Outside touches are ignored, but
        // setCancelable is never turned off, so the back key can still close it without a
        // callback.
        val dialog = Dialog(context, R.style.NormalDialogStyle)
        val view = View.inflate(
            context,
            R.layout.dialog_params_setting_psw_change, null
        )
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)

        tvTitle.text = context.getString(R.string.login_error_network)

        tvConfirm.setOnClickListener {
            if (type != null) {
                mOnDialogConfirm?.onConfirmCallback("", type)
            }
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false) //点击空白处不可取消

        val window = dialog.window
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.attributes = lp
        dialog.show()
    }

    /**
     * 我的设备头像选择
     */
    fun myDeviceIconDialog(context: Context) {
        // Bottom-anchored chooser for the device avatar. The camera option reports "1" and the
        // album option reports "2" as the second argument; cancel just closes.
        val dialog = Dialog(context, R.style.NormalDialogStyle)
        val view = View.inflate(
            context,
            R.layout.dialog_mt_device_icon, null
        )
        val tvPhoto = view.findViewById<TextView>(R.id.tvPhoto)//拍照
        val tvAlbum = view.findViewById<TextView>(R.id.tvAlbum)//相册
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)//取消

        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        tvPhoto.setOnClickListener {
            mOnDialogConfirm?.onConfirmCallback("", "1")
            dialog.dismiss()
        }

        tvAlbum.setOnClickListener {
            mOnDialogConfirm?.onConfirmCallback("", "2")
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true) //点击空白处可取消
        val window = dialog.window
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
        dialog.show()
    }

    /**
     * APP 升级
     */
    fun appUpdate(context: Context, bean: UpdateBean) {
        // App update notice filled from UpdateBean: the name, the ready-to-update string formatted
        // with VersionName, and the ModifyContent text.
        val dialog = Dialog(context, R.style.NormalDialogStyle)
        val view = View.inflate(
            context,
            R.layout.dialog_app_update, null
        )
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvUpdateVersion = view.findViewById<TextView>(R.id.tvVersion)
        val tvUpdateInfo = view.findViewById<TextView>(R.id.tvUpdateInfo)
        val tvNotRemind = view.findViewById<TextView>(R.id.tvNotRemind)
        val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)
        val ivClose = view.findViewById<ImageView>(R.id.ivClose)//关闭按钮
        val llClose = view.findViewById<LinearLayout>(R.id.llClose)//关闭按钮布局

        tvTitle.text = bean.name
        tvUpdateVersion.text = context.resources.getString(R.string.xupdate_lab_ready_update, bean.VersionName)
        tvUpdateInfo.text = bean.ModifyContent

        ivClose.setOnClickListener {
            dialog.dismiss()
        }
        //确认升级
        tvConfirm.setOnClickListener {
            try {
                // Opens the store listing with an ACTION_VIEW intent pinned to the Google Play
                // package through setPackage, so no other app is offered. If no activity can
                // handle it, startActivity throws and the broad catch shows a toast.
                // FLAG_ACTIVITY_NEW_TASK allows the launch even when context is not an Activity.
                // The dialog closes either way.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.zalrania.outdoor")
                intent.setPackage("com.android.vending")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } catch (e: Exception) {
                ToastUtil.infoToast("Please install Google Play")
            }
            dialog.dismiss()
        }
        //不在提醒
        tvNotRemind.setOnClickListener {
            // Postpones the app update reminder by storing the timestamp computed from the current
            // time. A null result skips the store but still dismisses the dialog.
            val tom = DatetimeUtil.addDateMonthToDate(Calendar.getInstance().time, 1)
            tom?.let { time ->
                CacheUtil.setAppUpdateNoticeTime(time.time)
            }
            dialog.dismiss()
        }

        // updateStatus 0 is an optional update with a close button and outside-tap dismiss. Any
        // other value hides the close and not-remind buttons and cannot be cancelled.
        when (bean.UpdateStatus) {
            //非强制更新
            0 -> {
                llClose.visibility = View.VISIBLE
                dialog.setCanceledOnTouchOutside(true) //点击空白处可取消
            }
            else -> {
                //强制更新
                llClose.visibility = View.GONE
                tvNotRemind.visibility = View.GONE
                dialog.setCanceledOnTouchOutside(false) //点击空白处不可取消
                // setCancelable(false) also blocks the back key. With the close row and not-remind
                // hidden, the confirm button is then the only way to close a forced update dialog,
                // and it always dismisses after trying to open the store.
                dialog.setCancelable(false)
            }
        }

        dialog.setContentView(view)

        val window = dialog.window
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.attributes = lp
        dialog.show()
    }

    /**
     * bc参数
     */
    fun bcDialog(context: Context, type: String, value: String) {
        // Numeric entry for the ballistic parameter named by type. selectUnit becomes 1 for the
        // first unit button or 2 for the second in every type that has units. It stays -1 for
        // Coefficient, Humidity and any type not handled below.
        var selectUnit = -1//选择单位 1-第一个;2-第二个
        val dialog = Dialog(context, R.style.NormalDialogStyle)
        val view = View.inflate(
            context,
            R.layout.dialog_bc, null
        )
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val etValue = view.findViewById<EditText>(R.id.etValue)
        val tvUnit = view.findViewById<TextView>(R.id.tvUnit)
        val tvUnit2 = view.findViewById<TextView>(R.id.tvUnit2)
        val tvHint = view.findViewById<TextView>(R.id.tvHint)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)
        // These flags ignore repeat taps on the same unit button. Both start false, so the first
        // tap on either button runs its branch even if that unit is already highlighted. Trace:
        // opened in ft/s, a tap on ft/s runs and sets flag 1; a second tap on ft/s is ignored; a
        // tap on m/s clears flag 1, runs and sets flag 2; a tap on ft/s then runs again.
        var isUnit1Click = false//单位1
        var isUnit2Click = false//单位2

        // Each type sets the title, the min/max hint, the unit labels and the starting unit, then
        // strips the unit suffix from value before placing it in the field. Example:
        // MuzzleVelocity with "2800ft/s" selects ft/s, hints 200 to 6561 and shows 2800. A value
        // without the first unit's text falls into the second unit's branch.
        when (type) {
            "Coefficient" -> {
                tvTitle.text = context.resources.getString(R.string.bc_ballistic_coefficient)
                tvHint.text = context.resources.getString(R.string.bc_min_value, "0.001") + context.resources.getString(
                    R.string.bc_max_value,
                    "2.0"
                )
                tvUnit.visibility = View.GONE
                tvUnit2.visibility = View.GONE
                etValue.setText(value)
            }
            "MuzzleVelocity" -> {
                tvTitle.text = context.resources.getString(R.string.bc_muzzle_velocity)
                tvUnit.visibility = View.VISIBLE
                tvUnit2.visibility = View.VISIBLE
                tvUnit.text = "ft/s"
                tvUnit2.text = "m/s"
                if (value.contains("ft/s")) {
                    //ft/s
                    selectUnit = 1
                    tvHint.text =
                        context.resources.getString(R.string.bc_min_value, "200") + context.resources.getString(
                            R.string.bc_max_value,
                            "6561"
                        )
                    tvUnit.setBackgroundResource(R.drawable.bg_b42424_radius_5)
                    tvUnit.setTextColor(context.resources.getColor(R.color.white))
                    tvUnit2.setBackgroundResource(R.drawable.bg_stroke_3c3c43_radius_5)
                    tvUnit2.setTextColor(context.resources.getColor(R.color.custom_reticule_unit_text_color_default))
                    etValue.setText(value.replace("ft/s",""))
                } else {
                    //m/s
                    selectUnit = 2
                    tvHint.text =
                        context.resources.getString(R.string.bc_min_value, "61") + context.resources.getString(
                            R.string.bc_max_value,
                            "2000"
                        )
                    tvUnit.setBackgroundResource(R.drawable.bg_stroke_3c3c43_radius_5)
                    tvUnit.setTextColor(context.resources.getColor(R.color.custom_reticule_unit_text_color_default))
                    tvUnit2.setBackgroundResource(R.drawable.bg_b42424_radius_5)
                    tvUnit2.setTextColor(context.resources.getColor(R.color.white))
                    etValue.setText(value.replace("m/s",""))
                }
            }
            "BarrelTwist" -> {
                tvTitle.text = context.resources.getString(R.string.bc_barrel_twist)
                tvUnit.visibility = View.VISIBLE
                tvUnit2.visibility = View.VISIBLE
                tvUnit.text = "inch"
                tvUnit2.text = "cm"
                if (value.contains("inch")) {
                    //inch
                    selectUnit = 1
                    tvHint.text =
                        context.resources.getString(R.string.bc_min_value, "3.0") + context.resources.getString(
                            R.string.bc_max_value,
                            "30.0"
                        )
                    tvUnit.setBackgroundResource(R.drawable.bg_b42424_radius_5)
                    tvUnit.setTextColor(context.resources.getColor(R.color.white))
                    tvUnit2.setBackgroundResource(R.drawable.bg_stroke_3c3c43_radius_5)
                    tvUnit2.setTextColor(context.resources.getColor(R.color.custom_reticule_unit_text_color_default))
                    etValue.setText(value.replace("inch",""))
                } else {
                    //cm
                    selectUnit = 2
                    tvHint.text =
                        context.resources.getString(R.string.bc_min_value, "7.62") + context.resources.getString(
                            R.string.bc_max_value,
                            "76.20"
                        )
                    tvUnit.setBackgroundResource(R.drawable.bg_stroke_3c3c43_radius_5)
                    tvUnit.setTextColor(context.resources.getColor(R.color.custom_reticule_unit_text_color_default))
                    tvUnit2.setBackgroundResource(R.drawable.bg_b42424_radius_5)
                    tvUnit2.setTextColor(context.resources.getColor(R.color.white))
                    etValue.setText(value.replace("cm",""))
                }
            }
            "ScopeHeight" -> {
                tvTitle.text = context.resources.getString(R.string.bc_riflescope_height)
                tvUnit.visibility = View.VISIBLE
                tvUnit2.visibility = View.VISIBLE
                tvUnit.text = "inch"
                tvUnit2.text = "mm"
                if (value.contains("inch")) {
                    //inch
                    selectUnit = 1
                    tvHint.text =
                        context.resources.getString(R.string.bc_min_value, "0.00") + context.resources.getString(
                            R.string.bc_max_value,
                            "7.87"
                        )
                    tvUnit.setBackgroundResource(R.drawable.bg_b42424_radius_5)
                    tvUnit.setTextColor(context.resources.getColor(R.color.white))
                    tvUnit2.setBackgroundResource(R.drawable.bg_stroke_3c3c43_radius_5)
                    tvUnit2.setTextColor(context.resources.getColor(R.color.custom_reticule_unit_text_color_default))
                    etValue.setText(value.replace("inch",""))
                } else {
                    //mm
                    selectUnit = 2
                    tvHint.text =
                        context.resources.getString(R.string.bc_min_value, "0") + context.resources.getString(
                            R.string.bc_max_value,
                            "200"
                        )
                    tvUnit.setBackgroundResource(R.drawable.bg_stroke_3c3c43_radius_5)
                    tvUnit.setTextColor(context.resources.getColor(R.color.custom_reticule_unit_text_color_default))
                    tvUnit2.setBackgroundResource(R.drawable.bg_b42424_radius_5)
                    tvUnit2.setTextColor(context.resources.getColor(R.color.white))
                    etValue.setText(value.replace("mm",""))
                }
            }
            "BarometricPressure" -> {
                tvTitle.text = context.resources.getString(R.string.bc_barometric_pressure)
                tvUnit.visibility = View.VISIBLE
                tvUnit2.visibility = View.VISIBLE
                tvUnit.text = "inHg"
                tvUnit2.text = "kPa"
                if (value.contains("inHg")) {
                    //inHg
                    selectUnit = 1
                    tvHint.text =
                        context.resources.getString(R.string.bc_min_value, "16.0") + context.resources.getString(
                            R.string.bc_max_value,
                            "32.0"
                        )
                    tvUnit.setBackgroundResource(R.drawable.bg_b42424_radius_5)
                    tvUnit.setTextColor(context.resources.getColor(R.color.white))
                    tvUnit2.setBackgroundResource(R.drawable.bg_stroke_3c3c43_radius_5)
                    tvUnit2.setTextColor(context.resources.getColor(R.color.custom_reticule_unit_text_color_default))
                    etValue.setText(value.replace("inHg",""))
                } else {
                    //kPa
                    selectUnit = 2
                    tvHint.text =
                        context.resources.getString(R.string.bc_min_value, "54") + context.resources.getString(
                            R.string.bc_max_value,
                            "108"
                        )
                    tvUnit.setBackgroundResource(R.drawable.bg_stroke_3c3c43_radius_5)
                    tvUnit.setTextColor(context.resources.getColor(R.color.custom_reticule_unit_text_color_default))
                    tvUnit2.setBackgroundResource(R.drawable.bg_b42424_radius_5)
                    tvUnit2.setTextColor(context.resources.getColor(R.color.white))
                    etValue.setText(value.replace("kPa",""))
                }
            }
            "Humidity" -> {
                tvTitle.text = context.resources.getString(R.string.bc_relative_humidity)
                tvHint.text = context.resources.getString(R.string.bc_min_value, "0") + context.resources.getString(
                    R.string.bc_max_value,
                    "100"
                )
                tvUnit.visibility = View.GONE
                tvUnit2.visibility = View.GONE
                // The percent sign is removed so that only the number is edited. Humidity never
                // sends a unit back on confirm.
                etValue.setText(value.replace("%",""))
            }
            "BallisticWeight" -> {
                tvTitle.text = context.resources.getString(R.string.bc_bullet_weight)
                tvUnit.visibility = View.VISIBLE
                tvUnit2.visibility = View.VISIBLE
                tvUnit.text = "gr"
                tvUnit2.text = "g"
                if (value.contains("gr")) {
                    //gr
                    selectUnit = 1
                    tvHint.text =
                        context.resources.getString(R.string.bc_min_value, "1") + context.resources.getString(
                            R.string.bc_max_value,
                            "1000"
                        )
                    tvUnit.setBackgroundResource(R.drawable.bg_b42424_radius_5)
                    tvUnit.setTextColor(context.resources.getColor(R.color.white))
                    tvUnit2.setBackgroundResource(R.drawable.bg_stroke_3c3c43_radius_5)
                    tvUnit2.setTextColor(context.resources.getColor(R.color.custom_reticule_unit_text_color_default))
                    etValue.setText(value.replace("gr",""))
                } else {
                    //g
                    selectUnit = 2
                    tvHint.text =
                        context.resources.getString(R.string.bc_min_value, "0.1") + context.resources.getString(
                            R.string.bc_max_value,
                            "64.8"
                        )
                    tvUnit.setBackgroundResource(R.drawable.bg_stroke_3c3c43_radius_5)
                    tvUnit.setTextColor(context.resources.getColor(R.color.custom_reticule_unit_text_color_default))
                    tvUnit2.setBackgroundResource(R.drawable.bg_b42424_radius_5)
                    tvUnit2.setTextColor(context.resources.getColor(R.color.white))
                    etValue.setText(value.replace("g",""))
                }
            }
            "ZeroRange" -> {
                tvTitle.text = context.resources.getString(R.string.bc_zero_range)
                tvUnit.visibility = View.VISIBLE
                tvUnit2.visibility = View.VISIBLE
                tvUnit.text = "yard"
                tvUnit2.text = "m"
                if (value.contains("yard")) {
                    //yard
                    selectUnit = 1
                    tvHint.text =
                        context.resources.getString(R.string.bc_min_value, "1") + context.resources.getString(
                            R.string.bc_max_value,
                            "995"
                        )
                    tvUnit.setBackgroundResource(R.drawable.bg_b42424_radius_5)
                    tvUnit.setTextColor(context.resources.getColor(R.color.white))
                    tvUnit2.setBackgroundResource(R.drawable.bg_stroke_3c3c43_radius_5)
                    tvUnit2.setTextColor(context.resources.getColor(R.color.custom_reticule_unit_text_color_default))
                    etValue.setText(value.replace("yard",""))
                } else {
                    //m
                    selectUnit = 2
                    tvHint.text =
                        context.resources.getString(R.string.bc_min_value, "1") + context.resources.getString(
                            R.string.bc_max_value,
                            "910"
                        )
                    tvUnit.setBackgroundResource(R.drawable.bg_stroke_3c3c43_radius_5)
                    tvUnit.setTextColor(context.resources.getColor(R.color.custom_reticule_unit_text_color_default))
                    tvUnit2.setBackgroundResource(R.drawable.bg_b42424_radius_5)
                    tvUnit2.setTextColor(context.resources.getColor(R.color.white))
                    etValue.setText(value.replace("m",""))
                }
            }
            "Temperature" -> {
                tvTitle.text = context.resources.getString(R.string.bc_temperature)
                tvUnit.visibility = View.VISIBLE
                tvUnit2.visibility = View.VISIBLE
                tvUnit.text = "°F"
                tvUnit2.text = "°C"
                // A bare F also counts as Fahrenheit, matching the "F" the confirm handler sends
                // back, so a value saved from this dialog reopens in the same unit. Both °F and F
                // are stripped from the text.
                if (value.contains("°F") || value.contains("F")) {
                    //°F
                    selectUnit = 1
                    tvHint.text =
                        context.resources.getString(R.string.bc_min_value, "-58") + context.resources.getString(
                            R.string.bc_max_value,
                            "122.0"
                        )
                    tvUnit.setBackgroundResource(R.drawable.bg_b42424_radius_5)
                    tvUnit.setTextColor(context.resources.getColor(R.color.white))
                    tvUnit2.setBackgroundResource(R.drawable.bg_stroke_3c3c43_radius_5)
                    tvUnit2.setTextColor(context.resources.getColor(R.color.custom_reticule_unit_text_color_default))
                    etValue.setText(value.replace("°F","").replace("F",""))
                } else {
                    //°C
                    selectUnit = 2
                    tvHint.text =
                        context.resources.getString(R.string.bc_min_value, "-50") + context.resources.getString(
                            R.string.bc_max_value,
                            "50"
                        )
                    tvUnit.setBackgroundResource(R.drawable.bg_stroke_3c3c43_radius_5)
                    tvUnit.setTextColor(context.resources.getColor(R.color.custom_reticule_unit_text_color_default))
                    tvUnit2.setBackgroundResource(R.drawable.bg_b42424_radius_5)
                    tvUnit2.setTextColor(context.resources.getColor(R.color.white))
                    etValue.setText(value.replace("°C","").replace("C",""))
                }
            }
            "Altitude" -> {
                tvTitle.text = context.resources.getString(R.string.bc_altitude)
                tvUnit.visibility = View.VISIBLE
                tvUnit2.visibility = View.VISIBLE
                tvUnit.text = "ft"
                tvUnit2.text = "m"
                if (value.contains("ft")) {
                    //ft
                    selectUnit = 1
                    tvHint.text =
                        context.resources.getString(R.string.bc_min_value, "0") + context.resources.getString(
                            R.string.bc_max_value,
                            "20000"
                        )
                    tvUnit.setBackgroundResource(R.drawable.bg_b42424_radius_5)
                    tvUnit.setTextColor(context.resources.getColor(R.color.white))
                    tvUnit2.setBackgroundResource(R.drawable.bg_stroke_3c3c43_radius_5)
                    tvUnit2.setTextColor(context.resources.getColor(R.color.custom_reticule_unit_text_color_default))
                    etValue.setText(value.replace("ft",""))
                } else {
                    //m
                    selectUnit = 2
                    tvHint.text =
                        context.resources.getString(R.string.bc_min_value, "0") + context.resources.getString(
                            R.string.bc_max_value,
                            "6095"
                        )
                    tvUnit.setBackgroundResource(R.drawable.bg_stroke_3c3c43_radius_5)
                    tvUnit.setTextColor(context.resources.getColor(R.color.custom_reticule_unit_text_color_default))
                    tvUnit2.setBackgroundResource(R.drawable.bg_b42424_radius_5)
                    tvUnit2.setTextColor(context.resources.getColor(R.color.white))
                    etValue.setText(value.replace("m",""))
                }
            }
        }
        //单位1
        tvUnit.setOnClickListener {
            // Selecting the first unit only changes the highlight, the flags and the hint. Unlike
            // customReticuleYdAndMDialog, the number itself is not converted.
            isUnit2Click = false
            if (!isUnit1Click) {
                isUnit1Click = true
                selectUnit = 1
                tvUnit.setBackgroundResource(R.drawable.bg_b42424_radius_5)
                tvUnit.setTextColor(context.resources.getColor(R.color.white))
                tvUnit2.setBackgroundResource(R.drawable.bg_stroke_3c3c43_radius_5)
                tvUnit2.setTextColor(context.resources.getColor(R.color.custom_reticule_unit_text_color_default))
                // Setting the same text again fires the attached DialogUtilBcDialogTextWatcher, so
                // the value is checked again against the newly selected unit. setText also moves
                // the cursor to the start, which is why the selection is moved to the end
                // afterwards.
                etValue.setText(etValue.text.toString())
                when (type) {
                    "MuzzleVelocity" -> {
                        tvHint.text =
                            context.resources.getString(R.string.bc_min_value, "200") + context.resources.getString(
                                R.string.bc_max_value,
                                "6561"
                            )
                    }
                    "BarrelTwist" -> {
                        tvHint.text =
                            context.resources.getString(R.string.bc_min_value, "3.0") + context.resources.getString(
                                R.string.bc_max_value,
                                "30.0"
                            )
                    }
                    "ScopeHeight" -> {
                        tvHint.text =
                            context.resources.getString(R.string.bc_min_value, "0.00") + context.resources.getString(
                                R.string.bc_max_value,
                                "7.87"
                            )
                    }
                    "BarometricPressure" -> {
                        tvHint.text =
                            context.resources.getString(R.string.bc_min_value, "16.0") + context.resources.getString(
                                R.string.bc_max_value,
                                "32.0"
                            )
                    }
                    "BallisticWeight" -> {
                        tvHint.text =
                            context.resources.getString(R.string.bc_min_value, "1") + context.resources.getString(
                                R.string.bc_max_value,
                                "1000"
                            )
                        // For BallisticWeight an empty field returns early. This only skips the
                        // cursor move, because the highlight, flags and hint are already updated.
                        if (TextUtils.isEmpty(etValue.text.toString())){
                            return@setOnClickListener
                        }
                    }
                    "ZeroRange" -> {
                        tvHint.text =
                            context.resources.getString(R.string.bc_min_value, "1") + context.resources.getString(
                                R.string.bc_max_value,
                                "995"
                            )
                    }
                    "Temperature" -> {
                        tvHint.text =
                            context.resources.getString(R.string.bc_min_value, "-58") + context.resources.getString(
                                R.string.bc_max_value,
                                "122.0"
                            )
                    }
                    "Altitude" -> {
                        tvHint.text =
                            context.resources.getString(R.string.bc_min_value, "0") + context.resources.getString(
                                R.string.bc_max_value,
                                "20000"
                            )
                    }
                }
                if (!TextUtils.isEmpty(etValue.text.toString())) {
                    etValue.setSelection(etValue.text.length)
                }
            }
        }
        //单位2
        tvUnit2.setOnClickListener {
            isUnit1Click = false
            if (!isUnit2Click) {
                isUnit2Click = true
                selectUnit = 2
                tvUnit.setBackgroundResource(R.drawable.bg_stroke_3c3c43_radius_5)
                tvUnit.setTextColor(context.resources.getColor(R.color.custom_reticule_unit_text_color_default))
                tvUnit2.setBackgroundResource(R.drawable.bg_b42424_radius_5)
                tvUnit2.setTextColor(context.resources.getColor(R.color.white))
                etValue.setText(etValue.text.toString())
                when (type) {
                    "MuzzleVelocity" -> {
                        tvHint.text = context.resources.getString(R.string.bc_min_value, "61") + context.resources.getString(
                            R.string.bc_max_value,
                            "2000"
                        )
                    }
                    "BarrelTwist" -> {
                        tvHint.text =
                            context.resources.getString(R.string.bc_min_value, "7.62") + context.resources.getString(
                                R.string.bc_max_value,
                                "76.20"
                            )
                    }
                    "ScopeHeight" -> {
                        tvHint.text = context.resources.getString(R.string.bc_min_value, "0") + context.resources.getString(
                            R.string.bc_max_value,
                            "200"
                        )
                    }
                    "BarometricPressure" -> {
                        tvHint.text = context.resources.getString(R.string.bc_min_value, "54") + context.resources.getString(
                            R.string.bc_max_value,
                            "108"
                        )
                    }
                    "BallisticWeight" -> {
                        tvHint.text = context.resources.getString(R.string.bc_min_value, "0.1") + context.resources.getString(
                            R.string.bc_max_value,
                            "64.8"
                        )
                    }
                    "ZeroRange" -> {
                        tvHint.text = context.resources.getString(R.string.bc_min_value, "1") + context.resources.getString(
                            R.string.bc_max_value,
                            "910"
                        )
                    }
                    "Temperature" -> {
                        tvHint.text = context.resources.getString(R.string.bc_min_value, "-50") + context.resources.getString(
                            R.string.bc_max_value,
                            "50"
                        )
                    }
                    "Altitude" -> {
                        tvHint.text = context.resources.getString(R.string.bc_min_value, "0") + context.resources.getString(
                            R.string.bc_max_value,
                            "6095"
                        )
                    }
                }
                if (!TextUtils.isEmpty(etValue.text.toString())) {
                    etValue.setSelection(etValue.text.length)
                }
            }
        }

        //禁止输入特殊字符串，并限制整数位和小数位
        if (TextUtils.equals(type, "Coefficient")) {
            // The two numbers passed to setPricePointWithInteger differ by type and line up with
            // the hinted ranges, for example 3 and 1 here against 0.001 to 2.0. The added filter
            // rejects a single space, the listed punctuation and ASCII letters.
            ResourceHelper.setPricePointWithInteger(
                etValue, 3, 1,
                InputFilter { source, start, end, dest, dstart, dend ->
                    val regEx =
                        "[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？_-a-zA-Z]"
                    val p: Pattern = Pattern.compile(regEx)
                    val m: Matcher = p.matcher(source.toString())
                    if (" " == source || m.find()) {
                        return@InputFilter ""
                    }
                    null
                })
        } else if (TextUtils.equals(type, "BallisticWeight")) {
            ResourceHelper.setPricePointWithInteger(
                etValue, 1, 4,
                InputFilter { source, start, end, dest, dstart, dend ->
                    val regEx =
                        "[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？_-a-zA-Z]"
                    val p: Pattern = Pattern.compile(regEx)
                    val m: Matcher = p.matcher(source.toString())
                    if (" " == source || m.find()) {
                        return@InputFilter ""
                    }
                    null
                })
        } else if (TextUtils.equals(type, "MuzzleVelocity")) {
            ResourceHelper.setPricePointWithInteger(
                etValue, 0, 4,
                InputFilter { source, start, end, dest, dstart, dend ->
                    val regEx =
                        "[.`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？_-a-zA-Z]"
                    // Patterns that begin with a period, as here and for ZeroRange, Altitude and
                    // Humidity, also block the decimal point, so those values can only be whole
                    // numbers. The remaining types allow a decimal point.
                    val p: Pattern = Pattern.compile(regEx)
                    val m: Matcher = p.matcher(source.toString())
                    if (" " == source || m.find()) {
                        return@InputFilter ""
                    }
                    null
                })
        } else if (TextUtils.equals(type, "ScopeHeight")) {
            ResourceHelper.setPricePointWithInteger(
                etValue, 2, 3,
                InputFilter { source, start, end, dest, dstart, dend ->
                    val regEx =
                        "[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？_-a-zA-Z]"
                    val p: Pattern = Pattern.compile(regEx)
                    val m: Matcher = p.matcher(source.toString())
                    if (" " == source || m.find()) {
                        return@InputFilter ""
                    }
                    null
                })
        } else if (TextUtils.equals(type, "ZeroRange")) {
            ResourceHelper.setPricePointWithInteger(
                etValue, 0, 3,
                InputFilter { source, start, end, dest, dstart, dend ->
                    val regEx =
                        "[.`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？_-a-zA-Z]"
                    val p: Pattern = Pattern.compile(regEx)
                    val m: Matcher = p.matcher(source.toString())
                    if (" " == source || m.find()) {
                        return@InputFilter ""
                    }
                    null
                })
        } else if (TextUtils.equals(type, "BarrelTwist")) {
            ResourceHelper.setPricePointWithInteger(
                etValue, 2, 2,
                InputFilter { source, start, end, dest, dstart, dend ->
                    val regEx =
                        "[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？_-a-zA-Z]"
                    val p: Pattern = Pattern.compile(regEx)
                    val m: Matcher = p.matcher(source.toString())
                    if (" " == source || m.find()) {
                        return@InputFilter ""
                    }
                    null
                })
        }  else if (TextUtils.equals(type, "Temperature")) {
            ResourceHelper.setPricePointWithInteger(
                etValue, 1, 3,
                InputFilter { source, start, end, dest, dstart, dend ->
                    val regEx =
                        "[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？_a-zA-Z]"
                    // Unlike the other patterns, this one has no "_-" before the letter ranges and
                    // no ASCII hyphen anywhere in its class. A minus sign therefore passes this
                    // filter, which the negative lower bounds of -58 and -50 require.
                    val p: Pattern = Pattern.compile(regEx)
                    val m: Matcher = p.matcher(source.toString())
                    if (" " == source || m.find()) {
                        return@InputFilter ""
                    }
                    null
                })
        }else if (TextUtils.equals(type, "Altitude")) {
            ResourceHelper.setPricePointWithInteger(
                etValue, 0, 5,
                InputFilter { source, start, end, dest, dstart, dend ->
                    val regEx =
                        "[.`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？_-a-zA-Z]"
                    val p: Pattern = Pattern.compile(regEx)
                    val m: Matcher = p.matcher(source.toString())
                    if (" " == source || m.find()) {
                        return@InputFilter ""
                    }
                    null
                })
        }else if (TextUtils.equals(type, "BarometricPressure")) {
            ResourceHelper.setPricePointWithInteger(
                etValue, 2, 3,
                InputFilter { source, start, end, dest, dstart, dend ->
                    val regEx =
                        "[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？_-a-zA-Z]"
                    val p: Pattern = Pattern.compile(regEx)
                    val m: Matcher = p.matcher(source.toString())
                    if (" " == source || m.find()) {
                        return@InputFilter ""
                    }
                    null
                })
        }else if (TextUtils.equals(type, "Humidity")) {
            ResourceHelper.setPricePointWithInteger(
                etValue, 0, 3,
                InputFilter { source, start, end, dest, dstart, dend ->
                    val regEx =
                        "[.`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？_-a-zA-Z]"
                    val p: Pattern = Pattern.compile(regEx)
                    val m: Matcher = p.matcher(source.toString())
                    if (" " == source || m.find()) {
                        return@InputFilter ""
                    }
                    null
                })
        }
        //当前所选单位随单位切换实时读取
        etValue.addTextChangedListener(
            DialogUtilBcDialogTextWatcher(
                etValue,
                type,
                tvConfirm,
                context
            ) { selectUnit }
        )

        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        tvConfirm.setOnClickListener {
            // An empty field shows the input-required hint, disables confirm and keeps the dialog
            // open. No range check is made here; only emptiness is tested.
            if (TextUtils.isEmpty(etValue.text)) {
                tvHint.visibility = View.VISIBLE
                tvHint.text = context.getString(R.string.dialog_input)
                tvConfirm.setTextColor(context.resources.getColor(R.color.dialog_base_confirm_font_color))
                tvConfirm.isEnabled = false
                return@setOnClickListener
            }
            if (mOnDialogConfirm != null) {
                // The listener receives the type key, the raw text and, for unit types, a plain
                // ASCII unit chosen from selectUnit. Temperature sends F or C without the degree
                // sign. Coefficient and Humidity omit the third argument, so it takes the
                // interface default.
                when (type) {
                    "Coefficient" -> {
                        mOnDialogConfirm?.onConfirmCallback(type, etValue.text.toString())
                    }
                    "MuzzleVelocity" -> {
                        mOnDialogConfirm?.onConfirmCallback(type, etValue.text.toString(),if (selectUnit == 1) "ft/s" else "m/s")
                    }
                    "BarrelTwist" -> {
                        mOnDialogConfirm?.onConfirmCallback(type, etValue.text.toString(),if (selectUnit == 1) "inch" else "cm")
                    }
                    "ScopeHeight" -> {
                        mOnDialogConfirm?.onConfirmCallback(type, etValue.text.toString(),if (selectUnit == 1) "inch" else "mm")
                    }
                    "BarometricPressure" -> {
                        mOnDialogConfirm?.onConfirmCallback(type, etValue.text.toString(),if (selectUnit == 1) "inHg" else "kPa")
                    }
                    "Humidity" -> {
                        mOnDialogConfirm?.onConfirmCallback(type, etValue.text.toString())
                    }
                    "BallisticWeight" -> {
                        mOnDialogConfirm?.onConfirmCallback(type, etValue.text.toString(),if (selectUnit == 1) "gr" else "g")
                    }
                    "ZeroRange" -> {
                        mOnDialogConfirm?.onConfirmCallback(type, etValue.text.toString(),if (selectUnit == 1) "yard" else "m")
                    }
                    "Temperature" -> {
                        mOnDialogConfirm?.onConfirmCallback(type, etValue.text.toString(),if (selectUnit == 1) "F" else "C")
                    }
                    "Altitude" -> {
                        mOnDialogConfirm?.onConfirmCallback(type, etValue.text.toString(),if (selectUnit == 1) "ft" else "m")
                    }
                }
            }
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true) //点击空白处可取消

        val window = dialog.window

        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        window.attributes = lp
        dialog.show()
    }

    /**
     * Ballistic Profile
     */
    fun ballisticProfileDialog(context: Context, type: String, gNum: Int, gIndex: Int) {
        // The wheel lists G1 through G followed by gNum. A gNum of 0 or less gives an empty list,
        // because the range 1..gNum is then empty.
        val wheelItemList = ArrayList<String>()
        var selectedItem = ""
        for (mInt in 1..gNum) {
            wheelItemList.add("G" + mInt.toString())
        }

        val dialog = Dialog(context, R.style.bcGDialogStyle)
        val view = View.inflate(
            context,
            R.layout.dialog_bc_profile, null
        )
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val ivCancel = view.findViewById<ImageView>(R.id.ivCancel)//取消
        val ivFinish = view.findViewById<ImageView>(R.id.ivFinish)//完成
        val wheelView = view.findViewById<LoopView>(R.id.wheelView)

        tvTitle.text = context.resources.getString(R.string.bc_ballistic_profile)
        // The items are plain strings, so the index passed to onItemSelected maps straight back
        // into wheelItemList.
        wheelView.run {
            setItems(wheelItemList)
            setOuterTextColor(context.resources.getColor(R.color.wheel_view_text_default_color))
            setCenterTextColor(context.resources.getColor(R.color.wheel_view_text_select_color))
            setDividerColor(context.resources.getColor(R.color.bc_line_color))
            setListener(object : OnItemSelectedListener {
                override fun onItemSelected(index: Int) {
                    // selectedItem follows the wheel, so Finish reports the last item the wheel
                    // reported as selected.
                    selectedItem = wheelItemList[index]
                }
            })
        }

        ivCancel.setOnClickListener {
            dialog.dismiss()
        }

        ivFinish.setOnClickListener {
            mOnDialogConfirm?.onConfirmCallback(type, selectedItem)
            dialog.dismiss()
        }

        // gIndex is 1-based: a gIndex of 3 preselects index 2, which is "G3". selectedItem is set
        // by hand next to setInitPosition, so Finish has a value even if the wheel is never moved.
        // If gIndex falls outside 1..gNum, nothing is preselected and selectedItem keeps its
        // initial value.
        wheelItemList.forEachIndexed { index, s ->
            if (index == gIndex - 1) {
                selectedItem = s
                wheelView.setInitPosition(index)
            }
        }
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true) //点击空白处可取消
        val window = dialog.window
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
        dialog.show()
    }

    /**
     *  ballisticTwistDirection
     */
    fun twistDirectionDialog(context: Context, type: String, direction: String) {
        val wheelItemList = ArrayList<String>()
        var selectedItem = ""
        // The two entries are the localized left and right labels. direction is matched against
        // them as a substring, and if both contain it, the loop leaves the later entry selected.
        wheelItemList.add(context.resources.getString(R.string.bc_left))//left
        wheelItemList.add(context.resources.getString(R.string.bc_right))//right


        // Uses the same profile layout and bottom-anchored style as ballisticProfileDialog.
        val dialog = Dialog(context, R.style.bcGDialogStyle)
        val view = View.inflate(
            context,
            R.layout.dialog_bc_profile, null
        )
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val ivCancel = view.findViewById<ImageView>(R.id.ivCancel)//取消
        val ivFinish = view.findViewById<ImageView>(R.id.ivFinish)//完成
        val wheelView = view.findViewById<LoopView>(R.id.wheelView)

        tvTitle.text = context.resources.getString(R.string.bc_ballistic_profile)
        wheelView.run {
            setItems(wheelItemList)
            setOuterTextColor(context.resources.getColor(R.color.wheel_view_text_default_color))
            setCenterTextColor(context.resources.getColor(R.color.wheel_view_text_select_color))
            setDividerColor(context.resources.getColor(R.color.bc_line_color))
            setListener(object : OnItemSelectedListener {
                override fun onItemSelected(index: Int) {
                    selectedItem = wheelItemList[index]
                }
            })
        }

        ivCancel.setOnClickListener {
            dialog.dismiss()
        }

        ivFinish.setOnClickListener {
            // Reports the caller's type key with the chosen localized label, so the listener
            // receives display text rather than a fixed code.
            mOnDialogConfirm?.onConfirmCallback(type, selectedItem)
            dialog.dismiss()
        }

        wheelItemList.forEachIndexed { index, s ->
            if (s.contains("$direction")) {
                selectedItem = s
                wheelView.setInitPosition(index)
            }
        }
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true) //点击空白处可取消
        val window = dialog.window
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
        dialog.show()
    }

    /**
     * videoEditorSpeedDialog
     */
    fun videoEditorSpeedDialog(context: Context, speed: Int, mOnDialogConfirm: OnDialogConfirm) {
        // Speed picker whose Finish button reports to the listener passed in, not to the shared
        // field. The parameter shadows the property, so setOnDialogConfirmCallBack has no effect
        // on this button.
        val dialog = Dialog(context, R.style.NormalDialogStyle)
        val view = View.inflate(
            context,
            R.layout.dialog_video_speed_layout, null
        )
        val bar = view.findViewById<IndicatorSeekBar>(R.id.videoSpeedSeekBar)
        // The dollar sign is escaped so that Kotlin does not interpolate it, and IndicatorSeekBar
        // receives the literal TICK_TEXT placeholder. The indicator then shows the tick label
        // instead of a number.
        bar.setIndicatorTextFormat("\${TICK_TEXT}")
        val ivCancel = view.findViewById<ImageView>(R.id.ivCancel)//取消
        val ivFinish = view.findViewById<ImageView>(R.id.ivFinish)//完成
        val tvSpeed25 = view.findViewById<TextView>(R.id.tvSpeed25)
        val tvSpeed50 = view.findViewById<TextView>(R.id.tvSpeed50)
        val tvSpeed75 = view.findViewById<TextView>(R.id.tvSpeed75)
        val tvSpeed100 = view.findViewById<TextView>(R.id.tvSpeed100)
        val tvSpeed200 = view.findViewById<TextView>(R.id.tvSpeed200)
        val tvSpeed400 = view.findViewById<TextView>(R.id.tvSpeed400)

        val ivApplyToAll = view.findViewById<ImageView>(R.id.ivApplyToAll)//全部应用
        val tvApplyToAllTitle = view.findViewById<TextView>(R.id.tvApplyToAllTitle)//全部应用文本
        val llApplyToAll = view.findViewById<LinearLayout>(R.id.llApplyToAll)//全部应用文本布局

        ivCancel.setOnClickListener {
            dialog.dismiss()
        }

        // Apply-to-all is handled by DialogUtilConfirmClickListener, which receives everything
        // onConfirmClick needs. That includes this dialog, so it can be closed after a confirmed
        // apply.
        llApplyToAll.setOnClickListener(
            DialogUtilConfirmClickListener(ivApplyToAll, tvApplyToAllTitle, context, mOnDialogConfirm, bar, dialog)
        )

        // The six speed labels are handed to VideoEditorSpeedSeekListener so it can restyle them
        // as the bar moves. The anonymous subclass adds nothing of its own.
        bar.setOnSeekChangeListener(object : VideoEditorSpeedSeekListener(
            tvSpeed25,
            tvSpeed50,
            tvSpeed75,
            tvSpeed100,
            tvSpeed200,
            tvSpeed400,
            context
        ) {})

        // The progress is set after the seek listener is attached, so the listener is already in
        // place when the starting speed is applied.
        bar.setProgress(speed.toFloat())
        ivFinish.setOnClickListener {
            // Finish sends the bar's progress as text with empty second and third arguments.
            // Apply-to-all sends the same progress with "all" as the second argument, which is how
            // the receiver tells the two apart.
            mOnDialogConfirm.onConfirmCallback(bar.progress.toString(), "", "")
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true) //点击空白处可取消
        val window = dialog.window
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
        dialog.show()
    }

    /**
     * The speed dialog's "apply to all" tap (DialogUtilConfirmClickListener): highlights the option
     * and asks for confirmation before sending the speed to every clip.
     */
    fun onConfirmClick(
        ivApplyToAll: ImageView, tvApplyToAllTitle: TextView, context: Context,
        mOnDialogConfirm: OnDialogConfirm, bar: IndicatorSeekBar, dialog: Dialog, v: View
    ) {
        //选中"全部应用"
        ivApplyToAll.setImageResource(R.mipmap.icon_apply_tp_all)
        // The row is highlighted before the question is asked, so the choice stays visible while
        // the confirmation is on screen. A CANCEL reply restores the normal icon and colour.
        tvApplyToAllTitle.setTextColor(ContextCompat.getColor(context, R.color.video_editor_select_color))
        // Reuses deleteDialog as the confirmation step, with the apply-to-all question as the
        // title and the confirm string as its button label.
        DialogUtil.deleteDialog(
            context,
            context.getString(R.string.video_editor_sure_all),
            context.getString(
                R.string.psw_setting_confirm
            )
        )
        // The shared listener is replaced after the confirmation is shown. This works because
        // deleteDialog reads the field only when a button is tapped. The replacement stays
        // registered afterwards, so a screen that depends on its own shared listener has to
        // register it again.
        DialogUtil.setOnDialogConfirmCallBack(object : OnDialogConfirm {
            override fun onConfirmCallback(content: String, content1: String, content2: String?) {
                // Matches deleteDialog's second argument. DELETE forwards the speed with "all" to
                // the speed dialog's own listener and closes the speed dialog; CANCEL only removes
                // the row's highlight.
                if (content1 == "DELETE") {
                    mOnDialogConfirm.onConfirmCallback(bar.progress.toString(), "all", "")
                    dialog.dismiss()
                } else if (content1 == "CANCEL") {
                    //取消选中"全部应用"
                    ivApplyToAll.setImageResource(R.mipmap.icon_apply_tp_all_normal)
                    tvApplyToAllTitle.setTextColor(ContextCompat.getColor(context, R.color.video_editor_apply_to_all_color))
                }
            }
        })
    }

    /**
     * Callback contract for the dialogs here. The meanings of content, content1 and content2 are
     * fixed separately by each dialog, and content2 defaults to an empty string when a dialog
     * passes only two values.
     */
    interface OnDialogConfirm {
        fun onConfirmCallback(content: String, content1: String, content2: String? = "")
    }

}
