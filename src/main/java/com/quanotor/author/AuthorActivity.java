package com.quanotor.author;

import android.content.Intent;
import android.os.Bundle;

import quanotor.AppUtil;
import quanotor.AuthorDelegate;
import quanotor.DisplayMetricsActivity;

/**
 * Host of AuthorDelegate; it has no view of its own and finishes with the delegate's result.
 */
public class AuthorActivity extends DisplayMetricsActivity {
    private AuthorDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppUtil is initialised before the delegate is built from this activity.
        AppUtil.init(this);
        delegate = new AuthorDelegate(this, getIntent());
        // Runs before onStart, so the saved state is back in place before the delegate's start
        // step.
        delegate.restoreState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        delegate.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The delegate's onDestroy is its resume step: deliver a result, wait for one, or verify.
        delegate.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with restoreState in onCreate; the delegate's state is saved after the framework's
        // own.
        delegate.saveState(outState);
    }
}
