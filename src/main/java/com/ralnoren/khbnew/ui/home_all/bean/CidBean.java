package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

/**
 * Reply of conference create: the number of the new meeting.
 */
public class CidBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * cid is kept as text. It is shown and passed on, never parsed as a number.
     */
    public static class DataBean {
        private String cid;

        public String getCid() {
            return cid;
        }
    }
}
