/*
 * Shows local album entries in a grid where each entry is either a date header or a video cell,
 * picked per item from its type field. The delegate set up in init chooses the layout,
 * onAttachedToRecyclerView widens headers to a full row, and convert fills each view. The
 * selection is kept in each bean's fileIsCheck, so it is read from the data list, not the views.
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

class VideoSelectAdapter(data: MutableList<LocalAlbumPlusBean>?) :
    BaseDelegateMultiAdapter<LocalAlbumPlusBean, BaseViewHolder>(data) {

    private var DATE = 0
    private val FILE = 1

    init {
        setAdapterAnimation(this, 0)
        setMultiTypeDelegate(object :
            BaseMultiTypeDelegate<LocalAlbumPlusBean>() {
            override fun getItemType(data: List<LocalAlbumPlusBean>, position: Int): Int {
                val type = data[position].type
                // Only an explicit type of 0 gives a header; a null type or any other value is
                // treated as a file.
                return if (type != null && type == 0) {
                    DATE
                } else FILE
            }
        })
        val multiTypeDelegate = getMultiTypeDelegate()
        multiTypeDelegate?.run {
            addItemType(DATE, R.layout.item_local_album_date)
            addItemType(FILE, R.layout.item_local_album_file)
        }
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            // With a span count of 4, a header gets span 4 and fills its row alone, while each
            // file takes one cell, four per row. Other layout managers are left unchanged.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (getItemViewType(position) == DATE) {
                        manager.spanCount
                    } else 1
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: LocalAlbumPlusBean) {
        when (helper.itemViewType) {
            DATE -> {
                val ivSelect = helper.getView<ImageView>(R.id.ivSelect)
                val todayDate = DatetimeUtil.formatDate(Date(), DatetimeUtil.DATE_PATTERN)
                val yesterdayDate = DatetimeUtil.lastDateDay(Date(),1)
                // fileGroup is compared as text with today's date in DATE_PATTERN and with what
                // DatetimeUtil.lastDateDay returns for one day back, so the labels appear only
                // when fileGroup uses that same format.
                if (TextUtils.equals(todayDate, item.fileGroup)) {
                    helper.setText(R.id.tvDate, context.getString(R.string.album_today))
                } else if (TextUtils.equals(yesterdayDate, item.fileGroup)) {
                    helper.setText(R.id.tvDate, context.getString(R.string.album_yesterday))
                } else {
                    helper.setText(R.id.tvDate, item.fileGroup)
                }
                ivSelect.visibility = View.INVISIBLE
            }
            FILE -> {
                val tvVideoTime = helper.getView<TextView>(R.id.tvVideoTime)
                val ivCheckBox = helper.getView<CheckBox>(R.id.checkBox)
                val ivPhoto = helper.getView<ImageView>(R.id.ivPhoto)
                ivCheckBox.visibility = View.VISIBLE
                // Set from the bean on every bind, because a recycled cell would otherwise keep
                // the previous item's tick.
                ivCheckBox.isChecked = item.fileIsCheck == true
                // Glide's frame option takes microseconds, so the thumbnail is the frame one
                // second into the video.
                Glide.with(context)
                    .load(item.filePath)
                    .frame(1000000)
                    .into(ivPhoto)
                // The duration is shown only when present and not the literal text "null"; it is
                // parsed as a number and formatted as MM_SS.
                if (!TextUtils.isEmpty(item.fileVideoTime) && !TextUtils.equals(
                        item.fileVideoTime,
                        "null"
                    )
                ) {
                    tvVideoTime.visibility = View.VISIBLE
                    tvVideoTime.text =
                        item.fileVideoTime?.toLong()?.let {
                            DatetimeUtil.formatDate(
                                it,DatetimeUtil.MM_SS
                            )
                        }
                } else {
                    tvVideoTime.visibility = View.GONE
                    tvVideoTime.text = ""
                }
                // Each bind replaces the listener, so a click writes the new state into the item
                // this cell currently shows.
                ivCheckBox.setOnClickListener {
                    item.fileIsCheck=ivCheckBox.isChecked
                }
            }
        }
    }


}
