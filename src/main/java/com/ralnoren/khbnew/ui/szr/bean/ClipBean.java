/*
 * Clips sit one level below data, so reading them takes getData().getList(), and either step is
 * null when not filled.
 */
package com.ralnoren.khbnew.ui.szr.bean;

import com.ralnoren.khbnew.base.BaseBean;

import java.util.List;

/**
 * One page of the video clip list: data.list holds the clips.
 */
public class ClipBean extends BaseBean {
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

    /**
     * Each clip carries only an image and a title string.
     */
    public static class DataBean {
        private String img;
        private String title;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }
    }
}
