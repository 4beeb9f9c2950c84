/*
 * Relays one app-list request's outcome to the appListInterface held by TerminalModel: stream
 * failures arrive as the exception's toString text, and a bean whose success flag is false becomes
 * an error carrying the bean's own message.
 */
package com.ralnoren.khbnew.model;

import com.ralnoren.khbnew.ui.szr.bean.AppListBean;

import rx.Subscriber;

class AppListSubscriber extends Subscriber<AppListBean> {
    /**
     * The interface is read from this model at each event, not captured here, so reassigning
     * appListInterface redirects later events.
     */
    final TerminalModel terminalModel;

    AppListSubscriber(TerminalModel terminalModel) {
        this.terminalModel = terminalModel;
    }

    @Override
    public void onCompleted() {
        terminalModel.appListInterface.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        terminalModel.appListInterface.onError(e.toString());
    }

    @Override
    public void onNext(AppListBean bean) {
        if (bean.isSuccess()) {
            terminalModel.appListInterface.onNext(bean);
        } else {
            terminalModel.appListInterface.onError(bean.getMsg());
        }
    }
}
