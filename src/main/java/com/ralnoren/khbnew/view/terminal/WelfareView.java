package com.ralnoren.khbnew.view.terminal;

import com.ralnoren.khbnew.ui.szr.bean.WelfareBean;

/**
 * Receives a page of the welfare list.
 */
public interface WelfareView extends TerminalView {
    /**
     * Redeclared without a body so a welfare screen must handle this result rather than inherit
     * the empty default.
     */
    void getWelfareList(WelfareBean bean);
}
