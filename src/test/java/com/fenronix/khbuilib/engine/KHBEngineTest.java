/*
 * These Robolectric tests cover how the engine singleton launches the meeting screens. startConf
 * first shows a toast and starts nothing while the engine is not initialised, then does the same
 * while no config is set. Once both are present, it starts KHBActivity with the config and
 * function set as extras. startWaitConf starts KHBWaitActivity in the same way. Both screens are
 * also checked to finish themselves when launched with no extras.
 */
package com.fenronix.khbuilib.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.fenronix.khbuilib.ui.KHBActivity;
import com.fenronix.khbuilib.ui.KHBWaitActivity;
import com.fenronix.khbuilib.ui.bean.ConfExtraData;
import com.fenronix.khbuilib.ui.bean.ConfFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KHBEngineTest {

    @Test
    public void startConfRefusesUntilInitAndConfigThenStartsTheMeetingScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KHBEngine engine = KHBEngine.getInstance();
        // The singleton can keep state left by another test in the same process, so isInit is
        // forced back to false through reflection and the config cleared, so the first startConf
        // takes the uninitialised branch.
        Field isInit = KHBEngine.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        isInit.setBoolean(engine, false);
        engine.setConfig(null);

        engine.startConf(app);
        assertEquals("请先初始化~", ShadowToast.getTextOfLatestToast());
        // Each refusal is checked two ways: by the latest toast text and by no Intent being queued
        // on the application.
        assertNull(shadowOf(app).getNextStartedActivity());

        // After init the config is still null, so startConf now refuses with the second message
        // instead.
        engine.init(app);
        engine.startConf(app);
        assertEquals("请进行会议配置", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        KHBConfConfig config = new KHBConfConfig();
        config.setServer("http://127.0.0.1:4443");
        config.setRoomID("123456789");
        config.setNickname("Tester");
        ConfExtraData extras = new ConfExtraData();
        extras.setConfMode(ConfExtraData.CONF_MODE_FREE);
        config.setExtras(extras);
        ConfFunction function = new ConfFunction();
        // Only one function flag is set, which is enough to see the function map carried through
        // to the started screen.
        function.getFunctions().put(ConfFunction.KEY_SHOW_CHAT, true);
        engine.setConfig(config);
        engine.setConfFunction(function);
        engine.startConf(app);

        // getNextStartedActivity takes the oldest queued Intent, and the earlier refusals queued
        // none, so this is the meeting launch.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(KHBActivity.class.getName(), started.getComponent().getClassName());
        // The screen is started from an Application context, not an Activity, which Android only
        // allows with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The values are read back under the activity's own key constants, so a key mismatch would
        // show up here as a null.
        KHBConfConfig sent = started.getParcelableExtra(KHBActivity.KHB_CONF_CONFIG);
        assertEquals("123456789", sent.getRoomID());
        assertEquals("http://127.0.0.1:4443", sent.getServer());
        assertEquals(ConfExtraData.CONF_MODE_FREE, sent.getExtras().getConfMode());
        ConfFunction sentFunction = started.getParcelableExtra(KHBActivity.KHB_CONF_FUNCTION_CONFIG);
        assertEquals(Boolean.TRUE, sentFunction.getFunctions().get(ConfFunction.KEY_SHOW_CHAT));
    }

    @Test
    public void startWaitConfFromTheApplicationStartsTheWaitScreen() {
        Application app = RuntimeEnvironment.getApplication();
        KHBEngine engine = KHBEngine.getInstance();
        engine.init(app);
        KHBConfConfig config = new KHBConfConfig();
        config.setServer("http://127.0.0.1:4443");
        config.setRoomID("123456789");
        config.setNickname("Tester");
        engine.setConfig(config);

        // No extras or function set are given here; the check is only that the wait screen is the
        // one started.
        engine.startWaitConf(app);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(KHBWaitActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aMeetingScreenStartedWithoutItsConfigClosesInsteadOfJoining() {
        for (Class<? extends Activity> screen : Arrays.asList(KHBActivity.class, KHBWaitActivity.class)) {
            // setup drives create, start and resume with no Intent extras, so each screen must
            // already be finishing by the end of that.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            // The simple name is the assertion message, so a failure names the screen that stayed
            // open.
            assertTrue(screen.getSimpleName(), controller.get().isFinishing());
            controller.destroy();
        }
    }
}
