/*
 * Edits a list of species entries, one row per bean, each with a name, kill count and weight. Only
 * the last row shows the add-species area, and every other row shows a delete view instead. Weight
 * edits flow back into the bean through a text watcher. Watchers are stored in the EditText's tags
 * so the next bind of a recycled view can remove them before new text is set.
 */
package com.zalrania.outdoor.ui.adapter

import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.jetpackmvvm.ext.view.gone
import com.android.jetpackmvvm.ext.view.visible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zalrania.outdoor.R
import com.zalrania.outdoor.app.ext.setAdapterAnimation
import com.zalrania.outdoor.app.weight.DecimalInputTextWatcher
import com.zalrania.outdoor.data.model.bean.InquirySpeciesBean

class SelectAnimalAdapter(data: MutableList<InquirySpeciesBean>? = null) :
    BaseQuickAdapter<InquirySpeciesBean, BaseViewHolder>(R.layout.item_select_animal, data) {

    init {
        setAdapterAnimation(1)
    }

    override fun convert(helper: BaseViewHolder, item: InquirySpeciesBean) {
        val etSpeciesValue = helper.getView<EditText>(R.id.etSpeciesValue)
        val ivReduce = helper.getView<ImageView>(R.id.ivReduce)
        val ivAdd = helper.getView<ImageView>(R.id.ivAdd)
        val tvNumberValue = helper.getView<TextView>(R.id.tvNumberValue)
        val etWeightValue = helper.getView<EditText>(R.id.etWeightValue)
        val clAddSpecies = helper.getView<ConstraintLayout>(R.id.clAddSpecies)
        val tvAddSpecies = helper.getView<TextView>(R.id.tvAddSpecies)
        val viewDelete = helper.getView<View>(R.id.viewDelete)
        // With three items, only position 2 shows the add area. With one item, that single row is
        // both first and last, so it always shows it.
        if (data.size == 1) {
            clAddSpecies.visibility = View.VISIBLE
        } else {
            if (helper.position == data.size - 1) {
                clAddSpecies.visibility = View.VISIBLE
            } else {
                clAddSpecies.visibility = View.GONE
            }
        }
        // The delete view is the exact opposite of the add area, so every row except the last can
        // be deleted.
        if(clAddSpecies.visibility != View.VISIBLE){
            viewDelete.visible()
        }else{
            viewDelete.gone()
        }
        // Detach the watcher of a previously bound item before changing the text
        if (etWeightValue.tag is TextWatcher) {
            etWeightValue.removeTextChangedListener(etWeightValue.tag as TextWatcher)
        }
        (etWeightValue.getTag(R.id.etWeightValue) as? TextWatcher)?.let {
            etWeightValue.removeTextChangedListener(it)
        }
        etSpeciesValue.setText(item.name)
        etWeightValue.setText(item.weight.toString())
        tvNumberValue.text = item.killNum.toString()
        // This setText runs after the toString version above, so the field ends up showing
        // item.weight as set here.
        etWeightValue.setText(item.weight)
        etWeightValue.inputType =
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // This watcher and the one below are built with the same field and the same arguments, 3
        // and 1.
        val decimalWatcher = DecimalInputTextWatcher(
            etWeightValue,
            3,
            1
        )
        etWeightValue.addTextChangedListener(decimalWatcher)
        etWeightValue.setTag(R.id.etWeightValue, decimalWatcher)
        // Only non-empty text is copied into item.weight, so clearing the field leaves the bean's
        // previous weight in place. The watcher goes into the plain tag, which is the slot the
        // check above clears on the next bind.
        val watcher1: TextWatcher = object :
            DecimalInputTextWatcher(etWeightValue, 3, 1) {
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s)){
                    item.weight = s.toString()
                }
            }
        }
        etWeightValue.addTextChangedListener(watcher1)
        etWeightValue.setTag(watcher1)
    }
}
