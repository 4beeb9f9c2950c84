/*
 * Opens KHBActivity in main conference mode from a hand-built KHBConfConfig, then checks the
 * mTIVideo item in menu_khb_vertical. Before the local peer gets a host type, a click is refused:
 * the item keeps its state and a DialogCenterTips with the refusal text appears. After
 * setHostType("user"), the same click flips both the item and the activity's camera state. @After
 * tears the activity down through the stored controller.
 */
package com.fenronix.khbuilib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenronix.khbuilib.R;
import com.fenronix.khbuilib.engine.KHBConfConfig;
import com.fenronix.khbuilib.engine.KHBEngine;
import com.fenronix.khbuilib.ui.bean.ConfExtraData;
import com.fenronix.khbuilib.ui.view.TabItem;
import com.fenronix.media.LPeer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class KHBMenuManagerTest {

    private ActivityController<KHBActivity> controller;

    @After
    public void leaveMeeting() {
        // Walking pause, stop and destroy in lifecycle order lets the activity run its normal
        // teardown between tests.
        controller.pause().stop().destroy();
    }

    private KHBActivity openMainModeMeeting() {
        // The engine is initialised before the activity is built.
        KHBEngine.getInstance().init(RuntimeEnvironment.getApplication());
        KHBConfConfig config = new KHBConfConfig();
        config.setServer("http://127.0.0.1:1");
        config.setDocServer("http://127.0.0.1:1");
        config.setRoomID("123456789");
        config.setPeerId("me");
        config.setNickname("Me");
        config.setIsfree(true);
        ConfExtraData extras = new ConfExtraData();
        // CONF_MODE_MAIN is the mode whose video rule is under test, and it travels to the
        // activity inside the config extras.
        extras.setConfMode(ConfExtraData.CONF_MODE_MAIN);
        config.setExtras(extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KHBActivity.class)
                .putExtra(KHBActivity.KHB_CONF_CONFIG, config);
        controller = Robolectric.buildActivity(KHBActivity.class, intent).setup();
        return controller.get();
    }

    private TabItem videoTab(KHBActivity activity) {
        return activity.findViewById(R.id.menu_khb_vertical).findViewById(R.id.mTIVideo);
    }

    @Test
    public void inMainModeAGuestIsRefusedTheVideoItemAndTheHostGetsIt() {
        KHBActivity activity = openMainModeMeeting();
        LPeer me = new LPeer("me", "Me");
        // The local peer is replaced after setup, so the click handler sees this LPeer, whose host
        // type is set later in the test.
        ConfRoom.getInstance().setLocalUser(me);

        TabItem video = videoTab(activity);
        // The item's initial state is recorded, so the test holds whether the item starts on or
        // off.
        boolean before = video.getMIsDefault();
        video.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An unchanged state shows the first click was refused.
        assertEquals(before, video.getMIsDefault());
        Fragment tips = activity.getSupportFragmentManager().findFragmentByTag("DialogCenterTips");
        assertTrue(tips != null && tips.isAdded());
        assertEquals("主持人已将您的视频关闭,您无法自我开启",
                ((TextView) tips.getView().findViewById(R.id.tipsContent)).getText().toString());
        ((DialogCenterTips) tips).dismiss();

        // Once the host type is "user", the same click must flip both the item and isOpenCamera
        // away from their recorded starting state.
        me.setHostType("user");
        video.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!before, video.getMIsDefault());
        assertTrue(activity.isOpenCamera() != before);
    }
}
