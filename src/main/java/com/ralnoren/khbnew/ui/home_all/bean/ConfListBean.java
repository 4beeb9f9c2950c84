package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /api/conference/all: the user's arranged meetings under data.confid.
 */
public class ConfListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Meetings sit under data.confid, not under data.list like the file replies.
         */
        private List<ConfidBean> confid;

        public List<ConfidBean> getConfid() {
            return confid;
        }
    }

    /**
     * One meeting of the list; passed to the arrange screen as the "meet" extra. selected is the
     * list's own highlight (1 = highlighted), not a server field.
     */
    public static class ConfidBean implements Serializable {
        private String cid;
        private String name;
        private String startTime;
        private String repeat;
        /**
         * The server does not send selected, so it reads 0 after parsing and only the list sets
         * it.
         */
        private int selected;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getRepeat() {
            return repeat;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }
}
