package com.quanotor.author;

import android.os.Bundle;

import quanotor.AppUtil;
import quanotor.DisplayMetricsActivity;
import quanotor.ResultDelegate;

/**
 * Deep-link target the JD apps return to: keeps the result of the link's "parameterKey" for
 * AuthorActivity and closes at once.
 */
public class ResultActivity extends DisplayMetricsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtil.init(this);
        // The delegate gets the link URI; getData() is null when the activity was started without
        // one.
        new ResultDelegate(this, getIntent().getData());
    }
}
