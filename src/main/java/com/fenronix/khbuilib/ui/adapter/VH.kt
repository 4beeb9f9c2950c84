/*
 * Looks up a row's name, head, video, sound, extras and container views once, when the holder is
 * made, so binding code reuses them instead of searching the tree each time.
 */
package com.fenronix.khbuilib.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenronix.khbuilib.R

class VH(v: View) : RecyclerView.ViewHolder(v)  {
    var userName: TextView?
    var videoImageView: ImageView?
    var audioImageView: ImageView?
    var linearLayout: View?
    var headTextView: TextView?
    var llExtrasDevs: LinearLayout?

    init {
        // findViewById returns null when the layout lacks an id, so every field can be null.
        headTextView = v.findViewById(R.id.iv_head)
        userName = v.findViewById(R.id.tv_nickname)
        videoImageView = v.findViewById(R.id.iv_video)
        audioImageView = v.findViewById(R.id.iv_sound)
        llExtrasDevs = v.findViewById(R.id.ll_extras_devs)
        linearLayout = v.findViewById(R.id.linearLayout)
    }
}
