/*
 * Relays one clip-info request's outcome to TerminalModel's clipInfoInterface, splitting results
 * by the bean's success flag and reporting stream exceptions through their toString text.
 */
package com.ralnoren.khbnew.model;

import com.ralnoren.khbnew.ui.szr.bean.ClipInfoBean;

import rx.Subscriber;

class ClipInfoSubscriber extends Subscriber<ClipInfoBean> {
    final TerminalModel terminalModel;

    ClipInfoSubscriber(TerminalModel terminalModel) {
        this.terminalModel = terminalModel;
    }

    @Override
    public void onCompleted() {
        terminalModel.clipInfoInterface.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        // A stream error is terminal under Rx rules, so onCompleted is not called after this path.
        terminalModel.clipInfoInterface.onError(e.toString());
    }

    @Override
    public void onNext(ClipInfoBean bean) {
        if (bean.isSuccess()) {
            terminalModel.clipInfoInterface.onNext(bean);
        } else {
            terminalModel.clipInfoInterface.onError(bean.getMsg());
        }
    }
}
