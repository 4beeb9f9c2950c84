/*
 * Holds the reply's data list; each entry has an id, a title and a content string, read through
 * getters only.
 */
package com.ralnoren.khbnew.ui.szr.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * The digital-human list.
 */
public class DigHumBean extends BaseBean {
    /**
     * getData returns this list as is, null unless filled from outside.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String content;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
