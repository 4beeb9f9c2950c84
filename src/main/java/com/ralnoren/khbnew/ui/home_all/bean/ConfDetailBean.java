/*
 * Holds one meeting's reply: data carries its name, start and stop times, repeat setting, two
 * passwords and notes, each kept as the string the server sent.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

/**
 * Reply of /api/conference/info: one meeting as it was arranged.
 */
public class ConfDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The details screen fills its items from name, startTime, stopTime and detail.
     */
    public static class DataBean {
        private String name;
        private String startTime;
        private String stopTime;
        private String repeat;
        /**
         * Two separate passwords are kept, one named normal and one main, as the reply gives them.
         */
        private String normalPassword;
        private String mainPassword;
        private String detail;

        public String getName() {
            return name;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStopTime() {
            return stopTime;
        }

        public String getRepeat() {
            return repeat;
        }

        public String getNormalPassword() {
            return normalPassword;
        }

        public String getMainPassword() {
            return mainPassword;
        }

        public String getDetail() {
            return detail;
        }
    }
}
