/*
 * Holds the reply's data list; each entry gives an app's image, name and discribe strings through
 * getters only.
 */
package com.ralnoren.khbnew.ui.szr.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * The app market list.
 */
public class AppListBean extends BaseBean {
    /**
     * Nothing here sets it, so it stays null unless filled from outside; getData returns it as is.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String img;
        private String name;
        private String discribe;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getDiscribe() {
            return discribe;
        }
    }
}
