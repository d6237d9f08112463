/*
 * Runs a form screen for creating or editing one inquiry record and saving it through
 * InquiryViewModel. The form holds a date, start and end times, a location, a description, up to
 * four species rows with counts, and up to four media attachments. The intent extra "type" drives
 * most branches: 1 starts a blank record and 2 loads an existing one by "id". Buttons in the
 * layout call ProxyClick, which opens the time picker or selection screens. Those screens send
 * their results back through eventViewModel observers. Saving runs clickSave, then updateFile;
 * when local media exist it also runs queryOssAutograph, uploadFile and updateFile again with the
 * uploaded URLs, and ends in inquiryAdd or inquiryEditor.
 */
package com.zalrania.outdoor.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.afollestad.date.dayOfMonth
import com.afollestad.date.month
import com.afollestad.date.year
import com.android.jetpackmvvm.ext.parseState
import com.android.jetpackmvvm.network.NetworkUtil
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.base.BaseActivity
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.init
import com.zalrania.outdoor.app.util.AliOssUtils
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.DatetimeUtil
import com.zalrania.outdoor.app.util.DialogUtil
import com.zalrania.outdoor.app.util.GPSService
import com.zalrania.outdoor.app.util.GPSUtils
import com.zalrania.outdoor.app.util.IGPSCallback
import com.zalrania.outdoor.app.util.SoftHideKeyBoardUtil
import com.zalrania.outdoor.app.util.ToastUtil
import com.zalrania.outdoor.app.weight.pictureSelect.FullyGridLayoutManager
import com.zalrania.outdoor.app.weight.pictureSelect.GlideEngine
import com.zalrania.outdoor.app.weight.recyclerview.SpaceItemDecoration
import com.zalrania.outdoor.data.model.InquiryViewModel
import com.zalrania.outdoor.data.model.bean.InquirySpeciesBean
import com.zalrania.outdoor.data.model.bean.LocalAlbumPlusBean
import com.zalrania.outdoor.databinding.ActivityInquiryDetailBinding
import com.zalrania.outdoor.ui.adapter.GridImageAdapter
import com.zalrania.outdoor.ui.adapter.SelectAnimalAdapter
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
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Registers itself with DialogUtil as the confirm callback so that a confirmed delete dialog
 * reaches onConfirmCallback; onDestroy clears that registration.
 */
class InquiryDetailActivity:BaseActivity<InquiryViewModel, ActivityInquiryDetailBinding>(), DialogUtil.OnDialogConfirm {

    internal val viewModel:InquiryViewModel by viewModels()
    /**
     * Stays -1 until a picker button is pressed. Both initCustomTimePicker and the picker's own
     * callback read it later to choose the range, title, wheel columns and target field.
     */
    private var customTimeType:Int = -1//1、代表日期 2、开始时间 3、结束时间
    /**
     * A new picker is built and assigned here every time one is opened, so the finish and cancel
     * buttons always act on the latest instance.
     */
    private var pvCustomTime:TimePickerView?=null
    /**
     * Created only after the location permission is fully granted, and stopped in onDestroy; it
     * stays null if the permission is never granted.
     */
    private var gpsService:GPSService?=null
    /**
     * Filled by pictureSelectorWhiteStyle during initView. The gallery and preview builders in
     * initRecycleView pass it along unchanged.
     */
    private var selectorStyle: PictureSelectorStyle? = null//图片选择样式
    /**
     * Remembers which species row opened the species selection screen, so the selectSpecies
     * observer knows which row to update when the answer arrives.
     */
    private var speciesCurrentPosition:Int=0
    /**
     * Species rows that are edited in place; clickSave turns this list to JSON. It is lazy, so the
     * first use in initRecycleView creates it.
     */
    internal val selectAnimalAdapter: SelectAnimalAdapter by lazy { SelectAnimalAdapter() }
    /**
     * Attachment grid. It starts with an empty list, and its data is later replaced as a whole by
     * analyticalSelectResults or changed by preview deletes.
     */
    internal val mGridImageAdapter: GridImageAdapter by lazy { GridImageAdapter(this, ArrayList()) }

    /**
     * Turns a GPS fix into an address with GPSUtils.getAddress and writes it into the location
     * field. On failure, the error text is written into the same field.
     */
    private var gpsCallback: IGPSCallback = object : IGPSCallback {
        override fun gpsCallback(location: Location) {
            val address=GPSUtils.getAddress(
                this@InquiryDetailActivity,
                location.latitude,
                location.longitude
            )
            mDatabind.etLocationValue.setText(address)
        }

        override fun failCallBack(error: String) {
            mDatabind.etLocationValue.setText(error)
        }
    }

    /**
     * Bound to the layout as the click target in initView. Each method either sets customTimeType
     * before building the picker, or starts a selection screen whose answer comes back through
     * eventViewModel.
     */
    inner class ProxyClick{
        //选择日期
        fun clickSelectDate(){
            customTimeType=1
            initCustomTimePicker()
        }

        //选择开始时间
        fun clickStartTime(){
            customTimeType=2
            initCustomTimePicker()
        }

        //选择结束时间
        fun clickEndTime(){
            customTimeType=3
            initCustomTimePicker()
        }

        //选择位置
        fun clickLocation(){
            // Passes the current location text, when there is any, so the region screen can show
            // it; the chosen region returns through eventViewModel.selectRegion.
            val intent= Intent(this@InquiryDetailActivity, TypeListSelectActivity::class.java)
            intent.putExtra("type","Region")
            if (!TextUtils.isEmpty(mDatabind.etLocationValue.text.toString())){
                intent.putExtra("Region",mDatabind.etLocationValue.text.toString())
            }
            startActivity(intent)
        }

        //保存
        fun clickSave(){
            // Nothing is checked or copied without a network. The user only gets a reminder dialog
            // and no state changes.
            if (NetworkUtil.isNetworkAvailable(this@InquiryDetailActivity)){
                // Start and end times are required, but the date and location fields are not
                // checked here.
                if (TextUtils.isEmpty(mDatabind.etStartTimeValue.text)
                    ||TextUtils.isEmpty(mDatabind.etEndTimeValue.text)){
                    ToastUtil.infoToast(getString(R.string.input_data_notice))
                    return
                }
                // Every species row must have a name. The first unnamed row stops the save before
                // any ViewModel value is written.
                for (animal in selectAnimalAdapter.data){
                    if (TextUtils.isEmpty(animal.name)){
                        ToastUtil.infoToast(getString(R.string.input_data_notice_animal))
                        return
                    }
                    if (animal.killNum!!.toInt()==0){
                    }
                }
                //保存数据
                viewModel.nowDateValue.value=mDatabind.etDateValue.text.toString()
                // Copies the form fields into the ViewModel's LiveData values, which the add and
                // edit requests then read.
                viewModel.startTimeValue.value=mDatabind.etStartTimeValue.text.toString()
                viewModel.endTimeValue.value=mDatabind.etEndTimeValue.text.toString()
                viewModel.addressValue.value=mDatabind.etLocationValue.text.toString()
                viewModel.contentValue.value=mDatabind.etDescription.text.toString()
                // The whole species row list, including names, ids and counts, is sent as a single
                // JSON string.
                viewModel.huntingMessageListValue.value=GsonUtils.toJson(selectAnimalAdapter.data)
                // An empty URL list makes updateFile take its "no uploads yet" branch. That branch
                // decides whether an upload is needed or the record can be saved at once.
                updateFile(java.util.ArrayList<String>())
            }else{
                DialogUtil.baseRemindDialog(
                    this@InquiryDetailActivity,
                    getString(R.string.login_error_network),
                    null
                )
            }
        }
    }

    /**
     * initData must run before initRecycleView and initPermissions. The picture style must also be
     * built before the grid's click handlers can open the gallery.
     */
    override fun initView(savedInstanceState: Bundle?) {
        SoftHideKeyBoardUtil.assistActivity(this)
        // Status bar text turns dark when CacheUtil.isDayNight() returns false.
        ImmersionBar.with(this)
            .titleBar(R.id.baseTitle)
            .statusBarColor(R.color.statusBarColor)
            .navigationBarColor(R.color.navigationBarColor)
            .statusBarDarkFont(!CacheUtil.isDayNight())
            .init()
        mDatabind.click=this.ProxyClick()
        mDatabind.baseTitle.setTitle(getString(R.string.inquiry_detail_title))
        mDatabind.baseTitle.ivBack.setOnClickListener { finish() }
        // The delete icon is shown only in edit mode (type 2), as set in initData.
        mDatabind.baseTitle.ivOther.setOnClickListener{
            inquiryDelete()
        }
        mDatabind.baseTitle.ivOther.setImageResource(R.drawable.delete_selector)
        initData()
        pictureSelectorWhiteStyle()
        initRecycleView()
        initPermissions()
    }

    private fun initData(){
        mDatabind.tvDescriptionNum.text=getString(R.string.inquiry_hunting_desc_num,"0")
        // Keeps the character counter next to the description equal to the current text length.
        // The counter starts at "0" on the line above.
        mDatabind.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    mDatabind.tvDescriptionNum.text=getString(R.string.inquiry_hunting_desc_num,s.length.toString())
                }
            }
        })
        // Any "type" other than 1 or 2 leaves the form empty and the delete icon in its layout
        // default.
        when(intent.getIntExtra("type",-1)){
           1->{//新建
                mDatabind.etDateValue.setText(DatetimeUtil.formatDate(Date(),DatetimeUtil.DATE_PATTERN))
                mDatabind.tvHuntingTime.text=getString(R.string.inquiry_hunting_time,"0")
               mDatabind.baseTitle.ivOther.visibility=View.GONE
           }
            // Storing the id here is what later sends saves to inquiryEditor instead of
            // inquiryAdd, because uploadFile and updateFile check idValue.
            2->{//编辑
                mDatabind.baseTitle.ivOther.visibility=View.VISIBLE
                viewModel.idValue.value=intent.getStringExtra("id")
                viewModel.inquiryDetail()
            }
        }
    }

    /**
     * Shows the confirm dialog and registers this activity as DialogUtil's callback, which
     * onDestroy clears again.
     */
    private fun inquiryDelete(){
        DialogUtil.deleteDialog(this@InquiryDetailActivity,getString(R.string.dialog_delete_hunter_text))
        DialogUtil.setOnDialogConfirmCallBack(this@InquiryDetailActivity)
    }

    /**
     * Only a confirm whose second string equals "DELETE" starts the delete request; any other
     * callback content is ignored.
     */
    override fun onConfirmCallback(content: String, content1: String, content2: String?) {
        if (TextUtils.equals(content1,"DELETE")){
            viewModel.inquiryDelete()
        }
    }

    //根据选择类型设置时间选择器的可选范围并显示
    private fun initCustomTimePicker(){
        // selectedDate is where the picker wheels open. It defaults to now and is moved only in
        // the branches that already have a start or end value to show.
        val selectedDate = Calendar.getInstance()//系统当前时间
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Each case sets the start and end of the allowed range before the picker is built. The
        // values are always derived from the current text in the start and end fields.
        when(customTimeType){
            1->{
                // Month index 1 with day 0 is resolved by the lenient Calendar to the last day of
                // the month before, so the date picker's lower bound lands at the end of January
                // 2020.
                startDate.set(2020,1,0)
                // The upper bound is today, so the record date can't be set in the future.
                endDate.set(selectedDate.year,selectedDate.month,selectedDate.dayOfMonth)
            }
            2->{
                // With neither time chosen, the range is six months either side of now.
                if (TextUtils.isEmpty(mDatabind.etEndTimeValue.text)&& TextUtils.isEmpty(mDatabind.etStartTimeValue.text)){//未选择过时间，默认时间范围为前后6个月
                    startDate.time = DatetimeUtil.reduceDateMonthToDate(Calendar.getInstance().time,6)!!
                    endDate.time = DatetimeUtil.addDateMonthToDate(Calendar.getInstance().time,6)!!
                    // The same bounds are also kept in the ViewModel. The "new record" branches
                    // below need them later to measure against, and they read them with !!, so at
                    // least one picker must have been opened with both fields empty first.
                    viewModel.startDateDefault.value=DatetimeUtil.reduceDateMonthToDate(Calendar.getInstance().time,6)!!
                    viewModel.endDateDefault.value=DatetimeUtil.addDateMonthToDate(Calendar.getInstance().time,6)!!
                }else{//已经选择时间
                    // An end time exists, so the start time has to be picked in a range that ends
                    // at that end time.
                    if (!TextUtils.isEmpty(mDatabind.etEndTimeValue.text)){//已选择结束时间，开始时间不晚于结束时间
                        // Only new records measure against the stored default bounds; edit mode
                        // always uses the fixed window in its else branch.
                        if (intent.getIntExtra("type",-1)==1) {//新建
                            // Gap from the stored default start to the chosen end, in whatever
                            // unit dateDiff returns for mode 2; the hunting time label uses the
                            // same call.
                            val diffTime =
                                DatetimeUtil.dateDiff(
                                    DatetimeUtil.formatDate(
                                        viewModel.startDateDefault.value?.time!!,
                                        DatetimeUtil.DATE_PATTERN_MM
                                    ),
                                    mDatabind.etEndTimeValue.text.toString(),
                                    DatetimeUtil.DATE_PATTERN_MM,
                                    2
                                )
                            // Within 72 units, the range runs from the default start up to the end
                            // time. When the gap is exactly 0, the two bounds are swapped.
                            if (diffTime <=72){
                                if (diffTime==0L){
                                    startDate.time=DatetimeUtil.stringToDate(mDatabind.etEndTimeValue.text.toString(),DatetimeUtil.DATE_PATTERN_MM)!!
                                    endDate.time=viewModel.startDateDefault.value
                                }else{
                                    // Normal case: from the six-months-back default up to the
                                    // chosen end.
                                    startDate.time=viewModel.startDateDefault.value
                                    endDate.time=DatetimeUtil.stringToDate(mDatabind.etEndTimeValue.text.toString(),DatetimeUtil.DATE_PATTERN_MM)!!
                                }
                            }else{
                                // Gap over 72: the range is narrowed to end minus 3 (via
                                // reduceDateTimeToDate) up to the end itself.
                                val calendar=DatetimeUtil.convToCalender(mDatabind.etEndTimeValue.text.toString(),DatetimeUtil.DATE_PATTERN_MM)
                                startDate.time =DatetimeUtil.reduceDateTimeToDate(calendar.time,3)!!
                                endDate.time=DatetimeUtil.stringToDate(mDatabind.etEndTimeValue.text.toString(),DatetimeUtil.DATE_PATTERN_MM)!!
                            }
                        }else{
                            // Edit mode always uses that narrow window before the existing end
                            // time.
                            val calendar=DatetimeUtil.convToCalender(mDatabind.etEndTimeValue.text.toString(),DatetimeUtil.DATE_PATTERN_MM)
                            startDate.time =DatetimeUtil.reduceDateTimeToDate(calendar.time,3)!!
                            endDate.time=DatetimeUtil.stringToDate(mDatabind.etEndTimeValue.text.toString(),DatetimeUtil.DATE_PATTERN_MM)!!
                        }
                    }else{
                        // Only a start exists: the six-month window is reset and stored again, and
                        // the wheels open on the current start value.
                        startDate.time = DatetimeUtil.reduceDateMonthToDate(Calendar.getInstance().time,6)!!
                        endDate.time = DatetimeUtil.addDateMonthToDate(Calendar.getInstance().time,6)!!
                        viewModel.startDateDefault.value=DatetimeUtil.reduceDateMonthToDate(Calendar.getInstance().time,6)!!
                        viewModel.endDateDefault.value=DatetimeUtil.addDateMonthToDate(Calendar.getInstance().time,6)!!
                        // The start text must parse with DATE_PATTERN_MM here, because the result
                        // is used with !!.
                        selectedDate.time=DatetimeUtil.stringToDate(mDatabind.etStartTimeValue.text.toString(),DatetimeUtil.DATE_PATTERN_MM)!!
                    }
                }
            }
            3->{
                // Choosing the end time follows the same steps as the start time, mirrored: the
                // range is bounded below by the start when one exists.
                if (TextUtils.isEmpty(mDatabind.etEndTimeValue.text)&& TextUtils.isEmpty(mDatabind.etStartTimeValue.text)){//未选择过时间，默认时间范围为前后6个月
                    startDate.time = DatetimeUtil.reduceDateMonthToDate(Calendar.getInstance().time,6)!!
                    endDate.time = DatetimeUtil.addDateMonthToDate(Calendar.getInstance().time,6)!!
                    viewModel.startDateDefault.value=DatetimeUtil.reduceDateMonthToDate(Calendar.getInstance().time,6)!!
                    viewModel.endDateDefault.value=DatetimeUtil.addDateMonthToDate(Calendar.getInstance().time,6)!!
                }else{//已经选择时间
                    // A start exists, so the end has to be at or after it.
                    if (!TextUtils.isEmpty(mDatabind.etStartTimeValue.text)){//已选择开始时间，结束时间不早于开始时间
                        if (intent.getIntExtra("type",-1)==1) {//新建
                            // Gap from the chosen start to the stored six-months-ahead default.
                            val diffTime =
                                DatetimeUtil.dateDiff(
                                    mDatabind.etStartTimeValue.text.toString(),
                                    DatetimeUtil.formatDate(
                                        viewModel.endDateDefault.value?.time!!,
                                        DatetimeUtil.DATE_PATTERN_MM
                                    ),
                                    DatetimeUtil.DATE_PATTERN_MM,
                                    2
                                )
                            // Within 72 units, the range runs from the start to the stored default
                            // end.
                            if (diffTime <=72){
                                val nowTime=DatetimeUtil.stringToDate(mDatabind.etStartTimeValue.text.toString(),DatetimeUtil.DATE_PATTERN_MM)
                                startDate.time=nowTime!!
                                endDate.time=viewModel.endDateDefault.value
                            }else{
                                // Gap over 72: the range is the start (to the minute) up to start
                                // plus 3 via addDateTimeToDate.
                                val calendar=DatetimeUtil.convToCalender(mDatabind.etStartTimeValue.text.toString(),DatetimeUtil.DATE_PATTERN_MM)
                                startDate.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE], calendar[Calendar.HOUR_OF_DAY],calendar[Calendar.MINUTE])
                                endDate.time =DatetimeUtil.addDateTimeToDate(calendar.time,3)!!
                            }
                        }else{
                            // Edit mode always limits the end to start through start plus 3.
                            val calendar=DatetimeUtil.convToCalender(mDatabind.etStartTimeValue.text.toString(),DatetimeUtil.DATE_PATTERN_MM)
                            startDate.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE], calendar[Calendar.HOUR_OF_DAY],calendar[Calendar.MINUTE])
                            endDate.time =DatetimeUtil.addDateTimeToDate(calendar.time,3)!!
                        }
                    }else{
                        // Only an end exists: the range starts at the current minute and ends 3
                        // units later through addDateTimeToDate.
                        startDate.set(selectedDate.year,selectedDate.month,selectedDate.dayOfMonth,selectedDate.get(Calendar.HOUR_OF_DAY),selectedDate.get(Calendar.MINUTE))
                        endDate.time =DatetimeUtil.addDateTimeToDate(startDate.time,3)!!
                    }
                    // When an end already exists, the wheels open on it instead of on now.
                    if (!TextUtils.isEmpty(mDatabind.etEndTimeValue.text)){
                        selectedDate.time =DatetimeUtil.stringToDate(mDatabind.etEndTimeValue.text.toString(),DatetimeUtil.DATE_PATTERN_MM)!!
                    }
                }
            }
        }

        // The lambda runs when returnData is called from the finish button. It writes the picked
        // date into the field chosen by customTimeType.
        pvCustomTime = TimePickerBuilder(
            this@InquiryDetailActivity
        ) { date, _ -> //选中事件回调
            when(customTimeType){
                1->{
                    mDatabind.etDateValue.setText(DatetimeUtil.formatDate(date,DatetimeUtil.DATE_PATTERN))
                }
                2->{
                    // A new start time immediately updates the hunting time label, but only when
                    // an end time is also set.
                    mDatabind.etStartTimeValue.setText(DatetimeUtil.formatDate(date,DatetimeUtil.DATE_PATTERN_MM))
                    if (!TextUtils.isEmpty(mDatabind.etEndTimeValue.text)){
                        val diffTime= DatetimeUtil.dateDiff(
                            mDatabind.etStartTimeValue.text.toString(),
                            mDatabind.etEndTimeValue.text.toString(),
                            DatetimeUtil.DATE_PATTERN_MM,
                            2
                        )
                        // A zero or negative gap (end not after start) is shown as "0" and not as
                        // a negative duration.
                        if (diffTime>0){
                            mDatabind.tvHuntingTime.text=getString(R.string.inquiry_hunting_time,diffTime.toString())
                        }else{
                            mDatabind.tvHuntingTime.text=getString(R.string.inquiry_hunting_time,"0")
                        }
                    }
                }
                3->{
                    // The formatted end time is expected to contain a space. Everything before the
                    // first space is copied into the date field, so the record date follows the
                    // end day.
                    var endTime=DatetimeUtil.formatDate(date,DatetimeUtil.DATE_PATTERN_MM)
                    val blankIndex=endTime.indexOf(" ")
                    mDatabind.etDateValue.setText(endTime.substring(0,blankIndex))
                    mDatabind.etEndTimeValue.setText(DatetimeUtil.formatDate(date,DatetimeUtil.DATE_PATTERN_MM))
                    if (!TextUtils.isEmpty(mDatabind.etStartTimeValue.text)){
                        val diffTime= DatetimeUtil.dateDiff(
                            mDatabind.etStartTimeValue.text.toString(),
                            mDatabind.etEndTimeValue.text.toString(),
                            DatetimeUtil.DATE_PATTERN_MM,
                            2
                        )
                        if (diffTime>0){
                            mDatabind.tvHuntingTime.text=getString(R.string.inquiry_hunting_time,diffTime.toString())
                        }else{
                            mDatabind.tvHuntingTime.text=getString(R.string.inquiry_hunting_time,"0")
                        }
                    }
                }
            }
        }.setDate(selectedDate)
            .setRangDate(startDate, endDate)//起始终止年月日设定
            .setLayoutRes(R.layout.pickerview_custom_time){
                // The custom picker layout must provide tvTitle, ivFinish and ivCancel; the title
                // text depends on which field is being picked.
                val tvTitle=it.findViewById<View>(R.id.tvTitle) as TextView
                val ivFinish=it.findViewById<View>(R.id.ivFinish) as ImageView
                val ivCancel=it.findViewById<View>(R.id.ivCancel) as ImageView
                when(customTimeType){
                    1->{
                        tvTitle.text= getString(R.string.inquiry_choose_date)
                    }
                    2->{
                        tvTitle.text= getString(R.string.inquiry_choose_start_date)
                    }
                    3->{
                        tvTitle.text= getString(R.string.inquiry_choose_end_date)
                    }
                }
                // returnData fires the selection callback above; cancel only closes the picker, so
                // the fields stay unchanged.
                ivFinish.setOnClickListener {
                    pvCustomTime?.returnData()
                    pvCustomTime?.dismiss()
                }
                ivCancel.setOnClickListener {
                    pvCustomTime?.dismiss()
                }
            }
            .setContentTextSize(18)
            .isCyclic(false)
            .setTextColorOut(resources.getColor(R.color.inquiry_text_time_select_afa))
            .setTextColorCenter(resources.getColor(R.color.inquiry_text_time_select_2c2d2e))
            .setType(getTimePickerType())
            .setLabel("","","","","","")
            .setLineSpacingMultiplier(1.5f)
            .setTextXOffset(0,0,0,0,0,0)
            .isCenterLabel(false)
            .setDividerColor(resources.getColor(R.color.inquiry_text_time_select_f5f5f5))
            .build()
        pvCustomTime?.show()
    }

    /**
     * Each flag switches one wheel on or off, in year, month, day, hour, minute, second order.
     * Choosing the date shows year, month and day; choosing a start or end time adds hour and
     * minute, and seconds are never shown.
     */
    private fun getTimePickerType():BooleanArray{
        return if (customTimeType==1){
            booleanArrayOf(true,true,true,false,false,false)
        }else{
            booleanArrayOf(true,true,true,true,true,false)
        }
    }

    /**
     * Builds the look that the gallery and preview screens use.
     */
    private fun pictureSelectorWhiteStyle() {
        selectorStyle = PictureSelectorStyle()
        //标题栏背景色
        val titleBarStyle = TitleBarStyle()
        titleBarStyle.titleBackgroundColor =
            ContextCompat.getColor(this, R.color.ps_color_white)
        titleBarStyle.setTitleDrawableRightResource(R.mipmap.ic_orange_arrow_down)
        titleBarStyle.setTitleLeftBackResource(R.drawable.ps_ic_black_back)
        titleBarStyle.titleTextColor =
            ContextCompat.getColor(this, R.color.ps_color_black)
        titleBarStyle.titleCancelTextColor =
            ContextCompat.getColor(this, R.color.ps_color_53575e)
        titleBarStyle.isDisplayTitleBarLine = true

        //底部导航栏
        val bottomNavBarStyle = BottomNavBarStyle()
        bottomNavBarStyle.bottomNarBarBackgroundColor =
            Color.parseColor("#EEEEEE")
        bottomNavBarStyle.bottomPreviewSelectTextColor = ContextCompat.getColor(
            this,
            R.color.ps_color_53575e
        )
        bottomNavBarStyle.bottomPreviewNormalTextColor =
            ContextCompat.getColor(this, R.color.ps_color_9b)
        bottomNavBarStyle.bottomPreviewSelectTextColor = ContextCompat.getColor(
            this,
            R.color.ps_color_fa632d
        )
        bottomNavBarStyle.isCompleteCountTips = false
        bottomNavBarStyle.bottomEditorTextColor =
            ContextCompat.getColor(this, R.color.ps_color_53575e)
        bottomNavBarStyle.bottomOriginalTextColor =
            ContextCompat.getColor(this, R.color.ps_color_53575e)

        //主界面
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.statusBarColor = ContextCompat.getColor(
            this,
            R.color.ps_color_white
        )
        selectMainStyle.navigationBarColor = ContextCompat.getColor(
            this,
            R.color.ps_color_white
        )
        selectMainStyle.isDarkStatusBarBlack = true
        selectMainStyle.selectNormalTextColor =
            ContextCompat.getColor(this, R.color.ps_color_9b)
        selectMainStyle.selectTextColor =
            ContextCompat.getColor(this, R.color.ps_color_fa632d)
        selectMainStyle.previewSelectBackground =
            R.drawable.ps_demo_white_preview_selector
        selectMainStyle.selectBackground = R.drawable.ps_checkbox_selector
        selectMainStyle.setSelectText(R.string.ps_done_front_num)
        selectMainStyle.mainListBackgroundColor =
            ContextCompat.getColor(this, R.color.ps_color_white)

        // The title bar, bottom bar and main list styles are applied only when
        // CacheUtil.isDayNight() returns false; otherwise the library defaults stay in place.
        if (!CacheUtil.isDayNight()) {
            selectorStyle?.titleBarStyle = titleBarStyle
            selectorStyle?.bottomBarStyle = bottomNavBarStyle
            selectorStyle?.selectMainStyle = selectMainStyle
        }

        // The up-in and down-out window animations are applied in every mode.
        val windowAnimationStyle = PictureWindowAnimationStyle()
        windowAnimationStyle.activityEnterAnimation = R.anim.ps_anim_up_in
        windowAnimationStyle.activityExitAnimation = R.anim.ps_anim_down_out
        selectorStyle!!.windowAnimationStyle = windowAnimationStyle
    }

    /**
     * 列表为空或为最后一项时禁用侧滑删除菜单
     */
    private fun itemMenuDelete(position:Int){
        // Turns the swipe-to-delete menu on or off for one position. It is off when the list is
        // empty or when the position is the last row, so the last row can't be swiped away.
        if (selectAnimalAdapter.data.size==0){
            mDatabind.recyclerView.setSwipeItemMenuEnabled(position,false)
        }else{//最后一个item不开启删除功能
            if (selectAnimalAdapter.data.size-1 == position){
                mDatabind.recyclerView.setSwipeItemMenuEnabled(position,false)
            }else{
                mDatabind.recyclerView.setSwipeItemMenuEnabled(position,true)
            }
        }
    }

    /**
     * Starts the species list with one blank row, so the form always has at least one row to fill
     * in.
     */
    private fun initRecycleView(){
        //添加一条数据
        selectAnimalAdapter.addData(InquirySpeciesBean())
        // The creator runs for each row that can be swiped. It adds a full-height delete item and
        // then applies the last-row rule through itemMenuDelete.
        mDatabind.recyclerView.setSwipeMenuCreator { _, rightMenu, position ->
            // MATCH_PARENT 自适应高度，保持和内容一样高
            val deleteItem = SwipeMenuItem(this) // 各种文字和图标属性设置。
                .setBackgroundColor(resources.getColor(R.color.inquiry_text_color_d02323))
                .setImage(R.mipmap.ic_delete_white)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(170)
            rightMenu.addMenuItem(deleteItem) // 在Item右侧添加一个菜单。
            // The menu item is created first, and only then is swiping for this position enabled
            // or disabled.
            itemMenuDelete(position)
        }
        // 设置菜单Item点击监听。
        mDatabind.recyclerView.setOnItemMenuClickListener { menuBridge: SwipeMenuBridge, position: Int ->
            selectAnimalAdapter.notifyItemRemoved(position)
            // The adapter is told about the removal first, and the row is taken out of the backing
            // list after that.
            selectAnimalAdapter.data.removeAt(position)
            menuBridge.closeMenu()
            mDatabind.recyclerView.requestLayout()
            // After a delete, the same position holds the next row, so the last-row rule is
            // checked again for it.
            itemMenuDelete(position)
        }
        // Rows are stacked vertically with a 16dp gap between them.
        mDatabind.recyclerView.init(LinearLayoutManager(this), selectAnimalAdapter,false).addItemDecoration(
            SpaceItemDecoration(
                0,
                ConvertUtils.dp2px(16f),
                false
            )
        )
        //注册需要的Viewid
        selectAnimalAdapter.addChildClickViewIds(R.id.ivReduce,R.id.ivAdd,R.id.tvAddSpecies,R.id.etSpeciesValue)
        // These child ids must match the ones registered above, or their clicks never arrive here.
        selectAnimalAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.ivAdd->{
                    // Adds one to the row's count. killNum must be non-null, because the !! throws
                    // otherwise.
                    val killNum=(selectAnimalAdapter.data[position] as InquirySpeciesBean).killNum
                    (selectAnimalAdapter.data[position] as InquirySpeciesBean).killNum= killNum!!.plus(1)
                    selectAnimalAdapter.notifyItemChanged(position)
                }
                R.id.ivReduce->{
                    val killNum=(selectAnimalAdapter.data[position] as InquirySpeciesBean).killNum
                    // The minus button never goes below 1: a count of 1 stays 1, and the row is
                    // refreshed anyway.
                    if (killNum!!.toInt()>1){
                        (selectAnimalAdapter.data[position] as InquirySpeciesBean).killNum= killNum!!.minus(1)
                    }
                    selectAnimalAdapter.notifyItemChanged(position)
                }
                R.id.etSpeciesValue->{
                    // The position is saved before the species screen starts, so the selectSpecies
                    // observer can write its answer back into the same row.
                    speciesCurrentPosition=position
                    val intent= Intent(this, TypeListSelectActivity::class.java)
                    intent.putExtra("type","Species")
                    intent.putExtra("species",(selectAnimalAdapter.data[position] as InquirySpeciesBean).name)
                    startActivity(intent)
                }
                R.id.tvAddSpecies->{
                    // A fifth row is refused with a toast.
                    if (selectAnimalAdapter.data.size<4){//最多只能添加4个物种
                        selectAnimalAdapter.data.add(InquirySpeciesBean())
                        selectAnimalAdapter.notifyDataSetChanged()
                    }else{
                        ToastUtil.infoToast(getString(R.string.inquiry_no_add))
                    }
                }
            }
        }

        // The attachment grid has four columns with 16dp spacing, and both the adapter and the
        // picker cap it at four items.
        val gridLayoutManager = FullyGridLayoutManager(
            this, 4,
            GridLayoutManager.VERTICAL, false
        )
        mDatabind.recyclerViewFile.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                DensityUtil.dip2px(this, 16f),
                false
            )
        )
        mDatabind.recyclerViewFile.init(gridLayoutManager, mGridImageAdapter)
        // 解决调用 notifyItemChanged 闪烁问题
        (mDatabind.recyclerViewFile.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations =
            false


        // This must agree with setMaxSelectNum(4) below; analyticalSelectResults compares the
        // result size with this value.
        mGridImageAdapter.setSelectMax(4)
        mGridImageAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun openPicture() {
                // Opens the library's gallery in multi-select mode with the current attachments
                // already selected. The result is delivered to MeOnResultCallbackListener.
                val model = PictureSelector.create(this@InquiryDetailActivity)
                    .openGallery(0)//全部类型
                    .setSelectorUIStyle(selectorStyle)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isAutoVideoPlay(true)
                    .isLoopAutoVideoPlay(true)
                    .isUseSystemVideoPlayer(false)
                    .isPageSyncAlbumCount(true)
                    .setSelectionMode(2)//多选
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
                    .setGridItemSelectAnimListener { imageView: View?, select: Boolean ->
                        val animator = AnimatorSet()
                        // A grid tile grows from 1 to 1.12 when selected and shrinks back when
                        // deselected, on both axes at once.
                        animator.playTogether(
                            ObjectAnimator.ofFloat(
                                imageView,
                                "scaleX",
                                if (select) 1f else 1.12f,
                                if (select) 1.12f else 1f
                            ),
                            ObjectAnimator.ofFloat(
                                imageView,
                                "scaleY",
                                if (select) 1f else 1.12f,
                                if (select) 1.12f else 1f
                            )
                        )
                        // Each scale animation runs for 350 ms.
                        animator.duration = 350
                        animator.start()
                    }
                    .setSelectAnimListener { view ->
                        val popAnim = AnimationUtils.loadAnimation(
                            this@InquiryDetailActivity,
                            R.anim.ps_anim_modal_in
                        )
                        view.startAnimation(popAnim)
                        // The library receives the animation length, so it can time whatever
                        // follows the pop animation.
                        return@setSelectAnimListener popAnim.duration
                    }
                    .isMaxSelectEnabledMask(true)
                    .isDirectReturnSingle(false)
                    .setMaxSelectNum(4)
                    .setMaxVideoSelectNum(1)
                    .setRecordVideoMaxSecond(300)
                    .setRecordVideoMinSecond(1)
                    .setFilterVideoMaxSecond(300)
                    .setFilterVideoMinSecond(1)
                    .setRecyclerAnimationMode(1)
                    .isGif(true)
                    .setSelectedData(mGridImageAdapter.data)
                // Hands the configured builder to forSelectResult, which starts it with the result
                // listener attached.
                forSelectResult(model)
            }

            override fun onItemClick(v: View?, position: Int) {
                // Tapping a tile previews it in different ways depending on the screen mode from
                // the intent.
                when(intent.getIntExtra("type",-1)){
                    1->{//新建
                        // New records use the library preview with deletion allowed. Deletes made
                        // there come back through MyExternalPreviewEventListener and change the
                        // grid.
                        PictureSelector.create(this@InquiryDetailActivity).openPreview()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectorUIStyle(selectorStyle)
                            .setLanguage(-1)
                            .isAutoVideoPlay(true)
                            .isLoopAutoVideoPlay(true)
                            .isPreviewFullScreenMode(true)
                            .isVideoPauseResumePlay(true)
                            .isUseSystemVideoPlayer(false)//不走系统的视频
                            .isPreviewZoomEffect(true, mDatabind.recyclerViewFile)
                            .setExternalPreviewEventListener(MyExternalPreviewEventListener())
                            .startActivityPreview(position, true, mGridImageAdapter.data)
                    }
                    2->{//查询后的预览
                        // Edit mode copies each item's file name and realPath into
                        // LocalAlbumPlusBean for InquiryPreviewActivity. The tapped position is
                        // not passed along.
                        val inquiryData= ArrayList<LocalAlbumPlusBean>()
                        for (file in mGridImageAdapter.data){
                            val datu= LocalAlbumPlusBean()
                            datu.fileName=file.fileName
                            datu.filePath=file.realPath
                            inquiryData.add(datu)
                        }
                        val intent= Intent(this@InquiryDetailActivity,
                            InquiryPreviewActivity::class.java)
                        intent.putParcelableArrayListExtra("data",inquiryData)
                        intent.putExtra("type",2)
                        startActivity(intent)
                    }
                }
            }
        })
    }

    /**
     * 图片预览窗口外部事件回调
     */
    private inner class MyExternalPreviewEventListener : OnExternalPreviewEventListener {
        /**
         * Removes the deleted item from the grid so the grid stays in line with the preview's
         * list.
         */
        override fun onPreviewDelete(position: Int) {
            mGridImageAdapter.remove(position)
            mGridImageAdapter.notifyItemRemoved(position)
        }

        /**
         * Returning false leaves the long-press on a preview item to the library's default
         * behaviour.
         */
        override fun onLongPressDownload(context: Context, media: LocalMedia): Boolean {
            return false
        }
    }

    private fun forSelectResult(model: PictureSelectionModel) {
        model.forResult(MeOnResultCallbackListener())
    }

    /**
     * GPS starts only from this callback. Without a grant the location field is filled only by
     * hand or by the region screen.
     */
    private fun initPermissions(){
        XXPermissions.with(this)
            // 申请单个权限
            .permission(android.Manifest.permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // A partial grant (all == false) returns early, so initLocation runs only when
                    // every requested permission was granted.
                    if (!all) {
                        return
                    }
                    initLocation()
                }
            })
    }

    private fun initLocation(){
        // gpsCallback receives the fixes and failures; onDestroy stops the service.
        gpsService = GPSService(gpsCallback, this@InquiryDetailActivity, true)
        gpsService!!.start()
    }

    /**
     * Fills in missing media sizes, logs each item, and then swaps the grid contents for the new
     * selection.
     */
    fun analyticalSelectResults(result: ArrayList<LocalMedia?>) {
        for (media in result) {
            // Only items with a zero width or height are measured again, as images or videos
            // according to their MIME type; other types keep the zero.
            if (media?.width == 0 || media?.height == 0) {
                if (PictureMimeType.isHasImage(media?.mimeType)) {
                    val imageExtraInfo =
                        MediaUtils.getImageSize(this@InquiryDetailActivity, media?.path)
                    media?.width = imageExtraInfo.width
                    media?.height = imageExtraInfo.height
                } else if (PictureMimeType.isHasVideo(media?.mimeType)) {
                    val videoExtraInfo =
                        MediaUtils.getVideoSize(this@InquiryDetailActivity, media?.path)
                    media?.width = videoExtraInfo.width
                    media?.height = videoExtraInfo.height
                }
            }
            // Per-item logging only: name, paths, crop, original, size and duration. Nothing here
            // changes the result.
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
        // The grid is updated on the UI thread, because the result callback may arrive on another
        // thread.
        runOnUiThread {
            // The extra removed position is used only when the new result fills selectMax. With 4
            // items returned and 2 shown before, positions 0 to 2 (three items) are removed.
            val currentEqualSize =
                result.size == mGridImageAdapter.selectMax
            val size = mGridImageAdapter.data.size
            // Removal is notified before the backing list is cleared and refilled, and the
            // insertion notice covers exactly the new items.
            mGridImageAdapter.notifyItemRangeRemoved(0, if (currentEqualSize) size + 1 else size)
            mGridImageAdapter.data.clear()
            mGridImageAdapter.data.addAll(result)
            mGridImageAdapter.notifyItemRangeInserted(0, result.size)
        }
    }

    /**
     * 自定义回调处理
     */
    private inner class MeOnResultCallbackListener internal constructor() :
        OnResultCallbackListener<LocalMedia?> {
        /**
         * Every confirmed selection goes through analyticalSelectResults; a cancel only writes a
         * log line.
         */
        override fun onResult(result: ArrayList<LocalMedia?>) {
            analyticalSelectResults(result)
        }

        override fun onCancel() {
            Log.i("tag111", "PictureSelector Cancel")
        }
    }

    /**
     * Connects the selection screens and the ViewModel requests to this screen. The results of
     * detail, delete, save and signature requests are passed to parseState with their handlers.
     */
    override fun createObserver() {
        eventViewModel.selectSpecies.observeInActivity(this, Observer {
            // The species answer must contain a comma: the name is the text before the first comma
            // and the id is everything after it, so "Deer,12" gives "Deer" and "12".
            val index = it.indexOf(",")
            (selectAnimalAdapter.data[speciesCurrentPosition] as InquirySpeciesBean).name = it.substring(0, index)
            (selectAnimalAdapter.data[speciesCurrentPosition] as InquirySpeciesBean).speciesId = it.substring(index + 1, it.length)
            selectAnimalAdapter.notifyItemChanged(speciesCurrentPosition)
        })

        // The chosen region replaces whatever is in the location field, including any GPS address.
        eventViewModel.selectRegion.observeInActivity(this, Observer {
            mDatabind.etLocationValue.setText(it)
        })

        // The detail request is started only in edit mode (initData type 2), so this observer
        // fires only then.
        viewModel.inquiryDetailDataObserver.observe(this, Observer {resultState->
            parseState(resultState, InquiryDetailLoadHandler(this), InquiryDetailLoadErrorHandler)
        })

        viewModel.inquiryDeleteObserver.observe(this, Observer {resultState->
            parseState(resultState, InquiryCloseSuccessHandler(this), InquiryCloseErrorHandler)
        })

        viewModel.inquiryAddEditorObserver.observe(this, Observer {resultState->
            parseState(resultState, InquirySubmitSuccessHandler(this), InquirySubmitErrorHandler)
        })
        // Reply to the upload signature request made in updateFile when local files exist.
        viewModel.ossAutographObserver.observe(this, Observer {resultState->
            parseState(resultState, InquiryOssAuthHandler(this), InquiryOssAuthErrorHandler(this))
        })
    }

    /**
     * Uploads every attachment whose realPath lacks the remote storage prefix. On success it goes
     * back into updateFile with the returned URLs.
     */
    internal fun uploadFile(){
        val fileList=ArrayList<String>()
        for (file in mGridImageAdapter.data){
            // A path without the stored-file prefix counts as a new local file that still needs
            // uploading.
            if (!file.realPath.contains("https://file-storage.example/")){
                fileList.add(file.realPath)
            }
        }
        // With nothing to upload, the record is saved right away; a non-empty idValue means
        // editing an existing record.
        if (fileList.isNotEmpty()){
            AliOssUtils.getInstance()
                .uploadFiles(object : AliOssUtils.MultiUploadFileListener {

                    override fun uploadProgress(path: String, currentSize: Long, totalSize: Long) {
                        Log.e("tag999","$path--$currentSize---$totalSize")
                    }

                    // The uploaded URLs are passed back into updateFile on the UI thread. That
                    // second pass builds the final picture and video lists and saves.
                    override fun uploadSuccess(urls: List<String>) {
                        runOnUiThread { updateFile(urls) }
                    }

                    // A failed upload hides the loading indicator and shows an error toast;
                    // nothing is saved.
                    override fun uploadFailed(message: String) {
                        Log.e("tag999","uploadFailed:$message")
                        runOnUiThread {
                            dismissLoading()
                            ToastUtil.errorToast(R.string.fail)
                        }
                    }
                }, fileList)
        }else{
            if (!TextUtils.isEmpty(viewModel.idValue.value)){//编辑状态
                viewModel.inquiryEditor()
            }else{//新建状态
                viewModel.inquiryAdd()
            }
        }
    }

    /**
     * Builds comma-separated picture and video paths for the ViewModel, and then either asks for
     * an upload signature or saves directly. It is called first with no URLs from clickSave, and
     * again with the uploaded URLs after uploadFile succeeds.
     */
    private fun updateFile(urls: List<String>) {
        // The loading indicator goes up on each pass; this method itself never takes it down.
        showLoading()
        if (mGridImageAdapter.data.isNotEmpty()) {
            var fileIsNull = false
            //有文件 先组装回显文件，再上传新增文件，全部上传完成后拼接字符串
            val pictureBuilder=StringBuilder()
            val videoBuilder=StringBuilder()
            // Second pass: files already in storage are listed first, then the newly uploaded
            // URLs, each with its host prefix removed.
            if (urls.isNotEmpty()){//有上传数据
                //先拼接不是新增的数据
                for (file in mGridImageAdapter.data){
                    // Items ending in ".mp4" go into the video list; everything else goes into the
                    // picture list.
                    if (file.realPath.contains("https://file-storage.example/")){//不是新增文件图片
                        if (file.realPath.endsWith(".mp4")) {
                            videoBuilder.append(file.realPath.replace("https://file-storage.example/", ""))
                            videoBuilder.append(",")
                        } else {
                            pictureBuilder.append(file.realPath.replace("https://file-storage.example/", ""))
                            pictureBuilder.append(",")
                        }
                    }
                }
                //再拼接新增的oss返回的数据
                for (url in urls) {
                    // Uploaded URLs have a different host prefix removed than stored files do, and
                    // they are sorted by the same ".mp4" rule.
                    if (url.endsWith(".mp4")) {
                        videoBuilder.append(url.replace("https://files.example/", ""))
                        videoBuilder.append(",")
                    } else {
                        pictureBuilder.append(url.replace("https://files.example/", ""))
                        pictureBuilder.append(",")
                    }
                }
            }else{
                //没有文件编辑 携带原有数据直接保存
                for (file in mGridImageAdapter.data){
                    // First pass: once any local file is found, fileIsNull stays true for the rest
                    // of the loop. Later items, stored ones included, are no longer appended. For
                    // [stored a.jpg, local b.jpg, stored c.mp4] the pictures become "a.jpg" and
                    // the videos "null".
                    if (!file.realPath.contains("https://file-storage.example/")){
                        fileIsNull=true
                    }
                    // Only stored files seen before the first local one reach the lists in this
                    // pass; the second pass rebuilds them completely.
                    if (!fileIsNull){//不是新增文件图片
                        if (file.realPath.endsWith(".mp4")) {
                            videoBuilder.append(file.realPath.replace("https://file-storage.example/", ""))
                            videoBuilder.append(",")
                        } else {
                            pictureBuilder.append(file.realPath.replace("https://file-storage.example/", ""))
                            pictureBuilder.append(",")
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(pictureBuilder)){
                // Drops the trailing comma: "a.jpg,b.jpg," becomes "a.jpg,b.jpg".
                viewModel.pictureUrlValue.value=pictureBuilder.toString().substring(0,pictureBuilder.length-1)
            }else{
                // An empty list is sent as the four-letter string "null", not as an empty value.
                viewModel.pictureUrlValue.value="null"
            }
            if (!TextUtils.isEmpty(videoBuilder)){
                viewModel.videoUrlValue.value=videoBuilder.toString().substring(0,videoBuilder.length-1)
            }else{
                viewModel.videoUrlValue.value="null"
            }
            // A local file means the save waits for the signature reply and the upload, and
            // nothing is saved on this pass.
            if (fileIsNull){//如果有新增文件则进行签名，然后上传后，在自动保存
                viewModel.queryOssAutograph()
            }else{//没有文件编辑 携带原有数据直接保存
                if (!TextUtils.isEmpty(viewModel.idValue.value)){//编辑状态
                    viewModel.inquiryEditor()
                }else{//新建状态
                    viewModel.inquiryAdd()
                }
            }
        } else {//空文件，直接保存数据
            // No attachments at all: the record is saved right away, and both URL values keep
            // whatever they held before.
            if (!TextUtils.isEmpty(viewModel.idValue.value)){//编辑状态
                viewModel.inquiryEditor()
            }else{//新建状态
                viewModel.inquiryAdd()
            }
        }
    }

    /**
     * Stops GPS updates and clears the DialogUtil callback, so neither one keeps calling into this
     * activity after it is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        gpsService?.stop()
        DialogUtil.setOnDialogConfirmCallBack(null)
    }
}
