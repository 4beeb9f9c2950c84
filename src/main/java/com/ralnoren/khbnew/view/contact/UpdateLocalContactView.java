package com.ralnoren.khbnew.view.contact;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.base.BaseBean;

/**
 * Told how uploading the phone's contacts went.
 */
public interface UpdateLocalContactView extends BaseView {
    /**
     * Called once the upload has succeeded.
     */
    void onUpdateLocalContactSuccess(BaseBean bean);
    /**
     * A separate error callback for the upload, besides onError.
     */
    void onUpdateLocalContactError(String msg);
}
