/*
 * A presenter calls onSuccess with parsed details, or onError on failure.
 */
package com.ralnoren.khbnew.view.contact;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactBean;

/**
 * Receives contact details.
 */
public interface ContactPhoneView extends BaseView {
    void onSuccess(ContactBean bean);
}
