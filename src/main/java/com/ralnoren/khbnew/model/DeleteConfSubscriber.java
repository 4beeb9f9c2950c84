/*
 * Passes the result of a conference delete request to the ConfModel's deleteConfInterface
 * listener, including completion. A response that reports failure goes to onError with its own
 * message, just as a thrown error does.
 */
package com.ralnoren.khbnew.model;

import com.ralnoren.khbnew.base.BaseBean;

import rx.Subscriber;

class DeleteConfSubscriber extends Subscriber<BaseBean> {

    final ConfModel model;

    DeleteConfSubscriber(ConfModel model) {
        this.model = model;
    }

    @Override
    public void onCompleted() {
        model.deleteConfInterface.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        model.deleteConfInterface.onError(e.toString());
    }

    @Override
    public void onNext(BaseBean baseBean) {
        if (baseBean.isSuccess()) {
            model.deleteConfInterface.onNext(baseBean);
        } else {
            model.deleteConfInterface.onError(baseBean.getMsg());
        }
    }
}
