/*
 * Checks JGLandscapeGalleryView hosted on a bare Activity. The video strip must show one tile per
 * user, labelled with that user's display name. When one of two contents is reported closing, the
 * focus view must still hold the other. Both tests build the gallery, set its view as the content,
 * and feed it users and contents through switch.
 */
package com.fenronix.khbuilib.ui.view

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenronix.khbuilib.R
import com.fenronix.media.DefaultContent
import com.fenronix.media.handlers.webRtc.CLVideoView11
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.LPeer
import com.fenronix.media.Peer
import com.fenronix.media.PeerAppData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JGLandscapeGalleryViewTest {

    @Test
    fun theVideoStripShowsOneNamedTilePerPeer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val gallery = JGLandscapeGalleryView(false, activity)
        activity.setContentView(gallery.view())

        val users = linkedMapOf<String, IUser>(
            "me" to LPeer("me", "Me"),
            "bob" to Peer("bob", PeerAppData().apply { displayName = "Bob" })
        )
        // The users go in as a HashMap, which keeps no order, so the names are compared as a set.
        gallery.switch(HashMap(users), ArrayList<IContent>())
        // Runs the adapter updates that switch posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        val strip = activity.findViewById<RecyclerView>(R.id.mRVVideoList)
        // RecyclerView creates child views only during layout; this measure and a 1000 by 300
        // layout bind the tiles before their names are read.
        strip.measure(0, 0)
        strip.layout(0, 0, 1000, 300)
        // itemCount counts adapter items, while childCount below counts only the tiles laid out.
        assertEquals(2, strip.adapter!!.itemCount)
        val names = (0 until strip.childCount).map {
            strip.getChildAt(it).findViewById<TextView>(R.id.mItemNickName).text.toString()
        }
        assertEquals(setOf("Me", "Bob"), names.toSet())
    }

    @Test
    fun aClosingVideoDoesNotTakeTheFocusView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val gallery = JGLandscapeGalleryView(false, activity)
        activity.setContentView(gallery.view())
        val bob = Peer("bob", PeerAppData().apply { displayName = "Bob" })
        val carol = Peer("carol", PeerAppData().apply { displayName = "Carol" })
        val bobVideo = DefaultContent(bob)
        val carolVideo = DefaultContent(carol)
        gallery.switch(hashMapOf<String, IUser>("bob" to bob, "carol" to carol), arrayListOf<IContent>(bobVideo, carolVideo))

        // Carol's content is reported with both flags false; the focus view must then still hold
        // Bob's content.
        gallery.dealWithContent(carolVideo, false, false)

        assertSame(bobVideo, activity.findViewById<CLVideoView11>(R.id.focusVideoView).getContent())
    }
}
