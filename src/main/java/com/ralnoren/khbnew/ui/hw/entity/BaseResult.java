/*
 * Generic wrapper that adds one result of type T, read and replaced through getResult and
 * setResult, to the BaseEntity fields.
 */
package com.ralnoren.khbnew.ui.hw.entity;

import android.os.Parcel;

public class BaseResult<T> extends BaseEntity {
    private T result;


    protected BaseResult(Parcel in) {
        super(in);
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

}
