/*
 * Wraps a list of LunEntity1 items under one data field, which stays null until set.
 */
package com.ralnoren.khbnew.ui.hw.entity;

import java.util.List;

public class LunList {
    private List<LunEntity1> data;

    public List<LunEntity1> getData() {
        return data;
    }

    public void setData(List<LunEntity1> data) {
        this.data = data;
    }
}
