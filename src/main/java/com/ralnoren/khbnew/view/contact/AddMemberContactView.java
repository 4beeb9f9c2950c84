package com.ralnoren.khbnew.view.contact;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.base.BaseBean;

/**
 * Told when contacts were added as users.
 */
public interface AddMemberContactView extends BaseView {
    /**
     * Only a successful add reaches here; failures go to onError.
     */
    void onSuccess(BaseBean bean);
}
