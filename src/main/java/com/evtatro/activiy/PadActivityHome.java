package com.evtatro.activiy;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtatro.fragment.FragmentnotLogint;
import com.ralnoren.khbkly.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

/**
 * Pad home: the hub the other Pad screens return to. Its frame shows FragmentnotLogint while
 * nobody is signed in; tvIP shows the server address.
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
        tvIP.setText(CommonDataUrl.getMainUrl());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.detect_top_tips, new FragmentnotLogint())
                .commit();
    }
}
