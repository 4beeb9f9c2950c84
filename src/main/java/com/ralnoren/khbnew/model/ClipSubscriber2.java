/*
 * Relays one clip request's outcome to TerminalModel's clipInterface in the same way as
 * ClipSubscriber: success-flagged beans go to onNext, failures go to onError as text.
 */
package com.ralnoren.khbnew.model;

import com.ralnoren.khbnew.ui.szr.bean.ClipBean;

import rx.Subscriber;

class ClipSubscriber2 extends Subscriber<ClipBean> {
    final TerminalModel terminalModel;

    ClipSubscriber2(TerminalModel terminalModel) {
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
        // Exceptions report their toString text, while this branch reports the server message, so
        // the two error forms differ.
        if (bean.isSuccess()) {
            terminalModel.clipInterface.onNext(bean);
        } else {
            terminalModel.clipInterface.onError(bean.getMsg());
        }
    }
}
