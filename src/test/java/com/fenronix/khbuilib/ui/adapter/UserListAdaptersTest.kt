/*
 * These tests bind member list rows for a peer that has three cameras and two microphones, using
 * one real Activity as the context for inflating the rows. The two consumer adapters are each
 * bound twice on the same holder, which is how a recycled row gets bound again. The extra device
 * icons must not pile up across those binds. The expandable adapter is checked to show the user's
 * display name on a user row.
 */
package com.fenronix.khbuilib.ui.adapter

import android.app.Activity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.bean.User
import com.fenronix.media.Peer
import com.fenronix.media.PeerAppData
import com.fenronix.media.PeerDevice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The member list rows of a peer with several cameras and microphones. */
@RunWith(RobolectricTestRunner::class)
class UserListAdaptersTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Each call builds a new Peer, so the adapters do not share device lists between them.
     */
    private fun peer() = Peer("bob", PeerAppData().apply {
        displayName = "Bob"
        videoList = arrayListOf(PeerDevice("cam0"), PeerDevice("cam1"), PeerDevice("cam2"))
        audioList = arrayListOf(PeerDevice("mic0"), PeerDevice("mic1"))
    })

    @Test
    fun eachExtraDeviceShowsOneIconWhenTheRowIsBoundAgain() {
        val adapter = ConfUserListConsumerAdapter(listOf(peer()))
        val holder = adapter.createViewHolder(FrameLayout(activity), 0)
        // Binding the same holder a second time mimics recycling. With 3 cameras and 2 microphones
        // the extras are (3-1)+(1)=3 icons, and the count would reach 6 if a bind only appended
        // icons.
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 0)
        // Two extra cameras and one extra microphone.
        assertEquals(3, holder.getView<LinearLayout>(R.id.ll_extras_devs).childCount)

        val adapter2 = ConfUserListConsumerAdapter2(listOf(peer()), activity)
        val holder2 = adapter2.createViewHolder(FrameLayout(activity), 0)
        adapter2.bindViewHolder(holder2, 0)
        adapter2.bindViewHolder(holder2, 0)
        // The second adapter takes the Activity directly and exposes the extras container as a
        // holder field, not through getView.
        assertEquals(3, holder2.llExtrasDevs!!.childCount)
    }

    @Test
    fun theExpandableListShowsItsUserRows() {
        val adapter = UsersAdapterEX(listOf(User(peer())))
        // TYPE_USER selects the user row layout, so position 0 is bound as that row.
        val holder: BaseViewHolder = adapter.createViewHolder(FrameLayout(activity), UsersAdapterEX.TYPE_USER)
        adapter.bindViewHolder(holder, 0)
        assertEquals("Bob", holder.getView<TextView>(R.id.mUserName).text.toString())
    }
}
