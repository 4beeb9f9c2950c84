/*
 * Relays one request's BaseBean outcome to UserInfoModel's shorthandRecordInterface, sending
 * successful beans to onNext and both stream exceptions and unsuccessful beans to onError as text.
 */
package com.ralnoren.khbnew.model;

import com.ralnoren.khbnew.base.BaseBean;

import rx.Subscriber;

class ShorthandRecordSubscriber extends Subscriber<BaseBean> {
    /**
     * The callback is read from this model at each event, so changing shorthandRecordInterface
     * affects events that arrive later.
     */
    final UserInfoModel userInfoModel;

    ShorthandRecordSubscriber(UserInfoModel userInfoModel) {
        this.userInfoModel = userInfoModel;
    }

    @Override
    public void onCompleted() {
        userInfoModel.shorthandRecordInterface.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        userInfoModel.shorthandRecordInterface.onError(e.toString());
    }

    @Override
    public void onNext(BaseBean bean) {
        if (bean.isSuccess()) {
            userInfoModel.shorthandRecordInterface.onNext(bean);
        } else {
            userInfoModel.shorthandRecordInterface.onError(bean.getMsg());
        }
    }
}
