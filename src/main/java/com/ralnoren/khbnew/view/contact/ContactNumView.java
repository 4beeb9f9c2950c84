/*
 * A presenter calls onSuccess with the parsed counts, or onError on failure.
 */
package com.ralnoren.khbnew.view.contact;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactNumBean;

/**
 * Receives the contact counts.
 */
public interface ContactNumView extends BaseView {
    void onSuccess(ContactNumBean bean);
}
