/*
 * Holds the reply's data list, each entry an icon and a remark string.
 */
package com.ralnoren.khbnew.ui.szr.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * The app menu: one tile per entry.
 */
public class AppMenuBean extends BaseBean {
    /**
     * Returned as is by getData; null unless filled from outside.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String icon;
        private String remark;

        public String getIcon() {
            return icon;
        }

        public String getRemark() {
            return remark;
        }
    }
}
