/*
 * Holds the parsed item list, reached through getData().getList(); these classes expose getters
 * only.
 */
package com.ralnoren.khbnew.ui.yingjian.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of api/Terminal/index: the hardware and services on sale; an item is passed on as the
 * "databean" extra.
 */
public class TerminalListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Only the item is Serializable, which lets a single ListBean travel as an Intent extra;
         * its price is kept as text, and the order screen parses it with BigDecimal.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String name;
            private String price;
            private String img;
            private String content;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getImg() {
                return img;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
