/*
 * Checks that VideoFocusActivity finishes instead of crashing when it is recreated as on rotation.
 * The session is first given a display item built from nulls so the first creation has an item to
 * read, and the recreated instance must report finishing.
 */
package com.fenronix.khbuilib.ui;

import static org.junit.Assert.assertTrue;

import com.fenronix.khbuilib.ui.view.recyclerview.adapter.VideoDisplayItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoFocusActivityTest {

    @Test
    public void turningTheScreenClosesItInsteadOfCrashing() {
        Session.Companion.get().setVideoDisplayItem(new VideoDisplayItem(null, null));
        ActivityController<VideoFocusActivity> controller =
                Robolectric.buildActivity(VideoFocusActivity.class).setup();

        controller.recreate();

        assertTrue(controller.get().isFinishing());
    }
}
