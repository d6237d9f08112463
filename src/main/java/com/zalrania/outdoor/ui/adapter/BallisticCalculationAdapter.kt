package com.zalrania.outdoor.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.ext.setAdapterAnimation
import com.zalrania.outdoor.data.model.bean.BallisticCalculationBean

class BallisticCalculationAdapter(data: MutableList<BallisticCalculationBean>?) :
    BaseQuickAdapter<BallisticCalculationBean, BaseViewHolder>(
        R.layout.item_ballistic_calculation,
        data
    ) {
    init {
        setAdapterAnimation(1)
    }

    override fun convert(holder: BaseViewHolder, item: BallisticCalculationBean) {
        var textView = holder.getView<TextView>(R.id.tvName)

        var itemValue = item.value
        // value is split on '#' and the second part is shown, so "a#b" shows "b". With no '#', the
        // text is left empty.
        textView.setText("")
        itemValue?.let { value ->
            var split = value.split("#")
            if (split.size > 1){
                textView.setText(split[1])
            }
        }
    }
}
