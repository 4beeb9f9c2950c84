/*
 * A presenter calls onSuccess with the parsed list, or onError on failure.
 */
package com.ralnoren.khbnew.view.contact;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactListBean;

/**
 * Receives the contact list.
 */
public interface ContactView extends BaseView {
    void onSuccess(ContactListBean bean);
}
