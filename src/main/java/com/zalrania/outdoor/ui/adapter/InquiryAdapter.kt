/*
 * Binds each inquiry entry into an item_inquiry_list row, showing a date badge, a start–end time
 * span with a day offset and hour count, a catch summary, the text fields and a grid of up to four
 * media thumbnails. For each row, convert reads the bean, formats its fields, and gathers picture
 * and video URLs into one list whose size picks which of three media layouts is shown. It passes
 * each URL to loadFile, which rebuilds an absolute address on the fixed media host and has Glide
 * load it. Rows are recycled, so every branch sets the texts and visibilities it owns, including
 * blanks.
 */
package com.zalrania.outdoor.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.ext.setAdapterAnimation
import com.zalrania.outdoor.app.util.DatetimeUtil
import com.zalrania.outdoor.app.util.SettingUtil
import com.zalrania.outdoor.data.model.bean.InquiryListBean

class InquiryAdapter(data: MutableList<InquiryListBean>) : BaseQuickAdapter<InquiryListBean, BaseViewHolder>(R.layout.item_inquiry_list, data) {

    init {
        // The list animation is read from SettingUtil once, when the adapter is built.
        setAdapterAnimation(SettingUtil.getListMode())
    }

    override fun convert(helper: BaseViewHolder, item: InquiryListBean) {

        val oneLl = helper.getView<LinearLayout>(R.id.oneLl)
        val twoLl = helper.getView<LinearLayout>(R.id.twoLl)
        val clThreeFour = helper.getView<ConstraintLayout>(R.id.clThreeFour)

        val clOneImageview = helper.getView<ImageView>(R.id.oneLlImageview)

        val twoLlOneImageview = helper.getView<ImageView>(R.id.twoLlOneImageview)
        val twoLlTwoImageview = helper.getView<ImageView>(R.id.twoLlTwoImageview)

        val threeLlOneImageview = helper.getView<ImageView>(R.id.threeLlOneImageview)
        val threeLlTwoImageview = helper.getView<ImageView>(R.id.threeLlTwoImageview)
        val threeLlThreeImageview = helper.getView<ImageView>(R.id.threeLlThreeImageview)
        val threeLlFourImageview = helper.getView<ImageView>(R.id.threeLlFourImageview)

        // nowDate is split on "-", with index 2 as the day and index 1 as the month, so parts [y,
        // "05", "17"] show "17" and numberToMonth("05").
        item.nowDate?.let {
            val time = it.split("-")
            helper.setText(R.id.tvDay, time[2])
            helper.setText(R.id.tvMonth, DatetimeUtil.numberToMonth(time[1]))
        }

        if (!TextUtils.isEmpty(item.startTime) && !TextUtils.isEmpty(item.endTime)) {
            // The space index marks where the time begins; the substring runs from it to three
            // characters before the end, and the space is then removed, so a time "08:30:00" is
            // shown as "08:30".
            val startTime = item.startTime?.indexOf(" ")
            startTime?.let {
                val s = item.startTime?.substring(it, item.startTime!!.length - 3)?.replace(" ", "")
                helper.setText(R.id.tvStartTime, s)
            }

            val endTime = item.endTime?.indexOf(" ")
            endTime?.let {
                val s = item.endTime?.substring(it, item.endTime!!.length - 3)?.replace(" ", "")
                helper.setText(R.id.tvEndTime, s)
            }

            // The two characters before the space are the day of month
            val startTimeSub = startTime?.let { item.startTime?.substring(startTime - 2, it) }
            val endTimeSub = endTime?.let { item.endTime?.substring(endTime - 2, it) }

            if (!TextUtils.isEmpty(startTimeSub) && !TextUtils.isEmpty(endTimeSub)) {

                // Both day numbers are parsed and subtracted, so start day 17 and end day 19 show
                // "-2". A zero or negative difference, such as a span ending in the next month,
                // shows a blank.
                val endInt = Integer.parseInt(endTimeSub!!)
                val startInt = Integer.parseInt(startTimeSub!!)
    
                val diff = endInt - startInt

                if (diff > 0) {
                    helper.setText(R.id.tvStartTimeDay, "-$diff")
                } else {
                    helper.setText(R.id.tvStartTimeDay, "")
                }

            }

            // tvHour is whatever DatetimeUtil.dateDiff returns for the two full timestamps with
            // DATE_PATTERN_MM and 2, followed by "h".
            helper.setText(
                R.id.tvHour, DatetimeUtil.dateDiff(
                    item.startTime, item.endTime, DatetimeUtil.DATE_PATTERN_MM, 2
                ).toString() + "h"
            )
        } else {
            // Without both timestamps, all four time views are cleared so a recycled row keeps no
            // earlier values.
            helper.setText(R.id.tvStartTime, "")
            helper.setText(R.id.tvEndTime, "")
            helper.setText(R.id.tvStartTimeDay, "")
            helper.setText(R.id.tvHour, "")
        }

        if (item.huntingMessageList.isNotEmpty()) {
            val sb = StringBuilder()
            // Each entry becomes "name*killNum=weightkg". Entries are joined by newlines with no
            // trailing one, so three entries give exactly three lines.
            item.huntingMessageList.forEachIndexed { index, huntMessageListResp ->
                sb.append("${huntMessageListResp.name}*${huntMessageListResp.killNum}=${huntMessageListResp.weight}kg")
                if (index != item.huntingMessageList.size - 1) {
                    sb.append("\n")
                }
            }
            helper.setText(R.id.tvSpecies, sb.toString())
        } else {
            helper.setText(R.id.tvSpecies, "")
        }

        helper.setText(R.id.tvContent, item.content)
        helper.setText(R.id.tvLocation, item.address)

        // Pictures are added before videos, so pictures take the first grid slots. Each field is
        // split on commas, a field with no comma is taken whole, and empty parts and the literal
        // text "null" are dropped.
        val array = arrayListOf<String>()
        if (item.pictureUrl?.contains(",") == true) {
            val listPicture = item.pictureUrl!!.split(",")
            listPicture.forEach {
                if (!TextUtils.isEmpty(it) && !TextUtils.equals(it, "null")) {
                    array.add(it)
                }
            }
        } else {
            if (!TextUtils.isEmpty(item.pictureUrl) && !TextUtils.equals(item.pictureUrl, "null")) {
                array.add(item.pictureUrl!!)
            }
        }

        if (item.videoUrl?.contains(",") == true) {
            val listVideo = item.videoUrl!!.split(",")
            listVideo.forEach {
                if (!TextUtils.isEmpty(it) && !TextUtils.equals(it, "null")) {
                    array.add(it)
                }
            }
        } else {
            if (!TextUtils.isEmpty(item.videoUrl) && !TextUtils.equals(item.videoUrl, "null")) {
                array.add(item.videoUrl!!)
            }
        }

        // Only sizes 0 to 4 have a branch, and each branch sets the visibility of all three
        // containers.
        when (array.size) {
            0 -> run {
                oneLl.visibility = View.VISIBLE
                twoLl.visibility = View.GONE
                clThreeFour.visibility = View.GONE
                // Even with no media the single slot is shown and reloaded from an empty URL, so
                // it does not keep a recycled image.
                loadFile("", clOneImageview)
            }

            1 -> run {

                oneLl.visibility = View.VISIBLE
                twoLl.visibility = View.GONE
                clThreeFour.visibility = View.GONE
                loadFile(array[0], clOneImageview)

            }

            2 -> run {

                oneLl.visibility = View.GONE
                twoLl.visibility = View.VISIBLE
                clThreeFour.visibility = View.GONE
                loadFile(array[0], twoLlOneImageview)
                loadFile(array[1], twoLlTwoImageview)

            }

            3 -> run {

                oneLl.visibility = View.GONE
                twoLl.visibility = View.GONE
                clThreeFour.visibility = View.VISIBLE

                threeLlOneImageview.visibility = View.VISIBLE
                threeLlTwoImageview.visibility = View.VISIBLE
                threeLlThreeImageview.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the fourth slot's space in the constraint
                // layout, so the other three stay in their four-item positions.
                threeLlFourImageview.visibility = View.INVISIBLE

                loadFile(array[0], threeLlOneImageview)
                loadFile(array[1], threeLlTwoImageview)
                loadFile(array[2], threeLlThreeImageview)

            }

            4 -> run {

                oneLl.visibility = View.GONE
                twoLl.visibility = View.GONE
                clThreeFour.visibility = View.VISIBLE

                threeLlOneImageview.visibility = View.VISIBLE
                threeLlTwoImageview.visibility = View.VISIBLE
                threeLlThreeImageview.visibility = View.VISIBLE
                threeLlFourImageview.visibility = View.VISIBLE

                loadFile(array[0], threeLlOneImageview)
                loadFile(array[1], threeLlTwoImageview)
                loadFile(array[2], threeLlThreeImageview)
                loadFile(array[3], threeLlFourImageview)

            }

        }

    }

    /**
     * The host prefix is stripped and then added again, so a full URL on that host and a bare
     * relative path both load the same absolute address.
     */
    private fun loadFile(url: String, clOneImageview: ImageView) {
        val path = url.replace("https://media-files.example/", "")

        // Video URLs are detected by ".mp4" anywhere in the text. frame(1000000) asks Glide for
        // the frame at one second (Glide takes microseconds), and DiskCacheStrategy.ALL caches
        // both the source and the decoded result.
        if (url.contains(".mp4")) {
            Glide.with(context)
                .load("https://media-files.example/$path")
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_inquriy_empty)
                .error(R.mipmap.ic_inquriy_empty)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .frame(1000000)
                .into(clOneImageview)
        } else {
            // Other files load as ordinary images with the same placeholder, error image and 500
            // ms cross-fade.
            Glide.with(context)
                .load("https://media-files.example/$path")
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .placeholder(R.mipmap.ic_inquriy_empty)
                .error(R.mipmap.ic_inquriy_empty)
                .into(clOneImageview)
        }
    }
}
