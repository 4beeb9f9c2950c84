/*
 * Pairs a title with two StandEntity records, one stored as homestanding and one as awaystanding.
 * The getters return whatever was set, null included, without supplying defaults.
 */
package com.ralnoren.khbnew.ui.hw.entity;

public class RankBean {
    private String title;
    private StandEntity homestanding;
    private StandEntity awaystanding;

    public StandEntity getAwaystanding() {
        return awaystanding;
    }

    public void setAwaystanding(StandEntity awaystanding) {
        this.awaystanding = awaystanding;
    }

    public StandEntity getHomestanding() {
        return homestanding;
    }

    public void setHomestanding(StandEntity homestanding) {
        this.homestanding = homestanding;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
