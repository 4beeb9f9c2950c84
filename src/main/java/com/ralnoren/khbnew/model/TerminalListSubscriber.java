/*
 * Relays one terminal-list request's outcome to TerminalModel's terminalListInterface, passing
 * success-flagged beans on and turning refusals and stream exceptions into error strings.
 */
package com.ralnoren.khbnew.model;

import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;

import rx.Subscriber;

class TerminalListSubscriber extends Subscriber<TerminalListBean> {
    final TerminalModel terminalModel;

    TerminalListSubscriber(TerminalModel terminalModel) {
        this.terminalModel = terminalModel;
    }

    @Override
    public void onCompleted() {
        terminalModel.terminalListInterface.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        terminalModel.terminalListInterface.onError(e.toString());
    }

    @Override
    public void onNext(TerminalListBean bean) {
        // A refused list arrives as onError with the server message, and onCompleted may still
        // follow if the source completes.
        if (bean.isSuccess()) {
            terminalModel.terminalListInterface.onNext(bean);
        } else {
            terminalModel.terminalListInterface.onError(bean.getMsg());
        }
    }
}
