package com.ralnoren.khbnew.view.contact;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.base.BaseBean;

/**
 * Told when a friend was added.
 */
public interface AddFriendView extends BaseView {
    /**
     * Only a successful add reaches here; failures go to onError.
     */
    void onSuccess(BaseBean bean);
}
