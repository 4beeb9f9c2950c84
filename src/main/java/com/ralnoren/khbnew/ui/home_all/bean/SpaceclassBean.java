/*
 * Holds the team-space reply as a list of spaces, each with an id and a display name.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * Reply of /api/cloudspace/spaceclass: the team spaces.
 */
public class SpaceclassBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The id is what the team page passes to spacelist when this space is tapped.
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
