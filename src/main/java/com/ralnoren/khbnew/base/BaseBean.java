package com.ralnoren.khbnew.base;

/**
 * Envelope of every server reply: code 1 means the request succeeded, msg is the server's text.
 */
public class BaseBean {
    private int code;
    private String msg;

    /**
     * Any code other than 1 counts as failure, including 0 when the reply carried no code at all.
     */
    public boolean isSuccess() {
        return code == 1;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
