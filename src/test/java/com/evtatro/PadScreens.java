package com.evtatro;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralnoren.khbkly.StartProgram;
import com.ralnoren.khbnew.stub.RestStandIn;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the Pad screens from the home as a person would, against the REST stand-in (not a test),
 * as a rule.
 */
public class PadScreens extends ExternalResource {
    public static final String ACCOUNT = "13800000000";
    public static final String PASSWORD = "123456";

    public RestStandIn rest;
    public Activity screen;
    /** Where views are looked up: the screen, or the settings tab shown (see tab()). */
    private View root;

    @Override
    protected void before() throws Exception {
        // Started before pointAt and open, so the first screen's requests already go to
        // rest.url().
        rest = RestStandIn.start(0, ACCOUNT, PASSWORD);
        StartProgram.Host.pointAt(rest.url());
        screen = StartProgram.Host.open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ralnoren.khbkly"));
    }

    public View view(String id) {
        // With no tab chosen, the whole screen is searched; otherwise only the fragment root that
        // tab() picked.
        if (root == null) {
            return StartProgram.Host.find(screen, id);
        }
        return root.findViewById(screen.getResources().getIdentifier(id, "id", "com.ralnoren.khbkly"));
    }

    /**
     * Looks views up in the fragment the settings screen shows (its tabs reuse ids of the screen and
     * of each other), or in the whole screen again after off().
     */
    public PadScreens tab() {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) screen)
                .getSupportFragmentManager().getFragments()) {
            // The last fragment that isn't hidden wins. If its view is null, view() falls back to
            // searching the whole screen.
            if (!f.isHidden()) {
                root = f.getView();
            }
        }
        return this;
    }

    public PadScreens off() {
        root = null;
        return this;
    }

    public PadScreens type(String id, String text) {
        ((TextView) view(id)).setText(text);
        return this;
    }

    /** Taps the view and runs what the tap posted on the main thread (no network wait). */
    public PadScreens click(String id) {
        view(id).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return this;
    }

    /** Taps the view, lets the answers arrive and moves to the screen it opened, if any. */
    public PadScreens tap(String id) throws Exception {
        view(id).performClick();
        return settle();
    }

    public PadScreens settle() throws Exception {
        android.app.Activity before = screen;
        screen = StartProgram.Host.settle(screen);
        // A new screen drops the tab root, whose views belong to the screen left behind.
        if (screen != before) {
            root = null;
        }
        return this;
    }

    public PadScreens open(Intent intent) throws Exception {
        screen = StartProgram.Host.open(intent);
        return this;
    }

    /** The signed-out home's sign-in card with the stand-in's account. */
    public PadScreens signIn() throws Exception {
        return type("et_not_login_account", ACCOUNT).type("et_not_login_password", PASSWORD).tap("tv_3");
    }

    /** Also runs what clicks left queued (ButterKnife's debounce re-enables clicks for the whole process there). */
    @Override
    protected void after() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        rest.stop();
    }
}
