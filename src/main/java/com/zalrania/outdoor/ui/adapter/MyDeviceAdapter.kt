/*
 * Binds each device to a row with its name, image, a connection dot, a selection checkbox and a
 * download or upgrade badge. Besides the bean, each bind reads the connection flag in
 * eventViewModel, the cached PN code, PnBean rows from LitePal and the files in the device update
 * folder.
 */
package com.zalrania.outdoor.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.eventViewModel
import com.zalrania.outdoor.app.ext.setAdapterAnimation
import com.zalrania.outdoor.app.util.CacheUtil
import com.zalrania.outdoor.app.util.FileUtils
import com.zalrania.outdoor.data.model.bean.MyDeviceResponseBean
import com.zalrania.outdoor.data.model.bean.PnBean
import java.io.File
import org.litepal.LitePal

class MyDeviceAdapter(data: MutableList<MyDeviceResponseBean>) :
    BaseQuickAdapter<MyDeviceResponseBean, BaseViewHolder>(R.layout.item_my_device, data) {

    init {
        /**
         * 添加动画效果
         */
        setAdapterAnimation(2)
    }

    override fun convert(helper: BaseViewHolder, item: MyDeviceResponseBean) {

        val ivConnect = helper.getView<View>(R.id.viewPoint)
        val tvText = helper.getView<TextView>(R.id.tvText)
        val ivDownload = helper.getView<ImageView>(R.id.ivDownload)
        val ivPhoto = helper.getView<ImageView>(R.id.ivPhoto)
        val checkBox = helper.getView<CheckBox>(R.id.checkBox)

        ivDownload.visibility = View.GONE

        if (item.isOpenSelect) {

            checkBox.visibility = View.VISIBLE

        } else {

            checkBox.visibility = View.GONE
        }

        // The listener is replaced before isChecked is assigned below, so setting the state on a
        // recycled view writes only to this item and not to the one bound before it.
        checkBox.setOnCheckedChangeListener { _, b ->

            item.isSelect = b
        }

        // The dot marks only the connected device: the global flag must be true and the row's PN
        // code must equal the cached one.
        if (eventViewModel.icConnect.value == true) {

            if (TextUtils.equals(item.pnCode, CacheUtil.devicePNCode)) {
                ivConnect.visibility = View.VISIBLE
            } else ivConnect.visibility = View.GONE

        } else ivConnect.visibility = View.GONE

        // A query runs on every bind; the first match's smallImage names a local drawable used as
        // the error image, and with no match the default drawable is used.
        val pnBeans = LitePal.where("pn = ? ", item.pnCode).find(PnBean::class.java)

        Glide.with(helper.itemView.context)
            .load(if (!item.smallPicture.isNullOrEmpty()) "https://files.example/${item.smallPicture}" else "")
            .placeholder(R.drawable.default_small)
            .error(if (!pnBeans.isNullOrEmpty()) FileUtils.getDrawableId(helper.itemView.context, pnBeans[0].smallImage) else R.drawable.default_small)
            .into(ivPhoto)

        checkBox.isChecked = item.isSelect

        helper.setText(
            R.id.tvText,
            if (!item.equipmentName.isNullOrEmpty()) item.equipmentName else item.modelName
        )

        var hasUpgradeFile = false

        // A file whose name holds the PN code and '#' marks an upgrade ready for this device
        File(FileUtils.getDeviceUpdatePath()).listFiles()?.let { files ->
            for (file in files) {

                // The flag is reassigned for every file, so breaking on the first match is what
                // keeps it true; a missing folder makes listFiles return null and the flag stays
                // false.
                hasUpgradeFile = if (file.name.contains("${item.pnCode}")) {

                    file.name.contains("#")

                } else false

                if (hasUpgradeFile) break
            }
        }


        // updateFlag "1" shows the upgrade icon when a file exists and the download icon
        // otherwise; any other flag shows the upgrade icon only when a file exists and hides the
        // badge if not.
        if (TextUtils.equals(item.updateFlag, "1")) {

            ivDownload.visibility = View.VISIBLE

            if (hasUpgradeFile) {

                ivDownload.setImageResource(R.mipmap.ic_device_upgrade)

            } else {

                ivDownload.setImageResource(R.mipmap.ic_device_download)
            }

        } else {

            if (hasUpgradeFile) {

                ivDownload.visibility = View.VISIBLE

                ivDownload.setImageResource(R.mipmap.ic_device_upgrade)

            } else {

                ivDownload.visibility = View.GONE
            }
        }
    }
}
