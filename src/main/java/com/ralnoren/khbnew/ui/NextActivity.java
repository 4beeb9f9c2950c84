package com.ralnoren.khbnew.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;

/**
 * Phone host of a single page: the extra "tag" is the simple name of a fragment of ui.home_all
 * (e.g. "EditNormalConfFragment"), which gets the other extras as its arguments.
 */
public class NextActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next);
        // On re-creation the fragment manager restores next_frame itself, so the page is built
        // only on a first start.
        if (savedInstanceState != null) {
            return;
        }
        Class<? extends Fragment> page;
        try {
            // A missing extra gives the name "...home_all.null", which is not found because null
            // cannot name a class. A class that is not a Fragment fails asSubclass. Either way the
            // activity closes.
            page = Class.forName("com.ralnoren.khbnew.ui.home_all." + getIntent().getStringExtra("tag"))
                    .asSubclass(Fragment.class);
        } catch (ClassNotFoundException | ClassCastException e) {
            finish();
            return;
        }
        // Every extra, "tag" included, becomes the fragment's arguments.
        FragmentManagerUtil.replaceFragment(getSupportFragmentManager(), page, R.id.next_frame, getIntent().getExtras());
    }
}
