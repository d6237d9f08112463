package com.zalrania.outdoor.app.weight.pictureSelect

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid that sizes its list to all of its rows when the list is wrap_content, so it can sit inside
 * a scrolling parent and show every cell. GridLayoutManager's auto-measure already lays out all
 * items when the height is not bounded, so this adds nothing to it but the name.
 */
class FullyGridLayoutManager(
    context: Context,
    spanCount: Int,
    orientation: Int,
    reverseLayout: Boolean
) : GridLayoutManager(context, spanCount, orientation, reverseLayout)
