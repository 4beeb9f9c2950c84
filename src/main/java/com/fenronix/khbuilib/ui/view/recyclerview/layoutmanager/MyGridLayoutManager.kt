package com.fenronix.khbuilib.ui.view.recyclerview.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** The video grid's layout manager: a GridLayoutManager with [spanCount] rows or columns. */
class MyGridLayoutManager(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
    GridLayoutManager(context, spanCount, orientation, reverseLayout)
