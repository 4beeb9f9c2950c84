/*
 * Relays one welfare request's outcome to TerminalModel's welfareInterface in the same way as
 * WelfareSubscriber, splitting beans by their success flag.
 */
package com.ralnoren.khbnew.model;

import com.ralnoren.khbnew.ui.szr.bean.WelfareBean;

import rx.Subscriber;

class WelfareSubscriber2 extends Subscriber<WelfareBean> {
    /**
     * Looked up at each event, so a null welfareInterface on this model throws only when a result
     * arrives.
     */
    final TerminalModel terminalModel;

    WelfareSubscriber2(TerminalModel terminalModel) {
        this.terminalModel = terminalModel;
    }

    @Override
    public void onCompleted() {
        terminalModel.welfareInterface.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        terminalModel.welfareInterface.onError(e.toString());
    }

    @Override
    public void onNext(WelfareBean bean) {
        if (bean.isSuccess()) {
            terminalModel.welfareInterface.onNext(bean);
        } else {
            terminalModel.welfareInterface.onError(bean.getMsg());
        }
    }
}
