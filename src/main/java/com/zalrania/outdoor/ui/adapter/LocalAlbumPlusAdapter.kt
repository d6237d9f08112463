/*
 * Shows a grid of local album entries in which rows of type 0 are full-width date headers and
 * every other row is a photo or video thumbnail. The delegate set up in init maps each item's type
 * to one of two layouts. onAttachedToRecyclerView widens the headers across the grid, and convert
 * binds each row from its bean. Selection mode comes from the bean flags isAllSelect,
 * fileGroupAllSelect and fileIsCheck, which convert only reads. Clicks go to caller-supplied
 * lambdas registered through the four setters, and these do nothing until set.
 */
package com.zalrania.outdoor.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.ext.setAdapterAnimation
import com.zalrania.outdoor.app.util.DatetimeUtil
import com.zalrania.outdoor.data.model.bean.LocalAlbumPlusBean
import java.util.Date

class LocalAlbumPlusAdapter(data: MutableList<LocalAlbumPlusBean>) : BaseDelegateMultiAdapter<LocalAlbumPlusBean, BaseViewHolder>(data) {

    /**
     * View-type ids returned by the delegate and matched in convert and in the span lookup, so the
     * two values must stay distinct.
     */
    private val DATE: Int = 0
    private val FILE: Int = 1
    /**
     * 全选事件
     */
    private var allSelectClickMethod: (Data: LocalAlbumPlusBean, view: ImageView, position: Int) -> Unit =
        { _, _, _ ->
        }

    /**
     * multiSelect 事件，选择事件
     */
    private var checkBoxClickMethod: (Data: LocalAlbumPlusBean, view: CheckBox, position: Int) -> Unit =
        { _, _, _ ->
        }

    /**
     * file事件
     */
    private var fileClickMethod: (Data: LocalAlbumPlusBean, view: CheckBox, position: Int) -> Unit =
        { _, _, _ ->
        }

    /**
     * file 长按事件
     */
    private var fileLongClickMethod: (Data: LocalAlbumPlusBean) -> Unit =
        { _ ->
        }

    /**
     * Only a GridLayoutManager gets the lookup; with any other manager every row keeps its normal
     * size. With spanCount 4, a header takes all 4 cells and starts a new row, while each file
     * fills 1 cell, so four thumbnails share a row.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (getItemViewType(position) == DATE) {
                        manager.spanCount
                    } else {
                        1
                    }
                }
            }
        }
    }

    init {
        /**
         * 添加动画效果
         */
        setAdapterAnimation(0)
        // Any type value other than 0 falls to FILE, so unknown types are still drawn as
        // thumbnails.
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<LocalAlbumPlusBean>() {
            override fun getItemType(data: List<LocalAlbumPlusBean>, position: Int): Int {
                return if (data[position].type == 0) {
                    DATE
                } else {
                    FILE
                }
            }
        })
        getMultiTypeDelegate()?.run {
            addItemType(DATE, R.layout.item_local_album_date)
            addItemType(FILE, R.layout.item_local_album_file)
        }
    }

    override fun convert(helper: BaseViewHolder, item: LocalAlbumPlusBean) {

        when (helper.itemViewType) {

            DATE -> {

                val tvDate = helper.getView<TextView>(R.id.tvDate)
                val ivSelect = helper.getView<ImageView>(R.id.ivSelect)

                tvDate.text = item.fileName

                // The all-select icon shows only in selection mode; INVISIBLE rather than GONE
                // keeps its space in the header when it is hidden.
                if (item.isAllSelect) {

                    ivSelect.visibility = View.VISIBLE

                    if (item.fileGroupAllSelect) {

                        ivSelect.setImageResource(R.mipmap.ic_album_all_select)

                    } else {

                        ivSelect.setImageResource(R.mipmap.ic_album_all_no_select)
                    }


                } else {

                    ivSelect.visibility = View.INVISIBLE
                }

                // The position is read when the icon is tapped, not when the row is bound, so it
                // still matches the item after rows above it are inserted or removed.
                ivSelect.setOnClickListener {

                    allSelectClickMethod(item, ivSelect, helper.adapterPosition)
                }

                val today = DatetimeUtil.formatDate(Date(), DatetimeUtil.DATE_PATTERN)
                val yesterday = DatetimeUtil.lastDateDay(Date(), 1)

                // The label is chosen by exact string match of fileGroup against today's and
                // yesterday's dates from DatetimeUtil, so fileGroup must use the same format for
                // either label to appear; otherwise fileGroup itself is shown.
                if (TextUtils.equals(today, item.fileGroup)) {

                    helper.setText(
                        R.id.tvDate,
                        context.getString(R.string.album_today)
                    )

                } else if (TextUtils.equals(yesterday, item.fileGroup)) {

                    helper.setText(
                        R.id.tvDate,
                        context.getString(R.string.album_yesterday)
                    )

                } else {

                    helper.setText(R.id.tvDate, item.fileGroup)
                }
            }
            FILE -> {

                val tvVideoTime = helper.getView<TextView>(R.id.tvVideoTime)
                val ivMultiSelect = helper.getView<CheckBox>(R.id.checkBox)
                val ivPhoto = helper.getView<ImageView>(R.id.ivPhoto)

                // GONE hides the checkbox outside selection mode; the checked state is still set
                // from fileIsCheck on every bind, so a recycled view never keeps the previous
                // item's tick.
                if (item.isAllSelect) {

                    ivMultiSelect.visibility = View.VISIBLE

                } else {

                    ivMultiSelect.visibility = View.GONE
                }

                ivMultiSelect.isChecked = item.fileIsCheck

                // filePath must not be null or the !! throws; the ".mp4" match is case-sensitive,
                // so a path ending in ".MP4" is loaded as a still image.
                if (!item.filePath!!.endsWith(".mp4")) {

                    Glide.with(context)
                        .load(item.filePath)
                        .into(ivPhoto)

                    tvVideoTime.visibility = View.GONE

                } else {

                    // For videos Glide decodes the frame at 1,000,000 microseconds, one second
                    // into the clip, as the thumbnail.
                    Glide.with(context)
                        .load(item.filePath)
                        .frame(1000000)
                        .into(ivPhoto)

                    // The duration is hidden when it is absent, empty or the literal text "null";
                    // any other value must parse as a Long, or toLong throws
                    // NumberFormatException, and is shown in DatetimeUtil.MM_SS form.
                    if (item.fileVideoTime.isNullOrEmpty() || TextUtils.equals(
                            item.fileVideoTime,
                            "null"
                        )
                    ) {

                        tvVideoTime.visibility = View.GONE

                    } else {

                        tvVideoTime.visibility = View.VISIBLE

                        tvVideoTime.text =
                            item.fileVideoTime?.let {
                                DatetimeUtil.formatDate(
                                    it.toLong(),
                                    DatetimeUtil.MM_SS
                                )
                            }
                    }
                }

                /**
                 * 点击事件
                 */
                ivMultiSelect.setOnClickListener {

                    checkBoxClickMethod(item, ivMultiSelect, helper.adapterPosition)
                }

                // A tap on the thumbnail passes the row's checkbox, not the image, so the caller
                // can change its checked state.
                ivPhoto.setOnClickListener {

                    fileClickMethod(item, ivMultiSelect, helper.adapterPosition)
                }

                // Returning true consumes the long press, so the ordinary click listener does not
                // also fire.
                ivPhoto.setOnLongClickListener {

                    fileLongClickMethod(item)

                    true
                }
            }
        }
    }

    /**
     * 全选事件
     */
    fun setAllSelectClickListener(click: ((Data: LocalAlbumPlusBean, view: ImageView, position: Int) -> Unit)) {

        allSelectClickMethod = click
    }

    /**
     * multiSelect 事件，选择事件
     */
    fun setCheckBoxClickListener(click: ((Data: LocalAlbumPlusBean, view: CheckBox, position: Int) -> Unit)) {

        checkBoxClickMethod = click
    }

    /**
     * file事件
     */
    fun setFileClickListener(click: ((Data: LocalAlbumPlusBean, view: CheckBox, position: Int) -> Unit)) {

        fileClickMethod = click
    }

    /**
     * file 长按事件
     */
    fun setFileLongClickListener(click: ((Data: LocalAlbumPlusBean) -> Unit)) {

        fileLongClickMethod = click
    }
}
