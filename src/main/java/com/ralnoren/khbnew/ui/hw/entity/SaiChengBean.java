/*
 * Wraps one SaiChengDetailBean under a data field; getData returns null until it is set.
 */
package com.ralnoren.khbnew.ui.hw.entity;

public class SaiChengBean {
    private SaiChengDetailBean data;

    public SaiChengDetailBean getData() {
        return data;
    }

    public void setData(SaiChengDetailBean data) {
        this.data = data;
    }
}
