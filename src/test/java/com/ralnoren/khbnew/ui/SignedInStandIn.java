package com.ralnoren.khbnew.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.ralnoren.khbkly.StartProgram.Host;
import com.ralnoren.khbnew.stub.RestStandIn;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * For the screen tests, as a rule: the REST stand-in as the app's server, with the test account
 * signed in through the app's own login and its token saved as after sign-in; and the texts a list
 * shows.
 */
public final class SignedInStandIn extends ExternalResource {
    public RestStandIn server;

    @Override
    protected void before() throws Exception {
        // ButterKnife turns clicks back on by a post to the main looper, which Robolectric empties
        // between tests: a click at the end of an earlier test would leave them off.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // The field is static, so the receiver is null.
        debounce.setBoolean(null, true);
        // Runs IO-scheduled work at once on the calling thread, so a request has finished by the
        // time the call that made it returns.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        server = RestStandIn.start(0, "13800000000", "secret");
        // Must come before signIn, or the login would go to another host.
        Host.pointAt(server.url());
        Host.signIn("13800000000", "secret");
        idle();
    }

    @Override
    protected void after() {
        server.stop();
        // Resets the hooks so later test classes get the real IO scheduler back.
        RxJavaHooks.reset();
    }

    /**
     * Runs only tasks already due on the main looper; delayed ones wait until the clock is
     * advanced.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text of view textId in each row the list shows.
     */
    public static List<String> rows(RecyclerView list, int textId) {
        idle();
        // Robolectric lays nothing out by itself, and a RecyclerView has no children before
        // layout. Only rows that fit in 1920 px are returned, not every item of the adapter.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every shown row must hold a TextView with textId, or this throws.
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
