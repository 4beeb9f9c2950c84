/*
 * Groups a list of RankBean rows with three lists of HistoryEntity, each list paired with its own
 * HistoryCount: history with hiscounts, home with hcounts and away with acounts. The class does no
 * computation; every getter returns the stored reference, which stays null until set.
 */
package com.ralnoren.khbnew.ui.hw.entity;

import java.util.List;

public class SaiChengDetailBean {
    /**
     * Each RankBean in this list carries one home and one away StandEntity.
     */
    private List<RankBean> ranks;
    private List<HistoryEntity> history;
    /**
     * Summary paired with the history list; nothing here checks that it agrees with that list's
     * contents.
     */
    private HistoryCount hiscounts;
    private List<HistoryEntity> home;
    private HistoryCount hcounts;
    private List<HistoryEntity> away;
    private HistoryCount acounts;

    public List<RankBean> getRanks() {
        return ranks;
    }

    public void setRanks(List<RankBean> ranks) {
        this.ranks = ranks;
    }

    public List<HistoryEntity> getHistory() {
        return history;
    }

    public void setHistory(List<HistoryEntity> history) {
        this.history = history;
    }

    public HistoryCount getHiscounts() {
        return hiscounts;
    }

    public void setHiscounts(HistoryCount hiscounts) {
        this.hiscounts = hiscounts;
    }

    public List<HistoryEntity> getHome() {
        return home;
    }

    public void setHome(List<HistoryEntity> home) {
        this.home = home;
    }

    public HistoryCount getHcounts() {
        return hcounts;
    }

    public void setHcounts(HistoryCount hcounts) {
        this.hcounts = hcounts;
    }

    public List<HistoryEntity> getAway() {
        return away;
    }

    public void setAway(List<HistoryEntity> away) {
        this.away = away;
    }

    public HistoryCount getAcounts() {
        return acounts;
    }

    public void setAcounts(HistoryCount acounts) {
        this.acounts = acounts;
    }
}
