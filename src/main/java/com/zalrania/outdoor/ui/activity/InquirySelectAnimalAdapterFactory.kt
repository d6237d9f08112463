/*
 * Builds a new SelectAnimalAdapter over a fresh, empty list on every call.
 */
package com.zalrania.outdoor.ui.activity

import com.zalrania.outdoor.ui.adapter.SelectAnimalAdapter

object InquirySelectAnimalAdapterFactory:() -> SelectAnimalAdapter{

    override fun invoke(): SelectAnimalAdapter {
        return SelectAnimalAdapter(ArrayList())
    }
}
