/*
 * Keeps one shared, lazily created list of chat event messages plus an unread counter. get()
 * builds the single instance on first call, and clear() empties both.
 */
package com.fenronix.khbuilib.chat

import com.fenronix.media.handlers.dcenter.bean.ChatEventData

/**
 *常规会议-即时消息单例
 */
class ChatData private constructor(){

    val chatMsgList by lazy { arrayListOf<ChatEventData>() }


    companion object{

        private var instance:ChatData? = null


        private fun getInstance():ChatData?{
            if(ChatData.instance==null){
                ChatData.instance = ChatData()
            }
            return ChatData.instance
        }

        /**
         * Synchronized so that concurrent first calls still create only one instance.
         */
        @Synchronized
        fun get():ChatData{
            return ChatData.getInstance()!!
        }

        //未读消息数量
        var unReadNum = 0;
    }

    fun clear(){
        unReadNum = 0;
        chatMsgList.clear()
    }


}
