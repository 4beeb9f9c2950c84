package com.ralnoren.khbnew.ui.file.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * Reply of /api/Confdoc/conferencesdoc and /api/Confrecord/index_list: one page of meeting files or recordings, data.list.
 */
public class ConfrecordListBean extends BaseBean {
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
