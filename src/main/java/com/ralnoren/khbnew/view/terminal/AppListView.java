package com.ralnoren.khbnew.view.terminal;

import com.ralnoren.khbnew.ui.szr.bean.AppListBean;

/**
 * Receives the app market list.
 */
public interface AppListView extends TerminalView {
    /**
     * Redeclared without a body so an app list screen must handle this result.
     */
    void getAppList(AppListBean bean);
}
