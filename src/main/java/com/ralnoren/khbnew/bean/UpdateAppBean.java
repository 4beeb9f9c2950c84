/*
 * Carries the update check's result: two int flags plus the content and downloadurl strings.
 */
package com.ralnoren.khbnew.bean;

import com.ralnoren.khbnew.base.BaseBean;

/**
 * Reply of /api/version/update: needUpdate 1 when a newer build exists, enforce 1 when it is
 * mandatory.
 */
public class UpdateAppBean extends BaseBean {
    /**
     * Null when the reply has no data, so check it before reading needUpdate; an omitted int flag
     * reads 0, which is neither 1 case.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int needUpdate;
        private String content;
        private int enforce;
        private String downloadurl;

        public int getNeedUpdate() {
            return needUpdate;
        }

        public String getContent() {
            return content;
        }

        public int getEnforce() {
            return enforce;
        }

        public String getDownloadurl() {
            return downloadurl;
        }
    }
}
