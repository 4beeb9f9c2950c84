/*
 * Opens two of the app's screens under Robolectric. The home screen's list titles, read with rows,
 * must appear in the given order. On the camera preview screen, clicking btn_pay with no glasses
 * connected must show a toast saying so.
 */
package com.nordalia.activity;

import static com.ralnoren.khbnew.ui.SignedInStandIn.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.ralnoren.khbkly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class YogoHomeActivityTest {

    @Test
    public void homeOpensWithItsList() {
        YogoHomeActivity home = Robolectric.buildActivity(YogoHomeActivity.class).setup().get();
        assertEquals(Arrays.asList("视频会议", "AR眼镜", "应用市场"), rows(home.findViewById(R.id.recycle_list), R.id.tv_title));
    }

    @Test
    public void glassesPreviewWithNoGlassesSaysSo() {
        // The camera permission is granted before the preview is built, so its setup runs with
        // camera access allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraDisplayShowPreviewActivity preview = Robolectric.buildActivity(CameraDisplayShowPreviewActivity.class).setup().get();
        preview.findViewById(R.id.btn_pay).performClick();
        assertEquals("Glass isn't connected.", ShadowToast.getTextOfLatestToast());
    }
}
