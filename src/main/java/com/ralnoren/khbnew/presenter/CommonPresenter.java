package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.model.CommonSubscriber;
import com.ralnoren.khbnew.view.common.GetCheckVersionView;

/**
 * Presenter of the update check.
 */
public class CommonPresenter {
    /** Device kind the update check asks for. */
    private static final String DEVICE = "android";

    private final GetCheckVersionView checkVersionView;

    /**
     * context is not kept.
     */
    public CommonPresenter(Context context, GetCheckVersionView view) {
        this.checkVersionView = view;
    }

    /**
     * Asks whether a build newer than versionCode exists for packageName.
     */
    public void update(String versionCode, String packageName) {
        // The device kind is fixed, so the check asks only about Android builds. Both method
        // references bind checkVersionView when this line runs, so a null view throws here before
        // any request goes out.
        CommonSubscriber.request(ApiManager.getInstance().update(versionCode, packageName, DEVICE),
                checkVersionView::onSuccess, checkVersionView::onError);
    }
}
