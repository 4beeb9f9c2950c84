/*
 * Holds the parsed kinds, each an id and a name, behind read-only getters.
 */
package com.ralnoren.khbnew.ui.message_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * Reply of /api/message/message_classification: the kinds of notification.
 */
public class MessageListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * NotifyFragment sends id back to fetch a kind's notifications and shows only name.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
