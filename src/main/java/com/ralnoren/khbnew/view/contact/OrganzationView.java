package com.ralnoren.khbnew.view.contact;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.ui.contact_all.bean.OrganizationBean;

/**
 * Receives one department of the organisation.
 */
public interface OrganzationView extends BaseView {
    /**
     * One department per call; failures arrive through onError.
     */
    void onSuccess(OrganizationBean bean);
}
