/*
 * Checks how TerminalListSubscriber routes results to the IGetTerminalList callback inside its
 * TerminalModel. A bean with code 1 reaches onNext unchanged, and a bean with code 0 turns into
 * onError carrying the server's msg. A thrown exception turns into onError with its toString. The
 * anonymous callback only records into next and error, which the test reads after each call.
 */
package com.ralnoren.khbnew.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
import com.ralnoren.khbnew.presenter.TerminalPresent;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;

import org.junit.Test;

import java.net.ConnectException;

public class TerminalListSubscriberTest {
    private TerminalListBean next;
    private String error;

    private final TerminalPresent.IGetTerminalList callback = new TerminalPresent.IGetTerminalList() {
        @Override
        public void onError(String msg) {
            error = msg;
        }

        @Override
        public void onNext(TerminalListBean bean) {
            next = bean;
        }

        @Override
        public void onCompleted() {
        }
    };

    /**
     * Every model argument except the callback is null, so this passes only while these paths
     * touch nothing else.
     */
    private final TerminalListSubscriber subscriber =
            new TerminalListSubscriber(new TerminalModel(null, callback, null, null, null, null, null, null));

    @Test
    public void successGoesToOnNextAndFailureToOnErrorWithServerMessage() {
        TerminalListBean ok = new Gson().fromJson("{\"code\":1,\"msg\":\"ok\",\"data\":{\"list\":[{}]}}", TerminalListBean.class);
        subscriber.onNext(ok);
        assertSame(ok, next);
        assertNull(error);

        // next is cleared so the following assertNull shows that the code-0 bean did not reach
        // onNext.
        next = null;
        subscriber.onNext(new Gson().fromJson("{\"code\":0,\"msg\":\"无权限\"}", TerminalListBean.class));
        assertNull(next);
        assertEquals("无权限", error);

        subscriber.onError(new ConnectException("refused"));
        assertEquals("java.net.ConnectException: refused", error);
    }
}
