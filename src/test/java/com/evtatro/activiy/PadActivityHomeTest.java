/*
 * Starts PadActivityHome with the package's launch intent and checks the signed-out home screen.
 * The checks are FragmentnotLogint in detect_top_tips, the tv_3 label, visibility of all three
 * left tiles, and tvIP showing the current CommonDataUrl main URL.
 */
package com.evtatro.activiy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.evtatro.fragment.FragmentnotLogint;
import com.ralnoren.khbkly.R;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PadActivityHomeTest {

    @Test
    public void launcherOpensHomeWithSignedOutTiles() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ralnoren.khbkly");
        // The activity class is passed to buildActivity explicitly. The launch intent only
        // supplies its action and categories.
        PadActivityHome home = (PadActivityHome) Robolectric.buildActivity(PadActivityHome.class, launch).setup().get();

        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.detect_top_tips) instanceof FragmentnotLogint);
        assertEquals("登录", ((TextView) home.findViewById(R.id.tv_3)).getText().toString());
        for (int id : new int[]{R.id.ll_left_1, R.id.ll_left_2, R.id.ll_left_3}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        assertEquals(CommonDataUrl.getMainUrl(), home.tvIP.getText().toString());
    }
}
