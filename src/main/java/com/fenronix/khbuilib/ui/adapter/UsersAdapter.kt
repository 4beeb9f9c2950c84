/*
 * Binds a mixed list of user rows and property rows, choosing each row's layout by the item type
 * registered in init. User rows show the peer's nickname, with camera and mic icons for that
 * peer's first video and audio consumers. Property rows show a name, and a tap pauses or resumes
 * their consumer and reports "open" or "close" to the listener. setTextViewDrawable turns a
 * consumer's kind and media UI flag into one of four icons, placed to the right of the text.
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

class UsersAdapter(datas: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(datas) {

    companion object {
        /**
         * Each entity's item type must equal one of these keys: convert casts by this type, so a
         * User reporting TYPE_PROPERTY would throw ClassCastException.
         */
        const val TYPE_USER = 0
        const val TYPE_PROPERTY = 1
    }

    /**
     * Gets the property's consumer plus "open" after a resume or "close" after a pause; while
     * null, taps still toggle the consumer but report nothing.
     */
    var mUserItemClickListener: OnUserItemClickListener? = null

    init {
        addItemType(TYPE_USER, R.layout.item_user_list_user)
        addItemType(TYPE_PROPERTY, R.layout.item_user_list_property)
    }

    override fun convert(helper: BaseViewHolder?, itemEntity: MultiItemEntity?) {
        // With no holder there is nothing to bind.
        helper ?: return
        when (helper.itemViewType) {
            TYPE_USER -> {
                val user = itemEntity as User
                val peer = user.peer
                helper.setText(R.id.mUserName, peer?.iNickname)

                val cameraView = helper.getView<TextView>(R.id.mIMCamera)
                val micView = helper.getView<TextView>(R.id.mIMMIC)

                // With no peer, consumers is null, both lookups give null and the icons are
                // cleared.
                val consumers = peer?.consumers()

                // Only the first consumer of each kind is used, and kinds are compared exactly, so
                // a peer with no "video" or "audio" consumer gets a blank icon.
                val cCConsumer = consumers?.firstOrNull { it.kind == "video" }
                val cMCConsumer = consumers?.firstOrNull { it.kind == "audio" }


                // Clearing first matters because a recycled row keeps its last drawables, and
                // setTextViewDrawable leaves the view untouched for a null consumer.
                cameraView.setCompoundDrawables(null, null, null, null)
                micView.setCompoundDrawables(null, null, null, null)
                setTextViewDrawable(cCConsumer, cameraView)
                setTextViewDrawable(cMCConsumer, micView)

                // Taps on the two icons go to the base adapter's child click callback, not to a
                // handler set here.
                helper.addOnClickListener(R.id.mIMCamera, R.id.mIMMIC)
            }

            TYPE_PROPERTY -> {
                val property = itemEntity as Property
                helper.setText(R.id.mCamera, property.name)
                val view = helper.getView<TextView>(R.id.mCamera)
                val cConsumer: Consumer? = property.consumer
                setTextViewDrawable(cConsumer, view)
                // Binding sets a new listener each time, so the closure always holds the property
                // now shown in this row.
                helper.itemView.setOnClickListener {

                    // A missing or closed consumer is not toggled; the !! throws if closed is
                    // null.
                    property.consumer?.let { c ->
                        if (!c.closed!!) {
                            if (c.paused()) {
                                c.resume(JsonObject())
                                mUserItemClickListener?.onClick(property.consumer, "open")
                                // it is the row's root view, which setTextViewDrawable changes
                                // only if it is itself a TextView; the rebind below refreshes the
                                // mCamera icon either way.
                                setTextViewDrawable(property.consumer, it)
                            } else {
                                c.pause(JsonObject())
                                mUserItemClickListener?.onClick(property.consumer, "close")
                                setTextViewDrawable(property.consumer, it)
                            }
                        }
                    }
                    // Runs even when nothing was toggled, so every tap rebinds this row at its
                    // current position.
                    notifyItemChanged(helper.adapterPosition)
                }
            }
        }
    }

    /**
     * Does nothing unless there is a consumer and the view is a TextView; isMediaUIOpen false
     * picks the "no_opened" icons, and kind "video" picks the video icons while any other kind
     * gets the sound icons, so an audio consumer with its UI open shows userlist_sound_opened.
     */
    fun setTextViewDrawable(cConsumer: Consumer?, textView: View){
        if (cConsumer != null && textView is TextView) {
            val drawable = if (!cConsumer.isMediaUIOpen) {
                // Media UI closed
                if (cConsumer.kind == "video" ) {
                    mContext.resources.getDrawable(R.mipmap.userlist_video_no_opened)
                } else {
                    mContext.resources.getDrawable(R.mipmap.userlist_sound_no_opened)
                }
            } else {

                if (cConsumer.kind == "video" ) {
                    mContext.resources.getDrawable(R.mipmap.userlist_video_opened)
                } else {
                    mContext.resources.getDrawable(R.mipmap.userlist_sound_opened)
                }
            }
            // setCompoundDrawables uses the bounds already set on the drawable, so without this
            // the icon would have no size; 1..60 gives a 59 by 59 pixel box in the right-hand
            // slot.
            drawable.setBounds(1, 1, 60, 60);
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }

}
