/*
 * Tests the pad settings screen, PadActivitySet, driven through the shared PadScreens rule. The
 * @Before step taps ll_left_3 from the home screen and requires that PadActivitySet opened. Each
 * test then opens one tab and checks what its controls cause: request counts on pad.rest, toasts,
 * dialogs, started intents, AudioManager state, shared preferences and CommonDataUrl. Work that
 * lands asynchronously is waited for by idling Robolectric's main looper, sometimes in a bounded
 * polling loop.
 */
package com.evtatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtatro.activiy.CameraActivity;
import com.evtatro.activiy.PadActivitySet;
import com.evtatro.activiy.PadActivitySet2;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PadSettingsTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets a fresh PadScreens
     * rule and its own pad.rest call counts.
     */
    @Rule
    public final PadScreens pad = new PadScreens();

    @Before
    public void start() throws Exception {
        // Every test below assumes it starts on PadActivitySet. The assertion stops a test at once
        // if this tap leads anywhere else.
        pad.tap("ll_left_3");
        assertTrue(pad.screen instanceof PadActivitySet);
    }

    @Test
    public void generalTabChecksTheVersionAndClearsTheCache() throws Exception {
        // pad.rest is left as the rule set it up, so the version request must be made exactly once
        // and answered with the up-to-date toast.
        pad.tab().tap("mQZEnableHDVideo");
        assertEquals(1, pad.rest.calls("/api/version/update"));
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());

        // A 2048-byte file makes the cache non-empty, so the later exists() check proves that
        // clearing removed a file this test created.
        File cached = new File(pad.screen.getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        pad.click("mRLToolbar");
        // mRLToolbar raises a confirmation dialog, and only its positive button triggers the
        // clearing.
        ShadowDialog.getLatestDialog().findViewById(com.ralnoren.khbkly.R.id.ios_dialog_positive).performClick();
        assertFalse(cached.exists());
        // After clearing, rb_contact must show the reported cache size as "0B".
        assertEquals("0B", ((TextView) pad.view("rb_contact")).getText().toString());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedToTheInstaller() throws Exception {
        // The server now advertises version 103, and that number reappears in the expected APK
        // file name khbkly-103.apk.
        pad.rest.latest(103);
        pad.tab().tap("mQZEnableHDVideo");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download completes asynchronously, so this waits up to about 5 s (100 passes of 50
        // ms). Each pass idles the main looper so posted callbacks can start the installer intent.
        for (int i = 0; i < 100 && shadowOf(pad.screen).peekNextStartedActivity() == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("application/vnd.android.package-archive", shadowOf(pad.screen).getNextStartedActivity().getType());
        // The file is written under filesDir/apk and its name carries the advertised version.
        assertTrue(new File(pad.screen.getFilesDir(), "apk/khbkly-103.apk").length() > 0);
    }

    @Test
    public void micSpeakerAndNetworkTabsOpenAndSpeakerChoiceRoutesAudio() throws Exception {
        // Each tab is opened with click(...).tab(), and pad.off() is called before moving on to
        // the next one.
        pad.click("mRVChatList").tab();
        assertEquals("检测设备", ((TextView) pad.view("relative_low")).getText().toString());

        pad.off().click("mRVUserList").tab();
        RecyclerView speakers = (RecyclerView) pad.view("mFinish");
        AudioManager audio = (AudioManager) pad.screen.getSystemService(Context.AUDIO_SERVICE);
        // Row 1 is clicked first and must turn speakerphone off. The later true can then only come
        // from row 0's click.
        speakers.getChildAt(1).performClick();
        assertFalse(audio.isSpeakerphoneOn());
        speakers.getChildAt(0).performClick();
        assertTrue(audio.isSpeakerphoneOn());

        pad.off().click("mShareBackgroundView").tab();
        // net_server must mirror the current CommonDataUrl main URL.
        assertEquals(CommonDataUrl.getMainUrl(), ((TextView) pad.view("net_server")).getText().toString());
    }

    @Test
    public void speakerTabPlaysAndStopsTheTestSoundAndItsBarSetsTheMusicVolume() throws Exception {
        java.util.List<android.media.MediaPlayer> players = new java.util.ArrayList<>();
        // Every MediaPlayer created is recorded, and the last one created is taken as the test
        // sound's player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        pad.click("mRVUserList").tab();
        // relative_low toggles: the first click starts playback and relabels the button, and the
        // second click stops it and restores the label.
        pad.click("relative_low");
        assertEquals("停止检测", ((TextView) pad.view("relative_low")).getText().toString());
        assertTrue(players.get(players.size() - 1).isPlaying());
        pad.click("relative_low");
        assertEquals("检测设备", ((TextView) pad.view("relative_low")).getText().toString());
        assertFalse(players.get(players.size() - 1).isPlaying());

        AudioManager audio = (AudioManager) pad.screen.getSystemService(Context.AUDIO_SERVICE);
        SeekBar bar = (SeekBar) pad.view("never");
        // Half the bar's max must map to half the music stream's max, rounded down. For example, a
        // bar max of 100 gives progress 50, and a stream max of 15 must then give volume 7.
        bar.setProgress(bar.getMax() / 2);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void cameraTabListsTheCamerasOpensOneAndRenamesOnOk() throws Exception {
        // Two registered cameras mean the list must have exactly two rows.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
        pad.click("mRVVideoList").tab();
        RecyclerView cameras = (RecyclerView) pad.view("mFinish");
        assertEquals(2, cameras.getAdapter().getItemCount());

        cameras.getChildAt(1).performClick();
        // getNextStartedActivity consumes this intent, so the null check at the long press below
        // refers only to intents started later.
        Intent started = shadowOf(pad.screen).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
        // The "pos" extra carries the clicked row's index, and -1 would mean it is missing.
        assertEquals(1, started.getIntExtra("pos", -1));

        // a long press renames and, consumed, doesn't also open the camera when the finger lifts
        View row = cameras.getChildAt(1);
        // The press is held past the long-press timeout plus 200 ms of simulated time before the
        // finger lifts.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(pad.screen).getNextStartedActivity());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(com.ralnoren.khbkly.R.id.ios_dialog_edit)).setText("会议室");
        // ios_dialog_positive confirms the name typed into ios_dialog_edit, and the row's
        // rb_contact must then show it.
        dialog.findViewById(com.ralnoren.khbkly.R.id.ios_dialog_positive).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("会议室", ((TextView) cameras.getChildAt(1).findViewById(com.ralnoren.khbkly.R.id.rb_contact)).getText().toString());
    }

    @Test
    public void serviceTabSetsTheServerAddressAndLoadsItsSwitches() throws Exception {
        pad.click("mRoomLockSwitch").tab();
        String port = pad.rest.url().replaceAll(".*:(\\d+)/?$", "$1");
        // The host goes into rb_china and the port into rb_chinese before relative_suc_head is
        // tapped.
        pad.type("rb_china", "127.0.0.1").type("rb_chinese", port).tap("relative_suc_head");

        assertEquals("http://127.0.0.1:" + port, CommonDataUrl.getMainUrl());
        assertEquals(1, pad.rest.calls("/api/index/cloudversion"));
        // The false default makes this fail when join_meeting was never stored.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("switches", Context.MODE_PRIVATE)
                .getBoolean("join_meeting", false));
    }
}
