package com.ralnoren.khbnew.view.contact;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.base.BaseBean;

/**
 * Told when a member was added.
 */
public interface AddMemeberView extends BaseView {
    /**
     * Only a successful add reaches here; failures go to onError.
     */
    void onAddMemberSuccess(BaseBean bean);
}
