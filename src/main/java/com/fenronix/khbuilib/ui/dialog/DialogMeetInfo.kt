/*
 * Holds the meeting details given through the setters before showing and writes them into the
 * inflated dialog_meet_info layout in onCreateView. The root view is kept in mRootView only while
 * the view exists, so updateOwer changes the host name on screen when the dialog is open and
 * otherwise only stores it for the next onCreateView.
 */
package com.fenronix.khbuilib.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.TipDialogFragment
import com.fenronix.khbuilib.utils.DisplayUtils

/** Meeting information: name, host, meeting number, user id and the invitation link. */
class DialogMeetInfo : TipDialogFragment() {
    private var meetname = ""
    private var ower = ""
    private var roomid = ""
    private var userid = ""
    private var yaoqing = ""
    private var mRootView: View? = null

    fun setMeetname(value: String) {
        meetname = value
    }

    fun setOwer(value: String) {
        ower = value
    }

    fun setRoomid(value: String) {
        roomid = value
    }

    fun setUserid(value: String) {
        userid = value
    }

    fun setYaoqing(value: String) {
        yaoqing = value
    }

    /** The host changed: shown at once when the dialog is open. */
    fun updateOwer(value: String) {
        ower = value
        mRootView?.findViewById<TextView>(R.id.tv_info_ower)?.text = value
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        configDialog()
        val root = inflater.inflate(R.layout.dialog_meet_info, null)
        root.findViewById<TextView>(R.id.tv_info_meetname).text = meetname
        root.findViewById<TextView>(R.id.tv_info_ower).text = ower
        // Falls back to the raw id when wrapRoomID returns an empty string.
        root.findViewById<TextView>(R.id.tv_info_roomid).text = DisplayUtils.wrapRoomID(roomid).ifEmpty { roomid }
        root.findViewById<TextView>(R.id.tv_info_userid).text = userid
        root.findViewById<TextView>(R.id.tv_info_yaoqing).text = yaoqing
        root.findViewById<TextView>(R.id.mTIMoreClose).setOnClickListener { dismiss() }
        mRootView = root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that updateOwer stops writing into a view that has already been destroyed.
        mRootView = null
    }
}
