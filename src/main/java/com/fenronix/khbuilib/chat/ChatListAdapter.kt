/*
 * Binds each ChatEventData to an item_chat_msg row. A message whose id matches the local user's id
 * in ConfRoom shows in the right-hand layout; any other shows in the left-hand layout with the
 * sender name. Picture messages load their text field through Glide as the image source and, on
 * tap, open ImageViewPager with that same value under "imgs". Other messages show the text. For
 * the local user's pictures, the status string decides between a progress bar and an error icon.
 */
package com.fenronix.khbuilib.chat

import com.fenronix.media.createLogger
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.khbuilib.ui.ImageViewPager
import com.fenronix.media.Logger
import com.fenronix.media.handlers.dcenter.bean.ChatEventData

/**
 * 聊天列表适配器
 */
class ChatListAdapter(datas:List<ChatEventData>) : BaseQuickAdapter<ChatEventData, BaseViewHolder>(
    R.layout.item_chat_msg,datas){


    private val logger by lazy { createLogger() }

    /**
     * Rows are recycled, so the branches below set visibility explicitly rather than relying on
     * the layout defaults.
     */
    override fun convert(helper: BaseViewHolder?, item: ChatEventData?) {

        val leftMsg = helper?.getView<TextView>(R.id.left_msg)
        val leftName = helper?.getView<TextView>(R.id.left_name)
        val leftLayout = helper?.getView<LinearLayout>(R.id.left_layout)

        val rightMsg = helper?.getView<TextView>(R.id.right_msg)
        val rightLayout = helper?.getView<LinearLayout>(R.id.right_layout)

        val imgRight = helper?.getView<ImageView>(R.id.img_right)
        val imgLeft = helper?.getView<ImageView>(R.id.img_left)
        val imgErrRight = helper?.getView<ImageView>(R.id.img_err_right)
        val proRight = helper?.getView<ProgressBar>(R.id.pro_right)






        // If localUser is null, its id is null, so only items whose id is also null land on the
        // right side.
        if(item?.id == ConfRoom.instance.localUser?.id){//自己发出的

            leftLayout?.visibility = View.GONE
            rightLayout?.visibility = View.VISIBLE

            // The type is force-unwrapped, so an item with a null data or type throws here instead
            // of falling through to the text branch.
            if(item?.data?.type!!  == "picture"){

                // Status "0" shows the spinner, "1" hides both indicators, and "2" shows the error
                // icon. Any other status leaves both as the recycled row last had them.
                if(item?.data?.status!! == "0"){
                    proRight?.visibility = View.VISIBLE
                    imgErrRight?.visibility = View.GONE
                }
                if(item?.data?.status!! == "1"){
                    proRight?.visibility = View.GONE
                    imgErrRight?.visibility = View.GONE
                }

                if(item?.data?.status!! == "2"){
                    imgErrRight?.visibility = View.VISIBLE
                    proRight?.visibility = View.GONE
                }

                rightMsg?.visibility = View.GONE
                imgRight?.visibility = View.VISIBLE

                // For pictures, the text field holds what Glide loads, so a tap passes that same
                // string to the viewer.
                Glide.with(mContext).load(item?.data?.text).into(imgRight!!)
                imgRight!!.setOnClickListener {
                    mContext.startActivity(Intent(mContext,ImageViewPager::class.java).putExtra("imgs",item?.data?.text))

                }

            }else{
                rightMsg?.visibility = View.VISIBLE
                imgRight?.visibility = View.GONE
                proRight?.visibility = View.GONE
                rightMsg?.text = item?.data?.text
            }


        }else{
            leftLayout?.visibility = View.VISIBLE
            rightLayout?.visibility = View.GONE

            leftMsg?.text = item?.data?.text
            // Wrapping the name in a template turns a null name into the literal "null" rather
            // than an empty label.
            leftName?.text = "${item?.data?.name}"

            if(item?.data?.type!!  == "picture"){
                leftMsg?.visibility = View.GONE
                imgLeft?.visibility = View.VISIBLE

                Glide.with(mContext).load(item?.data?.text).into(imgLeft!!)
                imgLeft!!.setOnClickListener {
                    mContext.startActivity(Intent(mContext,ImageViewPager::class.java).putExtra("imgs",item?.data?.text))
                }
            }else{
                leftMsg?.visibility = View.VISIBLE
                imgLeft?.visibility = View.GONE
                leftMsg?.text = item?.data?.text
            }
        }
    }
}
