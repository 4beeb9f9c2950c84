package com.evtatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtatro.activiy.PadActivityArrangeMeet;
import com.evtatro.activiy.PadJoinMeetInput;
import com.fenronix.khbuilib.ui.KHBActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Robolectric runner supplies the Android framework on the JVM, so activities and views run
 * without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class PadMeetingTest {
    @Rule
    public final PadScreens pad = new PadScreens();

    @Before
    public void start() throws Exception {
        // This runs after the rule's before, since JUnit applies rules around the @Before methods.
        pad.signIn();
    }

    @Test
    public void createAMeetingEditItThenStartItWithTheRemote() throws Exception {
        pad.tap("img_xc");
        assertTrue(pad.screen instanceof PadActivityArrangeMeet);
        pad.type("chat_message_layout", "周会").tap("rb_contact").tap("iv_content").tap("relative_suc_head");
        assertTrue(pad.screen.isFinishing());
        assertEquals(1, pad.rest.calls("/api/conference/create"));

        // back on the home: the list holds the meeting; edit mode opens it in the arrange screen
        pad.open(new Intent(pad.screen, com.evtatro.activiy.PadActivityHome.class)).settle();
        // A count of 1 shows the created meeting is the only one listed.
        RecyclerView list = (RecyclerView) pad.view("mFinish");
        assertEquals(1, list.getAdapter().getItemCount());
        pad.tap("img_content");
        list.getChildAt(0).performClick();
        pad.settle();
        assertTrue(pad.screen instanceof PadActivityArrangeMeet);
        assertEquals("周会", ((TextView) pad.view("chat_message_layout")).getText().toString());
        assertEquals("每周", ((TextView) pad.view("rb_contact")).getText().toString());

        pad.type("chat_message_layout", "周例会").tap("relative_suc_head");
        assertTrue(pad.screen.isFinishing());
        // Saving from the reopened form counts as an edit, with one call to the edit endpoint.
        assertEquals(1, pad.rest.calls("/api/conference/edit"));
        pad.open(new Intent(pad.screen, com.evtatro.activiy.PadActivityHome.class)).settle().tap("img_content");
        ((RecyclerView) pad.view("mFinish")).getChildAt(0).performClick();
        pad.settle();
        // the edit kept the repeat and the length it didn't touch
        assertEquals("周例会", ((TextView) pad.view("chat_message_layout")).getText().toString());
        assertEquals("每周", ((TextView) pad.view("rb_contact")).getText().toString());
        // rb_chinese is never touched in this test, so this length comes from creation and
        // survived the edit.
        assertEquals("1小时30分钟", ((TextView) pad.view("rb_chinese")).getText().toString());

        // without touch, OK on the home starts the first meeting of the list, whatever has focus
        pad.open(new Intent(pad.screen, com.evtatro.activiy.PadActivityHome.class)).settle();
        View decor = pad.screen.getWindow().getDecorView();
        // A DOWN and then an UP make one full key press; sent to the decor view, they go through
        // the window's focus handling.
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        pad.settle();
        // Starting the meeting ends on KHBActivity, the same screen that joining by number
        // reaches.
        assertTrue(pad.screen instanceof KHBActivity);
    }

    @Test
    public void aNewMeetingKeepsTheTypedMainPassword() throws Exception {
        pad.tap("img_xc");
        // Both values are typed before the single save tap, so the one create call is made after
        // both are set.
        pad.type("chat_notice_layout", "1111").type("chat_time_tv", "2222").tap("relative_suc_head");
        assertEquals(1, pad.rest.calls("/api/conference/create"));

        pad.open(new Intent(pad.screen, com.evtatro.activiy.PadActivityHome.class)).settle().tap("img_content");
        ((RecyclerView) pad.view("mFinish")).getChildAt(0).performClick();
        pad.settle();
        // Reading the values back from the reopened form checks that they survived the round trip.
        assertEquals("1111", ((TextView) pad.view("chat_notice_layout")).getText().toString());
        assertEquals("2222", ((TextView) pad.view("chat_time_tv")).getText().toString());
    }

    @Test
    public void joinByNumberOpensTheMeeting() throws Exception {
        pad.tap("info");
        assertTrue(pad.screen instanceof PadJoinMeetInput);
        // the account's own meeting room, 800000000: the server knows it and names its meeting server
        pad.click("recording_tips");
        // One press on recording_tips and eight on raidogroup_qzgaoqing give the nine digits of
        // 800000000; click only idles the main looper, because no server answer is needed.
        for (int i = 0; i < 8; i++) {
            pad.click("raidogroup_qzgaoqing");
        }
        // Nine digits are shown in three groups of three.
        assertEquals("800-000-000", ((TextView) pad.view("rl_root")).getText().toString());

        // tap, not click: joining waits for the server's answer before the meeting screen opens.
        pad.tap("rl_department");
        assertTrue(pad.screen instanceof KHBActivity);
    }
}
