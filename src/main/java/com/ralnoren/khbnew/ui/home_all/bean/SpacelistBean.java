package com.ralnoren.khbnew.ui.home_all.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * Reply of /api/cloudspace/spacelist: the files of one team space.
 */
public class SpacelistBean extends BaseBean {
    /**
     * No setter: the list comes only from the parsed reply and is null until then.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One file of the space; only its name is read.
     */
    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
