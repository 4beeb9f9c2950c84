/*
 * A presenter calls onGetConfInfoSuccess with parsed details, or onError on failure.
 */
package com.ralnoren.khbnew.view.conf;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;

/**
 * Receives one meeting's details.
 */
public interface GetConfInfoView extends BaseView {
    void onGetConfInfoSuccess(ConfDetailBean data);
}
