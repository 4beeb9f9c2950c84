/*
 * Items sit under data.list like ClipBean's clips, with content and amount added; both steps of
 * getData().getList() can be null when not filled.
 */
package com.ralnoren.khbnew.ui.szr.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * One page of the welfare list: data.list holds the items.
 */
public class WelfareBean extends BaseBean {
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
        private String img;
        private String title;
        private String content;
        /**
         * amount is kept as a string, so it must be parsed before any arithmetic.
         */
        private String amount;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAmount() {
            return amount;
        }
    }
}
