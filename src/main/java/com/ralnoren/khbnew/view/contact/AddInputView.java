/*
 * A presenter calls onSuccess with the parsed invitation, or onError on failure.
 */
package com.ralnoren.khbnew.view.contact;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.ui.contact_all.bean.AddInputBean;

/**
 * Receives the public invitation info.
 */
public interface AddInputView extends BaseView {
    void onSuccess(AddInputBean bean);
}
