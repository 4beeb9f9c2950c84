/*
 * Holds the list of pay methods from the server, one DataBean per row with its name, remark,
 * binding id and def marker.
 */
package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * The pay methods offered for an order; def 1 marks the default row, 2 an unselected one.
 */
public class PayMethodBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String remark;
        private int def;
        private String bindId;

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public int getDef() {
            return def;
        }

        /**
         * The only setter, so a screen can move the selection between rows without a new request,
         * while name, remark and bindId stay as received.
         */
        public void setDef(int def) {
            this.def = def;
        }

        public String getBindId() {
            return bindId;
        }
    }
}
