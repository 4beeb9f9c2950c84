package com.ralnoren.khbnew.view.conf;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.base.BaseBean;

/**
 * Told when a meeting was deleted.
 */
public interface DeleteConfView extends BaseView {
    /**
     * Only a successful delete reaches here; failures go to onError.
     */
    void onDeleteConfSuccess(BaseBean data);
}
