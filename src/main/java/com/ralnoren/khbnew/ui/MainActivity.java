/*
 * Shows the home tabs of the phone app. The activity listens to the four bottom tabs itself and
 * swaps one fragment class at a time into main_frame through FragmentManagerUtil.
 */
package com.ralnoren.khbnew.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.ui.home_all.HomeAppFragment;
import com.ralnoren.khbnew.ui.home_all.HomeCloudSpaceFragment;
import com.ralnoren.khbnew.ui.message_all.MessageNewFragment;
import com.ralnoren.khbnew.ui.szr.AppMenuFragment;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;

/**
 * The phone home: a bottom bar of four tabs (apps, app menu, cloud space, messages), each putting
 * its home fragment into main_frame. Opens on the apps grid.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.tab_app).setOnClickListener(this);
        findViewById(R.id.tab_menu).setOnClickListener(this);
        findViewById(R.id.tab_space).setOnClickListener(this);
        findViewById(R.id.tab_message).setOnClickListener(this);
        // After a recreation the fragment manager restores the fragment main_frame held, so the
        // apps grid is put in only on a first start and a chosen tab survives rotation.
        if (savedInstanceState == null) {
            show(HomeAppFragment.class);
        }
    }

    @Override
    public void onClick(View v) {
        // A click on any other view matches no case and changes nothing.
        switch (v.getId()) {
            case R.id.tab_app:
                show(HomeAppFragment.class);
                break;
            case R.id.tab_menu:
                show(AppMenuFragment.class);
                break;
            case R.id.tab_space:
                show(HomeCloudSpaceFragment.class);
                break;
            case R.id.tab_message:
                show(MessageNewFragment.class);
                break;
        }
    }

    private void show(Class<? extends Fragment> fragment) {
        // No arguments are passed, so each tab fragment starts from its own defaults.
        FragmentManagerUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.main_frame, null);
    }
}
