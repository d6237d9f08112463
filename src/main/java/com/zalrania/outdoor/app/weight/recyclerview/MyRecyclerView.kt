package com.zalrania.outdoor.app.weight.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The list of the local album screens (fragment_local_album). Its users only set a layout
 * manager, an adapter and decorations on it, so it is a plain RecyclerView.
 */
class MyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
