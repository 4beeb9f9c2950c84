package com.ralnoren.khbnew.model;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.presenter.CommonInterface;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Reports one request to a presenter callback the way the other subscribers here do: a reply not
 * marked successful goes to onError with the server's message, like a transport failure.
 */
public class CommonSubscriber<T extends BaseBean> extends Subscriber<T> {
    private final CommonInterface<T> callback;

    public CommonSubscriber(CommonInterface<T> callback) {
        this.callback = callback;
    }

    /**
     * Runs the request on the io scheduler and reports on the main thread.
     */
    public static <T> void request(Observable<T> observable, Subscriber<? super T> subscriber) {
        // The request runs on the io scheduler, and every callback, including onError, arrives on
        // the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Runs the request and reports a successful reply to onNext, any other outcome to onError.
     */
    public static <T extends BaseBean> void request(Observable<T> observable, Action1<T> onNext, Action1<String> onError) {
        // onCompleted is dropped here, so callers of this overload hear only success or failure.
        request(observable, new CommonSubscriber<>(new CommonInterface<T>() {
            @Override
            public void onError(String msg) {
                onError.call(msg);
            }

            @Override
            public void onNext(T bean) {
                onNext.call(bean);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    @Override
    public void onCompleted() {
        callback.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        // Transport errors pass e.toString(), the exception class plus its message, not a server
        // msg.
        callback.onError(e.toString());
    }

    @Override
    public void onNext(T bean) {
        // A reply with code other than 1 goes to onError. onCompleted can still follow it if the
        // source completes.
        if (bean.isSuccess()) {
            callback.onNext(bean);
        } else {
            callback.onError(bean.getMsg());
        }
    }
}
