/*
 * Each call returns a fresh CustomReticuleListAdapter backed by a new empty mutable list.
 */
package com.zalrania.outdoor.ui.activity

import com.zalrania.outdoor.ui.adapter.CustomReticuleListAdapter

internal object CustomReticuleListAdapterFactory : () -> CustomReticuleListAdapter {
    override fun invoke(): CustomReticuleListAdapter {
        return CustomReticuleListAdapter(mutableListOf())
    }
}
