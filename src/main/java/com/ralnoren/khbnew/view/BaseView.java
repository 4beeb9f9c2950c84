package com.ralnoren.khbnew.view;

/**
 * What every MVP view gets: the error text of a failed request.
 */
public interface BaseView {
    /**
     * Called with the server's message or the failed request's exception text.
     */
    void onError(String msg);
}
