/*
 * Keeps two member lists that the activity updates through addUser, removeUser and clear, even
 * while the dialog is hidden. Adapters and counts are redrawn only while a view exists (mRootView
 * set). notifyList also moves members whose wait flag has cleared from the waiting list to the
 * joined list. Tapping a row builds a DialogUserListOpt whose entries depend on whether the member
 * is the local user and whether the local user is host or joint host. Each entry forwards a data
 * object and a command string to the OnUserItemClickListener and then redraws. The waiting-room
 * allow and remove buttons send straight through MsgSendTransferStation.
 */
package com.fenronix.khbuilib.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.chat.ChatData
import com.fenronix.khbuilib.ui.adapter.ConfUserListAdapter
import com.fenronix.khbuilib.ui.adapter.ConfWaitUserListAdapter
import com.fenronix.khbuilib.ui.adapter.OnUserItemClickListener
import com.fenronix.media.IUser
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation

/**
 * The member list of the meeting: the joined members (tap a row for what may be done with that
 * member), and for the host the waiting room with allow/remove. Members still waiting
 * (peerAppData.iswait) are kept in [mUserWaitDatas], the others in [mUserDatas].
 */
class DialogUserList : BaseDialogFragment() {

    /**
     * The adapters wrap these same list instances, so the lists must be changed in place, never
     * replaced.
     */
    val mUserDatas = ArrayList<IUser>()
    val mUserWaitDatas = ArrayList<IUser>()

    /** True while the dialog is on screen. */
    var isShowDialog = false
        /**
         * Set in onResume and cleared in onDestroyView.
         */
        private set

    private var server = ""
    private var nickname = ""
    private var roomID = ""
    /**
     * Non-null only between onCreateView and onDestroyView; every redraw checks it first.
     */
    private var mRootView: View? = null
    /**
     * Remembers a showWaitTool call made before the view exists, so onCreateView can still show
     * the waiting section.
     */
    private var showWait = false
    private var userItemClickListener: OnUserItemClickListener? = null
    /**
     * Ids of members being recorded, added and removed by updateVideoRecordStatus; this set
     * decides whether the options offer start or stop recording.
     */
    private val recordingPeers = HashSet<String>()

    /**
     * Lazy, so a listener set through setOnUserItemClickListener before the view exists still
     * reaches the same adapter instance.
     */
    private val mUserAdapter by lazy { ConfUserListAdapter(mUserDatas) }
    private val mWaitAdapter by lazy { ConfWaitUserListAdapter(mUserWaitDatas) }

    fun setVarData(server: String, nickname: String, roomID: String) {
        this.server = server
        this.nickname = nickname
        this.roomID = roomID
    }

    fun setOnUserItemClickListener(listener: OnUserItemClickListener) {
        userItemClickListener = listener
        mUserAdapter.setOnUserItemClickListener(listener)
    }

    fun addUser(user: IUser) {
        // A member whose id is already in either list is ignored, so repeated joins do not add
        // duplicates. The wait flag picks the list, and a missing peerAppData counts as joined.
        if (mUserDatas.none { it.id == user.id } && mUserWaitDatas.none { it.id == user.id }) {
            (if (user.peerAppData?.iswait == true) mUserWaitDatas else mUserDatas).add(user)
        }
        notifyList()
    }

    /**
     * Removes by id from both lists, since the member may be in either.
     */
    fun removeUser(user: IUser) {
        mUserDatas.removeAll { it.id == user.id }
        mUserWaitDatas.removeAll { it.id == user.id }
        notifyList()
    }

    fun clear() {
        mUserDatas.clear()
        mUserWaitDatas.clear()
        notifyList()
    }

    /** Moves members admitted from the waiting room to the list, then redraws both lists. */
    fun notifyList() {
        // Only moves waiting to joined. A waiting member whose flag turns false or null is moved.
        // A joined member whose flag turns true stays in mUserDatas until removed and added again.
        val admitted = mUserWaitDatas.filter { it.peerAppData?.iswait != true }
        if (admitted.isNotEmpty()) {
            mUserWaitDatas.removeAll(admitted)
            mUserDatas.addAll(admitted)
        }
        // The data is kept current even with no view, so a reopened dialog shows the latest lists.
        if (mRootView == null) return
        mUserAdapter.notifyDataSetChanged()
        mWaitAdapter.notifyDataSetChanged()
        updateTitles()
    }

    fun notifyListByPeer(peerId: String) {
        val index = mUserDatas.indexOfFirst { it.id == peerId }
        // Falls back to a full redraw when the member is not in the joined list (for example,
        // still waiting) or when no view exists.
        if (index >= 0 && mRootView != null) mUserAdapter.notifyItemChanged(index) else notifyList()
    }

    fun updateVideoRecordStatus(peerId: String, isRecording: Boolean) {
        // The set is updated even while hidden, so the next options menu is correct.
        if (isRecording) recordingPeers.add(peerId) else recordingPeers.remove(peerId)
        notifyListByPeer(peerId)
    }

    fun updateChatUnreadNum() {
        mRootView?.findViewById<TextView>(R.id.tvUserListChatUnread)?.apply {
            // The badge is hidden at zero and shows the raw count otherwise.
            visibility = if (ChatData.unReadNum == 0) View.GONE else View.VISIBLE
            text = ChatData.unReadNum.toString()
        }
    }

    /** Shows the waiting room part (hosts). */
    fun showWaitTool() {
        showWait = true
        // Only shows the section; the later part of this method hides it for non-hosts but never
        // applies to a section already shown here.
        mRootView?.findViewById<LinearLayout>(R.id.llWaitGroup)?.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.dialog_user_list, null)
        mRootView = root
        root.findViewById<View>(R.id.userListPanel).setOnClickListener { }
        root.findViewById<TextView>(R.id.mTIMoreClose).setOnClickListener { dismiss() }
        root.findViewById<RecyclerView>(R.id.rvUserList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mUserAdapter
        }
        root.findViewById<RecyclerView>(R.id.rvWaitUserList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mWaitAdapter
        }
        // The position is looked up in the list at tap time; getOrNull ignores positions that are
        // stale after a change.
        mUserAdapter.setOnItemChildClickListener { _, _, position -> mUserDatas.getOrNull(position)?.let { showUserOptions(it) } }
        mWaitAdapter.setOnItemChildClickListener { _, view, position ->
            val user = mUserWaitDatas.getOrNull(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.iv_allow -> MsgSendTransferStation.getInstance().allowWaitRoom(user.id)
                R.id.iv_remove -> MsgSendTransferStation.getInstance().removeWaitRoom(user.id)
            }
        }
        // Joint hosts get the same tools as the host.
        val isHost = ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost()
        // Shown for hosts, or when showWaitTool was called earlier even for a non-host.
        root.findViewById<LinearLayout>(R.id.llWaitGroup).visibility = if (showWait || isHost) View.VISIBLE else View.GONE
        root.findViewById<LinearLayout>(R.id.llUserListHostTools).visibility = if (isHost) View.VISIBLE else View.GONE
        root.findViewById<TextView>(R.id.tvUserListAllMute).setOnClickListener {
            DialogAllMute().show(parentFragmentManager, "DialogAllMute")
        }
        root.findViewById<TextView>(R.id.tvUserListLayout).setOnClickListener { showLayoutOptions() }
        updateTitles()
        updateChatUnreadNum()
        return root
    }

    override fun onResume() {
        super.onResume()
        // Becomes true only once the dialog is resumed, not when it is merely created.
        isShowDialog = true
    }

    override fun onDestroyView() {
        isShowDialog = false
        // Dropping the view makes later notify calls update data only, with no access to destroyed
        // views.
        mRootView = null
        super.onDestroyView()
    }

    private fun updateTitles() {
        // The titles carry the current list sizes, so they are refreshed after every list change
        // that has a view.
        mRootView?.findViewById<TextView>(R.id.tvUserListTitle)?.text = getString(R.string.user_list_title, mUserDatas.size)
        mRootView?.findViewById<TextView>(R.id.tvWaitListTitle)?.text = getString(R.string.user_list_wait_title, mUserWaitDatas.size)
    }

    /** What may be done with [user]: the own devices, or (host) the member's devices, focus, recording, removal. */
    private fun showUserOptions(user: IUser) {
        val confRoom = ConfRoom.getInstance()
        val isSelf = confRoom.isSelf(user.id)
        val isHost = confRoom.seltIsHost() || confRoom.seltIsJointHost()
        // Each option is paired with its action, so the tapped OptItem can be mapped back to what
        // it does.
        val actions = ArrayList<Pair<OptItem, () -> Unit>>()
        fun add(text: String, action: () -> Unit) {
            // The index is the position at insertion time: the first option gets 0, the second 1,
            // and so on.
            actions.add(OptItem(text).apply { index = actions.size } to action)
        }
        val audio = user.defaultAudioContent
        val video = user.defaultVideoContent
        // Device toggles appear for the local user's own row or for any row when the local user is
        // a host. Each offers open or close depending on whether the content is paused.
        if (isSelf || isHost) {
            if (audio != null) {
                if (audio.paused()) add(getString(R.string.user_list_open_audio)) { click(audio, "open") }
                else add(getString(R.string.user_list_close_audio)) { click(audio, "close") }
            } else if (isSelf) {
                add(getString(R.string.user_list_open_audio)) { click(null, "local-audio-open") }
            }
            if (video != null) {
                if (video.paused()) add(getString(R.string.user_list_open_video)) { click(video, "open") }
                else add(getString(R.string.user_list_close_video)) { click(video, "close") }
            } else if (isSelf) {
                add(getString(R.string.user_list_open_video)) { click(null, "local-video-open") }
            }
        }
        // Focusing on a video is offered to everyone. It becomes a cancel entry when this member's
        // video is already the selected one.
        if (video != null) {
            if (confRoom.selectVideoInfo?.peerId == user.id) add(getString(R.string.user_list_cancel_select_video)) { click(video, "cancleselectVideo") }
            else add(getString(R.string.user_list_select_video)) { click(video, "selectVideo") }
        }
        // Recording is offered only to hosts and only for members with video; the label follows
        // recordingPeers.
        if (isHost && video != null) {
            if (recordingPeers.contains(user.id)) add(getString(R.string.user_list_stop_record)) { click(video, "stopvideo") }
            else add(getString(R.string.user_list_start_record)) { click(video, "startvideo") }
        }
        // Hosts can move or remove any member except themselves.
        if (isHost && !isSelf) {
            add(getString(R.string.user_list_move_wait)) { MsgSendTransferStation.getInstance().moveToWaitRoom(user.id) }
            add(getString(R.string.user_list_remove)) { MsgSendTransferStation.getInstance().removePeer(user.id, "") }
        }
        showOptions(actions)
    }

    private fun showLayoutOptions() {
        // Both entries pass the same fixed label as data and differ only in the command, gallery
        // or thumbnail.
        showOptions(arrayListOf(
            OptItem(getString(R.string.user_list_layout_gallery)) to { click("视图", "gallery") },
            OptItem(getString(R.string.user_list_layout_thumbnail)).apply { index = 1 } to { click("视图", "thumbnail") }
        ))
    }

    private fun showOptions(actions: List<Pair<OptItem, () -> Unit>>) {
        // Opens nothing when no option applies, for example for a non-host tapping a member
        // without video.
        if (actions.isEmpty()) return
        val dialog = DialogUserListOpt()
        dialog.setOptContent(ArrayList(actions.map { it.first }))
        dialog.listener = object : DialogUserListOpt.OnOptClickListener {
            override fun OnClick(dialog: DialogFragment, optItem: OptItem) {
                // Matches by identity (===), so two options with equal text still run their own
                // action.
                actions.firstOrNull { it.first === optItem }?.second?.invoke()
                dialog.dismiss()
            }
        }
        dialog.show(parentFragmentManager, "DialogUserListOpt")
    }

    private fun click(data: Any?, extras: String) {
        // Redraws right away. A row reflects the new state only once the member data behind it has
        // changed.
        userItemClickListener?.onClick(data, extras)
        notifyList()
    }
}
