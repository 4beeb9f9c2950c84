/*
 * Holds the apps-grid reply as a list of tiles, each with a remark text and an icon string.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * Reply of /api/home_management/index: the tiles of the apps grid.
 */
public class HomeManagerBean extends BaseBean {
    /**
     * Stays null unless the reply fills it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String remark;
        private String icon;

        public String getRemark() {
            return remark;
        }

        public String getIcon() {
            return icon;
        }
    }
}
