/*
 * Each call builds a new ColorUseModeAdapter from its own empty mutable list.
 */
package com.zalrania.outdoor.ui.activity

import com.zalrania.outdoor.ui.adapter.ColorUseModeAdapter

internal object ColorModeAdapterFactory : () -> ColorUseModeAdapter {
    override fun invoke(): ColorUseModeAdapter {
       return ColorUseModeAdapter(mutableListOf())
    }
}
