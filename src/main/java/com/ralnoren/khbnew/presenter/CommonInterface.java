package com.ralnoren.khbnew.presenter;

/**
 * Callback a model reports one request through: onNext with a successful reply, onError with the
 * server's message or the transport error, onCompleted at the end.
 */
public interface CommonInterface<T> {
    void onError(String msg);

    /**
     * Called only with a successful reply.
     */
    void onNext(T t);

    /**
     * The presenters shown leave this empty.
     */
    void onCompleted();
}
