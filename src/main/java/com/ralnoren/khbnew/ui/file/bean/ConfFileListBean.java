/*
 * Holds the name of each file in one page of a file listing; ConfrecordListBean reads meeting
 * files and recordings in the same form by extending this class.
 */
package com.ralnoren.khbnew.ui.file.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * Reply of /api/Confdoc/cloud_disk: one page of the user's files, data.list.
 */
public class ConfFileListBean extends BaseBean {
    private PageBean data;

    public PageBean getData() {
        return data;
    }

    public static class PageBean {
        private List<DataBean> list;

        public List<DataBean> getList() {
            return list;
        }
    }

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
