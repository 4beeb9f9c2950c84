/*
 * Relays one clip request's outcome to TerminalModel's clipInterface, passing successful beans on
 * whole and turning an unsuccessful bean into an error with its message.
 */
package com.ralnoren.khbnew.model;

import com.ralnoren.khbnew.ui.szr.bean.ClipBean;

import rx.Subscriber;

class ClipSubscriber extends Subscriber<ClipBean> {
    /**
     * Looked up at every event, so a null clipInterface on this model fails only when a result
     * arrives.
     */
    final TerminalModel terminalModel;

    ClipSubscriber(TerminalModel terminalModel) {
        this.terminalModel = terminalModel;
    }

    @Override
    public void onCompleted() {
        terminalModel.clipInterface.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        terminalModel.clipInterface.onError(e.toString());
    }

    @Override
    public void onNext(ClipBean bean) {
        if (bean.isSuccess()) {
            terminalModel.clipInterface.onNext(bean);
        } else {
            terminalModel.clipInterface.onError(bean.getMsg());
        }
    }
}
