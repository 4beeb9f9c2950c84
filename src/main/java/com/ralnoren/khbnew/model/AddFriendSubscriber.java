/*
 * Receives the result of an add-friend request and hands it to the listener in the ContactModel's
 * addFriendInterface field. Both thrown errors and responses whose isSuccess is false become
 * onError calls with a message string.
 */
package com.ralnoren.khbnew.model;

import com.ralnoren.khbnew.base.BaseBean;

import rx.Subscriber;

class AddFriendSubscriber extends Subscriber<BaseBean> {
    final ContactModel model;

    AddFriendSubscriber(ContactModel model) {
        this.model = model;
    }


    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

        // With no listener set, the error is only printed and the result is dropped.
        if (model.addFriendInterface != null) {
            model.addFriendInterface.onError(e.toString());
        }
        e.printStackTrace();
    }

    @Override
    public void onNext(BaseBean baseBean) {
        if (model.addFriendInterface != null) {
            if (baseBean.isSuccess()) {
                model.addFriendInterface.onNext(baseBean);
            } else {
                model.addFriendInterface.onError(baseBean.getMsg());
            }
        }
    }
}
