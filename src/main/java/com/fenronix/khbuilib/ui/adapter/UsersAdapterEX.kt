/*
 * Binds the same user and property rows as UsersAdapter with the same layouts, but a user row only
 * shows its nickname and toggles its children on tap. Property rows pause or resume their consumer
 * and report "open" or "close" to the listener, and their icon follows the consumer's paused state
 * rather than a media UI flag. Expanding and collapsing are left to the base adapter, driven by
 * each User's isExpanded flag.
 */
package com.fenronix.khbuilib.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.bean.Property
import com.fenronix.khbuilib.ui.bean.User
import com.fenronix.media.Consumer
import com.google.gson.JsonObject

/**
 * Expandable variant: tapping a User row expands or collapses its child rows.
 */
class UsersAdapterEX(datas: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(datas) {

    companion object {
        /**
         * Entities must report one of these keys as their item type, since convert casts the item
         * to User or Property by it.
         */
        const val TYPE_USER = 0
        const val TYPE_PROPERTY = 1
    }

    var mUserItemClickListener: OnUserItemClickListener? = null

    init {
        addItemType(TYPE_USER, R.layout.item_user_list_user)
        addItemType(TYPE_PROPERTY, R.layout.item_user_list_property)
    }

    override fun convert(helper: BaseViewHolder?, itemEntity: MultiItemEntity?) {
        helper ?: return
        when (helper.itemViewType) {
            TYPE_USER -> {
                val user = itemEntity as User
                val peer = user.peer
                helper.setText(R.id.mUserName, peer?.iNickname)

                // The position is read at tap time, not bind time, because expanding or collapsing
                // a row above shifts this row's position.
                helper.itemView.setOnClickListener {
                    val adapterPosition = helper.adapterPosition
                    if (user.isExpanded) {
                        collapse(adapterPosition)
                    } else {
                        expand(adapterPosition)
                    }
                }
            }

            TYPE_PROPERTY -> {
                val property = itemEntity as Property
                helper.setText(R.id.mCamera, property.name)
                val cConsumer = property.consumer
                val view = helper.getView<TextView>(R.id.mCamera)
                setTextViewDrawable(cConsumer, view)

                // A new listener on each bind keeps the closure tied to the property shown now.
                helper.itemView.setOnClickListener {
                    property.consumer?.let { c ->
                        if (!c.closed!!) {
                            if (c.paused()) {
                                c.resume(JsonObject())
                                mUserItemClickListener?.onClick(property.consumer, "open")
                                setTextViewDrawable(property.consumer, it)
                            } else {
                                c.pause(JsonObject())
                                mUserItemClickListener?.onClick(property.consumer, "close")
                                setTextViewDrawable(property.consumer, it)
                            }
                        }
                    }
                    // Every tap rebinds the row, toggled or not, so the icon is redrawn from the
                    // consumer's new paused state.
                    notifyItemChanged(helper.adapterPosition)
                }
            }
        }
    }

    /**
     * Reads paused() when called, so after a toggle the icon already shows the new state: a paused
     * "video" consumer gets userlist_video_no_opened, and a playing consumer of any other kind
     * gets userlist_sound_opened.
     */
    private fun setTextViewDrawable(cConsumer: Consumer?, textView: View) {
        if (cConsumer != null && textView is TextView) {
            val drawable =
                if (cConsumer.paused()) {
                    // ===================Paused================================
                    if (cConsumer.kind == "video") {
                        mContext.resources.getDrawable(R.mipmap.userlist_video_no_opened)
                    } else {
                        mContext.resources.getDrawable(R.mipmap.userlist_sound_no_opened)
                    }
                } else {

                    if (cConsumer.kind == "video") {
                        mContext.resources.getDrawable(R.mipmap.userlist_video_opened)
                    } else {
                        mContext.resources.getDrawable(R.mipmap.userlist_sound_opened)
                    }
                }
            // Bounds must be set for setCompoundDrawables to draw the icon; this puts a 59 by 59
            // pixel image on the right.
            drawable.setBounds(1, 1, 60, 60);
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }

}
