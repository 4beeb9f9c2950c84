/*
 * Wraps a list of ZiXunEntity items under one data field, which stays null until set.
 */
package com.ralnoren.khbnew.ui.hw.entity;

import java.util.List;

public class ZiXunList {
    private List<ZiXunEntity> data;

    public List<ZiXunEntity> getData() {
        return data;
    }

    public void setData(List<ZiXunEntity> data) {
        this.data = data;
    }
}
