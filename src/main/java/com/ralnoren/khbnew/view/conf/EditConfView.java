package com.ralnoren.khbnew.view.conf;

import com.ralnoren.khbnew.view.BaseView;

/**
 * Told with the server's message when a meeting was changed.
 */
public interface EditConfView extends BaseView {
    /**
     * Receives the server's message text, not a bean, on success.
     */
    void onEditConfSuccess(String data);
}
