/*
 * Relays one app-menu request's outcome to TerminalModel's appMenuInterface, sending successful
 * beans to onNext and both stream exceptions and beans flagged unsuccessful to onError as text.
 */
package com.ralnoren.khbnew.model;

import com.ralnoren.khbnew.ui.szr.bean.AppMenuBean;

import rx.Subscriber;

class AppMenuSubscriber extends Subscriber<AppMenuBean> {
    final TerminalModel terminalModel;

    AppMenuSubscriber(TerminalModel terminalModel) {
        this.terminalModel = terminalModel;
    }

    @Override
    public void onCompleted() {
        terminalModel.appMenuInterface.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        terminalModel.appMenuInterface.onError(e.toString());
    }

    @Override
    public void onNext(AppMenuBean bean) {
        // A false flag routes to onError, but if the source then completes, onCompleted still
        // reaches the interface afterwards.
        if (bean.isSuccess()) {
            terminalModel.appMenuInterface.onNext(bean);
        } else {
            terminalModel.appMenuInterface.onError(bean.getMsg());
        }
    }
}
