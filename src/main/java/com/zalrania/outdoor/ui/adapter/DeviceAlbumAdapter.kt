/*
 * Binds one date-grouped section of a device album. Each section gets a date header, a select-all
 * icon and a nested three-column grid of its child files, which DeviceChildAdapter draws. The
 * select-all icon is worked out from the children's fileIsCheck flags in three places: at bind
 * time, after a child checkbox click and after a photo tap in selection mode. The result is kept
 * in item.isChildOpenSelect. Callers set the method and invoke handlers through setChildClick and
 * setSelectClick, and both handlers do nothing until they are set.
 */
package com.zalrania.outdoor.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.ext.setAdapterAnimation
import com.zalrania.outdoor.app.util.DatetimeUtil
import com.zalrania.outdoor.app.weight.recyclerview.GridItemDecoration
import com.zalrania.outdoor.data.model.bean.DeviceAlbumDataBean
import com.zalrania.outdoor.data.model.bean.DeviceAlbumSubFileBean
import java.util.Date

/**
 * Each element of data is one section, and the section's chileFileList is the list of files shown
 * in its nested grid.
 */
class DeviceAlbumAdapter(data: MutableList<DeviceAlbumDataBean>) :
    BaseQuickAdapter<DeviceAlbumDataBean, BaseViewHolder>(R.layout.item_local_photo_video_list, data) {
    //点击子文件的处理者
    var method: (DeviceAlbumDataBean, DeviceAlbumSubFileBean, Int) -> Unit =
        { deviceAlbumDataBean: DeviceAlbumDataBean, deviceAlbumSubFileBean: DeviceAlbumSubFileBean, i: Int -> }

    //点击全选的处理者
    var invoke: (Boolean, DeviceAlbumDataBean, View, Int) -> Unit =
        { isOperation: Boolean, bean: DeviceAlbumDataBean, view: View, i: Int -> }

    /*初始化设置动画*/
    init {
        setAdapterAnimation(1)
        // With this flag the entry animation plays only the first time each row appears, not again
        // when it is scrolled back into view.
        isAnimationFirstOnly = true
    }

    override fun convert(helper: BaseViewHolder, item: DeviceAlbumDataBean) {
        val ivSelect = helper.getView<ImageView>(R.id.ivSelect)
        val currentDate = with(DatetimeUtil.formatDate(Date(), DatetimeUtil.DATE_PATTERN)) { this }
        val lastDay = with(DatetimeUtil.lastDateDay(Date(), 1)) { this }
        // The folder name is converted into DATE_PATTERN and compared as a string with currentDate
        // and lastDay. A match shows the localized today or yesterday label, and anything else
        // shows the converted date itself.
        val resultDay = with(
            DatetimeUtil.convJsonDateToString(
                item.folderName,
                DatetimeUtil.DATE_PATTERN_OTHER, DatetimeUtil.DATE_PATTERN
            )
        ) { this }

        if (TextUtils.equals(currentDate, resultDay)) {
            helper.setText(R.id.tvDate, context.getString(R.string.album_today))
        } else if (TextUtils.equals(lastDay, resultDay)) {
            helper.setText(R.id.tvDate, context.getString(R.string.album_yesterday))
        } else {
            helper.setText(R.id.tvDate, resultDay)
        }
        // The icon shows as all-selected only when the section has children and every child is
        // checked. For example, 3 of 3 checked gives all-selected, while 2 of 3, or an empty list,
        // gives not-selected.
        if (item.isOpenSelect) {
            ivSelect.visibility = View.VISIBLE
            val s = item.chileFileList
            val selectResult = with(
                ArrayList<DeviceAlbumSubFileBean>().apply {
                    for (e in s) {
                        if (e.fileIsCheck) add(e)
                    }
                }
            ) { this }
            if (selectResult.isNotEmpty() && selectResult.size == item.chileFileList.size) {
                ivSelect.setImageResource(R.mipmap.ic_album_all_select)
                item.isChildOpenSelect = true
            } else {
                ivSelect.setImageResource(R.mipmap.ic_album_all_no_select)
                item.isChildOpenSelect = false
            }
        } else {
            // INVISIBLE keeps the icon's space in the layout. The image is reset so that a
            // recycled row never shows a stale all-selected state, and isChildOpenSelect is left
            // as it was.
            ivSelect.visibility = View.INVISIBLE
            ivSelect.setImageResource(R.mipmap.ic_album_all_no_select)
        }


        val recyclerViewChild = helper.getView<RecyclerView>(R.id.recyclerView)
        recyclerView.isFocusableInTouchMode = false
        recyclerView.requestFocus()
        recyclerViewChild.isNestedScrollingEnabled = false
        recyclerViewChild.layoutManager = GridLayoutManager(recyclerViewChild.context, 3).apply {
        }
        // Rows are recycled, so the spacing decoration is added only once per view. Without this
        // check, every rebind would stack another gap.
        if (recyclerViewChild.itemDecorationCount == 0) {
            recyclerViewChild.addItemDecoration(
                GridItemDecoration.Builder(recyclerViewChild.context)
                    .setHorizontalSpan(R.dimen.offset_3)
                    .setVerticalSpan(R.dimen.offset_3).setColorResource(R.color.transform).setShowLastLine(true)
                    .build()
            )
        }
        // The child adapter shares the section's own chileFileList, so check flags it writes are
        // read directly by the recounts below. The position is the one captured at this bind.
        val childAdapter = DeviceChildAdapter(
            item.chileFileList, startCheck = item.isOpenSelect, helper.adapterPosition
        )
        childAdapter.apply {
            // After a child checkbox click, the select-all state is recounted from the child
            // adapter's data using the same all-checked rule.
            setCheckBoxClick { checkBox, i ->
                val s = data
                val selectResult = with(
                    ArrayList<DeviceAlbumSubFileBean>().apply {
                        for (e in s) {
                            if (e.fileIsCheck) add(e)
                        }
                    }
                ) { this }
                if (selectResult.isNotEmpty() && selectResult.size == data.size) {
                    ivSelect.setImageResource(R.mipmap.ic_album_all_select)
                    item.isChildOpenSelect = true
                } else {
                    ivSelect.setImageResource(R.mipmap.ic_album_all_no_select)
                    item.isChildOpenSelect = false
                }
            }
            // In selection mode a photo tap toggles its checkbox, stores the result in the file
            // bean and recounts. Outside selection mode the tap goes to method with the child at
            // i.
            setPhotoClick { data: DeviceAlbumSubFileBean, checkBox: CheckBox, i: Int ->
                if (item.isOpenSelect) {
                    checkBox.isChecked = !checkBox.isChecked
                    data.fileIsCheck = checkBox.isChecked
                    val s = this.data
                    val selectResult = with(
                        ArrayList<DeviceAlbumSubFileBean>().apply {
                            for (e in s) {
                                if (e.fileIsCheck) add(e)
                            }
                        }
                    ) { this }
                    if (selectResult.isNotEmpty() && selectResult.size == this.data.size) {
                        ivSelect.setImageResource(R.mipmap.ic_album_all_select)
                        item.isChildOpenSelect = true
                    } else {
                        ivSelect.setImageResource(R.mipmap.ic_album_all_no_select)
                        item.isChildOpenSelect = false
                    }
                } else {
                    method(item, this.getItem(i), helper.adapterPosition)
                }
            }
        }
        recyclerViewChild.adapter = childAdapter
        // Only the flag is flipped here, and the icon image is not changed. The handler receives
        // the new value.
        helper.getView<ImageView>(R.id.ivSelect).setOnClickListener {
            item.isChildOpenSelect = !item.isChildOpenSelect
            invoke(item.isChildOpenSelect, item, it, helper.adapterPosition)
        }
    }

    fun setChildClick(
        method: (DeviceAlbumDataBean, DeviceAlbumSubFileBean, Int) -> Unit,
    ) {
        this.method = method
    }

    fun setSelectClick(
        select: (Boolean, DeviceAlbumDataBean, View, Int) -> Unit,
    ) {
        invoke = select
    }
}
