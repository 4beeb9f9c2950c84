package com.fenronix.khbuilib.ui.adapter

import com.fenronix.khbuilib.ui.bean.VideoItem

/** A tap on one video tile. */
interface OnVideoItemClickListener {
    /**
     * item is nullable, so handle a tap that has no item.
     */
    fun onItemClick(position: Int, item: VideoItem?)
}
