/*
 * Relays one welfare request's outcome to TerminalModel's welfareInterface, sending successful
 * beans to onNext and refusals or stream exceptions to onError as strings.
 */
package com.ralnoren.khbnew.model;

import com.ralnoren.khbnew.ui.szr.bean.WelfareBean;

import rx.Subscriber;

class WelfareSubscriber extends Subscriber<WelfareBean> {
    final TerminalModel terminalModel;

    WelfareSubscriber(TerminalModel terminalModel) {
        this.terminalModel = terminalModel;
    }

    @Override
    public void onCompleted() {
        terminalModel.welfareInterface.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        // The exception's toString text includes its class name, unlike the plain server message
        // sent for refused beans.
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
