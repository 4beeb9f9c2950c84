/*
 * Holds the parsed notifications, each a title and a content string, behind read-only getters.
 */
package com.ralnoren.khbnew.ui.message_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * Reply of /api/message/message_list: the notifications of one kind.
 */
public class MessageBean extends BaseBean {
    /**
     * getData returns this list itself; it stays null unless filled from outside, as nothing here
     * sets it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
