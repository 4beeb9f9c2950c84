package com.fenronix.khbuilib.chat

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.engine.KHBEngine
import com.fenronix.khbuilib.ui.BaseDialogFragment
import com.fenronix.khbuilib.ui.ConfRoom
import com.fenronix.media.handlers.RxBus
import com.fenronix.media.handlers.dcenter.bean.ChatEventData
import com.fenronix.media.handlers.dcenter.bean.ChatMessage
import com.fenronix.media.handlers.registerInBus
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The meeting chat: the messages of [ChatData] and a line to send a text to everyone. A sent
 * message is added to the list at once (the room does not echo it back). While it is open the
 * unread count stays 0.
 */
class DialogUserChat : BaseDialogFragment() {

    /**
     * Called from onDismiss each time the dialog closes.
     */
    interface dismissCallback {
        fun onDisMissCallback()
    }

    var mDisscallback: dismissCallback? = null

    /**
     * The adapter wraps the shared ChatData list, so messages added elsewhere show after
     * notifyDataSetChanged.
     */
    private val mAdapter by lazy { ChatListAdapter(ChatData.get().chatMsgList) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent, so the root's own layout params are not applied.
        val root = inflater.inflate(R.layout.dialog_user_chat, null)
        val list = root.findViewById<RecyclerView>(R.id.rvChatList)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = mAdapter
        // An empty listener makes the panel clickable, so taps on it are consumed there.
        root.findViewById<View>(R.id.chatPanel).setOnClickListener { }
        root.findViewById<TextView>(R.id.mTIMoreClose).setOnClickListener { dismiss() }
        root.findViewById<TextView>(R.id.tvChatSend).setOnClickListener {
            val input = root.findViewById<EditText>(R.id.etChatInput)
            // Blank or whitespace-only input sends nothing and keeps the field as typed.
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) {
                send(text)
                input.setText("")
                refresh(list)
            }
        }
        // Every chat event refreshes the list on the main thread. The subscription is tied to this
        // dialog and dropped in onDestroyView.
        RxBus.rxBus.ofType(ChatEventData::class.java).observeOn(AndroidSchedulers.mainThread())
            .subscribe { refresh(list) }.registerInBus(this)
        refresh(list)
        return root
    }

    private fun send(text: String) {
        val localUser = ConfRoom.getInstance().localUser
        // The sender name is empty when there is no local user.
        val message = ChatMessage(ChatMessage.TYPE_MSG, text, localUser?.iNickname ?: "")
        val app = KHBEngine.getInstance().app
        // Without an engine app nothing is sent and nothing is added to the list.
        if (app != null) app.sendChatMessage(message, null) else return
        // "_all_" addresses the message to everyone. The local copy is stamped with the local user
        // as sender.
        ChatData.get().chatMsgList.add(ChatEventData("_all_", localUser?.id ?: "", 0, message).apply {
            from = localUser?.id ?: ""
            ts = System.currentTimeMillis()
        })
    }

    private fun refresh(list: RecyclerView) {
        // Every refresh counts as read, which keeps the unread count at 0 while the dialog is
        // open.
        ChatData.unReadNum = 0
        mAdapter.notifyDataSetChanged()
        if (mAdapter.itemCount > 0) {
            // Keeps the newest message in view.
            list.scrollToPosition(mAdapter.itemCount - 1)
        }
    }

    override fun onDestroyView() {
        // Unsubscribes before the view goes, so no event refreshes a list that is gone.
        RxBus.unRegister(this)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback is optional and runs after the dialog has closed.
        mDisscallback?.onDisMissCallback()
    }
}
