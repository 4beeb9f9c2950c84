/*
 * Runs full meeting scenarios. Host.startServers starts the REST server, Host.signIn signs in, and
 * a SecondPeer joins room ROOM and produces audio and video before KhbManager.startConf opens the
 * meeting. Tests drive the meeting UI, or send signal messages as the second peer, and then wait
 * for effects with waitFor. Effects are checked on screen, in the peer's received log via find, or
 * in REST call counts. next() turns each intent the app starts into a real activity and records
 * its controller in opened. @After destroys those activities, then closes the peer, the REST
 * server and the signal server.
 */
package com.fenronix.khbuilib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenronix.khbuilib.R;
import com.fenronix.khbuilib.engine.KHBEngine;
import com.fenronix.media.handlers.webRtc.AudioFileExtension;
import com.fenronix.media.IContent;
import com.fenronix.stub.signal.SignalStandIn;
import com.ralnoren.khbkly.StartProgram.Host;
import com.ralnoren.khbnew.stub.RestStandIn;
import com.ralnoren.khbnew.ui.SignedInStandIn;
import com.ralnoren.khbnew.utils.KhbManager;
import com.ralnoren.khbnew.utils.SpUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONObject;
import org.webrtc.MediaStreamTrack;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import xyz.doikki.videoplayer.player.VideoView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A meeting started from the app (KhbManager) on the stand-ins, with a second peer in the room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MeetingTest {
    /**
     * One room number is shared by the second peer and startConf so both land in the same room. It
     * also forms the live stream file name checked later.
     */
    private static final String ROOM = "800000000";
    private final Application app = RuntimeEnvironment.getApplication();
    private RestStandIn rest;
    private SecondPeer other;
    private Activity screen;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void joinWithAnotherPeer() throws Exception {
        // Sign-in must come before startConf, because startConf reads the uid stored by sign-in.
        rest = Host.startServers("13800000000", "123456");
        Host.signIn("13800000000", "123456");
        other = new SecondPeer(SignalStandIn.url(), ROOM, "peer2", "Peer Two", true);
        // The peer produces audio and video before we join, so its tracks are already there to
        // consume.
        other.produce("audio");
        other.produce("video");
        KhbManager.startConf(app, "Tester", SpUtils.getUserInfo(app).getUid(), ROOM);
        screen = next(opened);
        // The meeting counts as joined once rlFullStateShow is GONE, and every test starts from
        // that state.
        waitFor(() -> screen.findViewById(R.id.rlFullStateShow).getVisibility() == View.GONE);
    }

    @After
    public void leave() throws Exception {
        for (ActivityController<?> opened : this.opened) {
            // Only activities that are not yet destroyed are destroyed here.
            if (!opened.get().isDestroyed()) opened.destroy();
        }
        // Idling lets destroy callbacks run before the peer and servers go away.
        shadowOf(Looper.getMainLooper()).idle();
        other.close();
        rest.stop();
        SignalStandIn.stop();
    }

    @Test
    public void joinShowsTheOtherPeersTile() throws Exception {
        waitFor(() -> shows(screen.getWindow().getDecorView(), "Peer Two"));
        // a later consumer leaves the earlier ones' tracks alive
        for (IContent content : ((MeetingActivity) screen).getMJoinUsers().get("peer2").getContents()) {
            // Every content consumed from peer2 must still have a LIVE track.
            assertEquals(MediaStreamTrack.State.LIVE, content.getMediaTrack().state());
        }
    }

    @Test
    public void muteAndUnmuteReachTheOtherPeer() throws Exception {
        // The mic button is found by its "speak" tag. The first click must reach the peer as
        // consumerPaused and the second as consumerResumed.
        View mic = screen.getWindow().getDecorView().findViewWithTag("speak");
        mic.performClick();
        waitFor(() -> other.find("notification", "consumerPaused") != null);
        mic.performClick();
        waitFor(() -> other.find("notification", "consumerResumed") != null);
    }

    @Test
    public void theMicrophoneIsRecordedToAFile() throws Exception {
        String[] saved = new String[1];
        // The callback stores the path in a one-element array, because a lambda cannot assign a
        // local variable.
        assertTrue(KHBEngine.getInstance().startRecordAudio(app.getExternalFilesDir(null).getPath(), "meeting",
                AudioFileExtension.PCM, (path, ext, durationMs) -> saved[0] = path));
        // Recording runs for 300 ms before stopping, and the saved file must then hold data.
        Thread.sleep(300);
        KHBEngine.getInstance().stopRecordAudio(true);
        assertTrue(new File(saved[0]).length() > 0);
    }

    @Test
    public void theShareMenusApplicationEntrySharesTheGroupTicket() throws Exception {
        screen.getWindow().getDecorView().findViewWithTag("share").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Every fragment is scanned, and only DialogShare instances are checked and clicked.
        for (Fragment dialog : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (!(dialog instanceof DialogShare)) continue;
            // the meeting's functions have application sharing ("private") on for everyone
            assertTrue(shows(dialog.getView().findViewById(R.id.item_2), "应用共享"));
            dialog.getView().findViewById(R.id.item_2).performClick();
        }
        // Tapping item_2 must fetch the ticket with exactly one confblock/index call.
        waitFor(() -> rest.calls("/api/confblock/index") == 1);
        // the doc server's ticket, then a 3 s countdown before the share goes out
        waitFor(() -> {
            // Each pass advances simulated time by 1 s so the countdown elapses. The peer must
            // then see share data "gxzl" in a peer-data-changed message.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return other.find("peer-data-changed", "\"share\":\"gxzl\"") != null;
        });
    }

    @Test
    public void aRecordingStartedAndStoppedFromTheMemberListIsListedInPhoneVideos() throws Exception {
        // The peer must be shown before it can grant host rights.
        waitFor(() -> shows(screen.getWindow().getDecorView(), "Peer Two"));
        // the host (Peer Two) makes us host too
        other.send("set-peer-data", new JSONObject().put("to", "_all_and_sender_").put("target",
                ConfRoom.getInstance().getLocalUser().getId()).put("data", new JSONObject().put("host", "user")));
        // The local user must actually become host before the member options are used.
        waitFor(() -> ConfRoom.getInstance().seltIsHost());
        // tv_check opens the member list that memberOption searches for a DialogUserList.
        screen.findViewById(R.id.tv_check).performClick();
        memberOption("开始录制");
        waitFor(() -> rest.calls("/api/record/start") == 1);
        memberOption("停止录制");
        waitFor(() -> rest.calls("/api/record/stop") == 1);

        // A fresh MainActivity is opened. The tab_space tab and then tv_phone_video must list a
        // recording named after the account and ending in .mp4.
        Activity home = Robolectric.buildActivity(com.ralnoren.khbnew.ui.MainActivity.class).setup().get();
        home.findViewById(com.ralnoren.khbnew.R.id.tab_space).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(com.ralnoren.khbnew.R.id.tv_phone_video).performClick();
        waitFor(() -> SignedInStandIn.rows(home.findViewById(com.ralnoren.khbnew.R.id.rv_space_list),
                com.ralnoren.khbnew.R.id.tv_item_name).stream().anyMatch(name -> name.matches("13800000000-.*\\.mp4")));
    }

    /** Taps Peer Two in the member list shown, then the option named. */
    private void memberOption(String option) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        FragmentActivity meeting = (FragmentActivity) screen;
        // This takes the first DialogUserList fragment. get() throws if none is added.
        RecyclerView members = meeting.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DialogUserList)
                .findFirst().get().getView().findViewById(R.id.rvUserList);
        List<String> names = SignedInStandIn.rows(members, R.id.tv_nickname);
        // The first name starting with "Peer Two" is found, and indexOf turns it back into a row
        // number.
        int row = names.indexOf(names.stream().filter(name -> name.startsWith("Peer Two")).findFirst().get());
        // The row number is used as a child index, which assumes the list lays out its rows from
        // position 0 with none scrolled away.
        members.getChildAt(row).findViewById(R.id.linearLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The options dialog is added asynchronously, so the test waits for its tag before reading
        // its view.
        waitFor(() -> meeting.getSupportFragmentManager().findFragmentByTag("DialogUserListOpt") != null);
        View options = meeting.getSupportFragmentManager().findFragmentByTag("DialogUserListOpt").getView();
        waitFor(() -> shows(options, option));
        find(options, option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This searches depth-first for a TextView whose text equals the given text exactly, returns
     * the first one, and returns null if none matches. It ignores visibility, unlike shows.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theViewModeTabShowsTheGalleryAndTheHostsLayoutGoesBack() throws Exception {
        ViewPager pager = screen.findViewById(R.id.vsvViewPager);
        screen.getWindow().getDecorView().findViewWithTag("video_mode").performClick();
        // Host.frames lets the pager settle before its page is read. The video_mode tab must
        // switch to page 1.
        Host.frames(screen);
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> shows(screen.findViewById(R.id.mRVVideoList), "Peer Two"));
        // A layout message with body thumbnail from the peer must bring the pager back to page 0.
        other.send("pub-msg", new JSONObject("{id:'layout',save:1,to:'_all_',name:'layout',body:{layout:'thumbnail'}}"));
        waitFor(() -> pager.getCurrentItem() == 0);
        Host.frames(screen);
        // A scrollX of 0 after the frames shows the pager has finished scrolling back, not just
        // changed its index.
        assertEquals(0, pager.getScrollX());
    }

    @Test
    public void aViewerPlaysTheRoomsLiveAddressUntilItStopsAndLaterMessagesStillCount() throws Exception {
        VideoView player = screen.findViewById(R.id.player);
        JSONObject live = new JSONObject("{id:'start_view_live',save:1,to:'_all_',name:'start_view_live',body:{}}");
        other.send("pub-msg", live);
        waitFor(player::isPlaying);
        // The URL is rest.url() followed by "live/", the room number and ".m3u8", for example
        // "live/800000000.m3u8". mUrl is read by reflection because VideoView offers no getter for
        // it.
        assertEquals(rest.url() + "live/" + ROOM + ".m3u8", ReflectionHelpers.getField(player, "mUrl"));
        // One minute of simulated timers must not stop playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(player.isPlaying());
        // Deleting the start_view_live message must hide rl_play and leave the player idle.
        other.send("del-msg", new JSONObject("{id:'start_view_live',to:'_all_'}"));
        waitFor(() -> screen.findViewById(R.id.rl_play).getVisibility() == View.GONE);
        assertEquals(VideoView.STATE_IDLE, player.getCurrentPlayState());
        other.send("pub-msg", live);
        waitFor(player::isPlaying);
        // tv_close stops playback locally at once, with no looper idling needed.
        screen.findViewById(R.id.tv_close).performClick();
        assertEquals(VideoView.STATE_IDLE, player.getCurrentPlayState());
        // A lock-room message published after all this must still be applied to ConfRoom.
        other.send("pub-msg", new JSONObject("{id:'lock-room',save:1,to:'_all_',name:'lock-room',body:{}}"));
        waitFor(() -> ConfRoom.getInstance().getLockRoom());
    }

    @Test
    public void chatMessagesGoBothWays() throws Exception {
        // A chat text from peer2 must raise the unread counter to 1 before the chat dialog is
        // opened.
        other.send("pub-msg", new JSONObject("{id:'chat:1',save:0,to:'_all_',name:'chat',body:{type:'text',text:'hello',"
                + "time:1,name:'Peer Two',sender:'peer2',picture:''}}"));
        waitFor(() -> shows(screen.findViewById(R.id.mTvChatUnread), "1"));
        screen.findViewById(R.id.layoutUserListBottomChat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View chat = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("mChatDialog").getView();
        waitFor(() -> shows(chat, "hello"));
        ((TextView) chat.findViewById(R.id.etChatInput)).setText("hi there");
        chat.findViewById(R.id.tvChatSend).performClick();
        // The reply must reach the peer as a pub-msg named chat that contains the typed text.
        waitFor(() -> other.find("pub-msg", "\"name\":\"chat\"", "hi there") != null);
    }

    @Test
    public void theHostEndingTheMeetingClosesTheScreen() throws Exception {
        // end-conf from the peer must make the meeting activity finish.
        other.send("pub-msg", new JSONObject("{id:'end-conf',save:0,to:'_all_',name:'end-conf',body:{}}"));
        waitFor(screen::isFinishing);
    }

    @Test
    public void aGuestMovedToTheWaitingRoomIsAdmittedBack() throws Exception {
        // move_wait_room is addressed to the local user's id. The app must then start
        // KHBWaitActivity, which next() builds.
        other.send("pub-msg", new JSONObject().put("id", "move_wait_room").put("save", 0).put("name", "move_wait_room")
                .put("to", ConfRoom.getInstance().getLocalUser().getId()).put("body", new JSONObject()));
        screen = next(opened);
        assertTrue(screen instanceof KHBWaitActivity);
        waitFor(() -> other.find("notification", "newPeer", "\"iswait\":true") != null);
        // The waiting id is read from the peer's newPeer notification that has iswait true, and
        // the admit message is sent to that id.
        String waiting = other.find("notification", "newPeer", "\"iswait\":true").getJSONObject("data").getString("id");
        other.send("pub-msg", new JSONObject().put("id", "wait_room_allow").put("save", 0).put("name", "wait_room_allow")
                .put("to", waiting).put("body", new JSONObject()));
        screen = next(opened);
        // Admission must start KHBActivity again, which must then finish joining.
        assertTrue(screen instanceof KHBActivity);
        waitFor(() -> screen.findViewById(R.id.rlFullStateShow).getVisibility() == View.GONE);
        // The peer's log must end up with exactly three entries whose second element mentions
        // newPeer.
        waitFor(() -> other.got.stream().filter(e -> e[1].toString().contains("newPeer")).count() == 3);
    }

    /**
     * Returns true when the view is visible and either is a TextView whose text contains the given
     * text or has such a descendant. A hidden view hides its whole subtree.
     */
    static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The activity the app started last, opened as Android would (added to opened). */
    static Activity next(List<ActivityController<?>> opened) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        opened.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
        return opened.get(opened.size() - 1).get();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 100 passes of 50 ms, about 5 s of real time, idling the main
        // looper each pass. The final assertTrue checks once more, so a condition met on the last
        // pass still counts.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
