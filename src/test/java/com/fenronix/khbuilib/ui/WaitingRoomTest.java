/*
 * Drives a guest into a room whose waiting room is on and checks both answers the host can give.
 * Setup starts the servers and adds the guest account. It connects a SecondPeer as host before the
 * guest signs in, so the host records the guest's arrival. Setup then taps the join screen's keys,
 * expects KHBWaitActivity, and reads the waiting peer's id from the newPeer notification. Each
 * test then sends one pub-msg addressed to that id.
 */
package com.fenronix.khbuilib.ui;

import static com.fenronix.khbuilib.ui.MeetingTest.next;
import static com.fenronix.khbuilib.ui.MeetingTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.evtatro.activiy.PadJoinMeetInput;
import com.fenronix.khbuilib.R;
import com.fenronix.stub.signal.SignalStandIn;
import com.ralnoren.khbkly.StartProgram.Host;
import com.ralnoren.khbnew.stub.RestStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A second account joins, from the Pad's join screen, the creator's room whose waiting room is on;
 * the creator (its own device, and a second peer as host) admits or removes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class WaitingRoomTest {
    private static final String ROOM = "800000000";
    private static final String PASSWORD = "123456";
    /**
     * Controllers in opening order; next reads this list, and leave destroys each one not yet
     * destroyed.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private RestStandIn rest;
    private SecondPeer host;
    private Activity screen;
    private String waiting;

    @Before
    public void aGuestJoinsTheRoomWithTheWaitingRoomOn() throws Exception {
        rest = Host.startServers("13800000000", PASSWORD);
        rest.account("13900000000", PASSWORD);
        // the creator's room with its waiting room on (the creator's meeting settings' switch)
        rest.waitingRoomOn();
        // Connected before the guest signs in, so the guest's newPeer notification lands in this
        // peer's event list.
        host = new SecondPeer(SignalStandIn.url(), ROOM, "peer2", "Creator", true);

        Host.signIn("13900000000", PASSWORD);
        opened.add(Robolectric.buildActivity(PadJoinMeetInput.class).setup());
        // keys 8, 0 (8 times), join
        for (String key : "recording_tips 0 0 0 0 0 0 0 0 rl_department".replace("0", "raidogroup_qzgaoqing").split(" ")) {
            Host.find(opened.get(0).get(), key).performClick();
            // Running the main looper after every click lets each key's posted work finish before
            // the next key.
            shadowOf(Looper.getMainLooper()).idle();
        }
        screen = next(opened);
        assertTrue(screen instanceof KHBWaitActivity);
        waitFor(() -> host.find("notification", "newPeer", "\"iswait\":true") != null);
        // Searched again after waitFor because waitFor only reports that a match exists.
        waiting = host.find("notification", "newPeer", "\"iswait\":true").getJSONObject("data").getString("id");
    }

    @After
    public void leave() throws Exception {
        for (ActivityController<?> opened : this.opened) {
            if (!opened.get().isDestroyed()) opened.destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Teardown order: activities first, then the host peer, then both servers.
        host.close();
        rest.stop();
        SignalStandIn.stop();
    }

    @Test
    public void theHostAdmitsTheGuest() throws Exception {
        host.send("pub-msg", message("wait_room_allow"));
        screen = next(opened);
        assertTrue(screen instanceof KHBActivity);
        // The admitted screen is ready once its full-state overlay is gone.
        waitFor(() -> screen.findViewById(R.id.rlFullStateShow).getVisibility() == View.GONE);
    }

    @Test
    public void aGuestRemovedLeavesOnConfirm() throws Exception {
        host.send("pub-msg", message("wait_room_remove"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> confirm = new ArrayList<>();
        // The confirm button is found by its label text, since the dialog's views are searched by
        // text rather than id.
        dialog.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        assertTrue(screen.isFinishing());
    }

    private JSONObject message(String name) throws Exception {
        // "to" addresses only the waiting peer; id and name both carry the message name, with an
        // empty body.
        return new JSONObject().put("id", name).put("save", 0).put("name", name).put("to", waiting).put("body", new JSONObject());
    }
}
