/*
 * Tests how MeetingSetActivity's resolution spinner, spinnder, works with the shared
 * MeetingSetEvent held by MeetingDataHelper.INSTANCE and with RxBus. Choosing an entry must store
 * the matching VideoConfig and post that same event object. Merely opening the screen must keep a
 * preset resolution and post nothing. Each subscription is disposed before asserting, so later
 * events cannot reach the lists.
 */
package com.fenronix.khbuilib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import com.fenronix.khbuilib.R;
import com.fenronix.khbuilib.event.MeetingDataHelper;
import com.fenronix.khbuilib.event.MeetingSetEvent;
import com.fenronix.media.handlers.RxBus;
import com.fenronix.media.utils.VideoConfig;
import com.fenronix.media.utils.VideoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class MeetingSetActivityTest {

    @Test
    public void choosingAResolutionKeepsItAndTellsTheMeeting() {
        MeetingSetActivity activity = Robolectric.buildActivity(MeetingSetActivity.class).setup().get();
        List<MeetingSetEvent> sent = new ArrayList<>();
        // Subscribing before any interaction captures events posted while the looper is idled.
        Disposable subscription = RxBus.rxBus.ofType(MeetingSetEvent.class).subscribe(sent::add);

        Spinner resolution = activity.findViewById(R.id.spinnder);
        // Index 2 is the entry that must map to the 1080-line config.
        resolution.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        subscription.dispose();

        MeetingSetEvent saved = MeetingDataHelper.INSTANCE.getMeetingSetEvent();
        // assertSame demands the very VideoConfig instance held by VideoUtils, not merely an equal
        // one.
        assertSame(VideoUtils.Companion.getInstance().getR1080(), saved.getVideoConfig());
        assertEquals(1080, saved.getVideoConfig().getHeight());
        // The last event posted must be the same object that MeetingDataHelper keeps.
        assertSame(saved, sent.get(sent.size() - 1));
    }

    @Test
    public void openingTheScreenKeepsTheResolutionsAndSendsNothing() {
        VideoConfig r540 = VideoUtils.Companion.getInstance().getR540();
        // The preset is applied before the activity exists. The spinner's initial selection pass
        // must then neither replace it nor post an event.
        MeetingDataHelper.INSTANCE.getMeetingSetEvent().setVideoConfig(r540);
        List<MeetingSetEvent> sent = new ArrayList<>();
        Disposable subscription = RxBus.rxBus.ofType(MeetingSetEvent.class).subscribe(sent::add);

        Robolectric.buildActivity(MeetingSetActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        subscription.dispose();

        assertSame(r540, MeetingDataHelper.INSTANCE.getMeetingSetEvent().getVideoConfig());
        // Zero events confirms that opening the screen sends nothing.
        assertEquals(0, sent.size());
    }
}
