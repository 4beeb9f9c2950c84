package com.ralnoren.khbnew.view.terminal;

import com.ralnoren.khbnew.ui.szr.bean.ClipBean;

/**
 * Receives a page of the clip list.
 */
public interface ClipView extends TerminalView {
    /**
     * Redeclared without a body so a clip screen must handle this result.
     */
    void getClipList(ClipBean bean);
}
