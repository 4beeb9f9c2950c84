/*
 * Makes getAppmenuList, a default in TerminalView, one implementers must provide.
 */
package com.ralnoren.khbnew.view.terminal;

import com.ralnoren.khbnew.ui.szr.bean.AppMenuBean;

/**
 * Receives the app menu.
 */
public interface AppMenuView extends TerminalView {
    void getAppmenuList(AppMenuBean bean);
}
