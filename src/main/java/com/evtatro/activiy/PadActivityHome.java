package com.evtatro.activiy;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.evtatro.fragment.FragmentLogin;
import com.evtatro.fragment.FragmentnotLogint;
import com.ralnoren.khbkly.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

/**
 * Pad home: the hub the other Pad screens return to. Its frame shows FragmentnotLogint while
 * nobody is signed in and FragmentLogin once a user's session is saved; the settings views open
 * PadActivitySet; tvIP shows the server address.
 */
public class PadActivityHome extends BaseActivity {
    ImageView imgSet;
    TextView tvPeiDui;
    TextView tvIP;
    FrameLayout frameLayout;
    RelativeLayout rlset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pad_home);
        ButterKnife.bind(this);
        // The gear image and its row share one listener, so both open the settings.
        View.OnClickListener openSettings = v -> startActivity(new Intent(mContext, PadActivitySet.class));
        rlset.setOnClickListener(openSettings);
        imgSet.setOnClickListener(openSettings);
        // A non-empty saved token means signed in. Sign-out saves an empty token, so the next home
        // shows the signed-out tiles.
        boolean signedIn = !TextUtils.isEmpty(SpUtils.getToken(this));
        // replace swaps out a fragment restored after recreation instead of stacking a second one
        // over it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.detect_top_tips, signedIn ? new FragmentLogin() : new FragmentnotLogint())
                .commit();
    }

    /**
     * The address may have been changed in the settings meanwhile.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tvIP.setText(CommonDataUrl.getMainUrl());
    }

    /**
     * Without touch (remote control), OK on the signed-in home starts the first meeting of the
     * list, the one shown highlighted, before the focused view (at first the settings gear) takes
     * it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // The fragment is looked up on every key, since the frame can hold either one.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.detect_top_tips);
        // Only the key-down is taken over, and only without touch on the signed-in home. All other
        // keys go on to the focused view.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
                && !KHBApplication.getApp().ISTouch && fragment instanceof FragmentLogin) {
            ((FragmentLogin) fragment).startFirstMeeting();
            // Consuming the press keeps the focused view from acting on it too.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
