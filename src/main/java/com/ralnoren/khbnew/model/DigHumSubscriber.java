/*
 * Relays one request's DigHumBean result to TerminalModel's digHumInterface, sending successful
 * beans to onNext and stream exceptions or unsuccessful beans to onError as strings.
 */
package com.ralnoren.khbnew.model;

import com.ralnoren.khbnew.ui.szr.bean.DigHumBean;

import rx.Subscriber;

class DigHumSubscriber extends Subscriber<DigHumBean> {
    final TerminalModel terminalModel;

    DigHumSubscriber(TerminalModel terminalModel) {
        this.terminalModel = terminalModel;
    }

    @Override
    public void onCompleted() {
        terminalModel.digHumInterface.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        terminalModel.digHumInterface.onError(e.toString());
    }

    @Override
    public void onNext(DigHumBean bean) {
        // If this false branch runs and the source completes, digHumInterface sees onError and
        // then onCompleted for one request.
        if (bean.isSuccess()) {
            terminalModel.digHumInterface.onNext(bean);
        } else {
            terminalModel.digHumInterface.onError(bean.getMsg());
        }
    }
}
