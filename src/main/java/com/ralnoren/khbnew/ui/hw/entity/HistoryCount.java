/*
 * Holds one block of match statistics, labelled by title, as string fields with a plain getter and
 * setter each. Nothing in the class computes or cross-checks values. A rate is not derived from
 * the counts, and win, draw and lost are not required to add up to count, so any such rule has to
 * be kept by whoever fills the object.
 */
package com.ralnoren.khbnew.ui.hw.entity;

public class HistoryCount {

    private String title;
    /**
     * count, win, draw and lost are strings, so totals such as win + draw + lost need parsing
     * first; with the text "3", "1" and "2", a plain + would join them into "312" instead of
     * giving 6.
     */
    private String count;
    private String win;
    private String draw;
    private String lost;
    /**
     * The same win, draw and lost triple repeats below with the bs and y prefixes; each triple is
     * set separately, and none is kept in step with the others.
     */
    private String bswin;
    private String bsdraw;
    private String bslost;
    private String ywin;
    private String ydraw;
    private String ylost;
    /**
     * Rates are stored as given; whether they hold a fraction, a percentage or text with a percent
     * sign is not fixed here, so parse with care.
     */
    private String winrate;
    private String drawrate;
    private String lostrate;
    private String scorenum;
    private String halfnum;
    private String diffnum;
    /**
     * Fields with the h and a prefixes come in pairs of the same kind; each half is set on its
     * own, so one may be filled while its partner stays null.
     */
    private String hshootnum;
    private String ashootnum;
    private String hcornernum;
    private String acornernum;
    /**
     * The controltime fields are strings too; this class imposes no time unit or format on them.
     */
    private String hcontroltime;
    private String acontroltime;
    private String innum;
    private String halfinnum;
    private String sqnum;
    private String jqnum;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }


    public String getDraw() {
        return draw;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public String getLost() {
        return lost;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public String getBswin() {
        return bswin;
    }

    public void setBswin(String bswin) {
        this.bswin = bswin;
    }

    public String getBsdraw() {
        return bsdraw;
    }

    public void setBsdraw(String bsdraw) {
        this.bsdraw = bsdraw;
    }

    public String getBslost() {
        return bslost;
    }

    public void setBslost(String bslost) {
        this.bslost = bslost;
    }

    public String getYwin() {
        return ywin;
    }

    public void setYwin(String ywin) {
        this.ywin = ywin;
    }

    public String getYdraw() {
        return ydraw;
    }

    public void setYdraw(String ydraw) {
        this.ydraw = ydraw;
    }

    public String getYlost() {
        return ylost;
    }

    public void setYlost(String ylost) {
        this.ylost = ylost;
    }

    /**
     * Accessors are not in field order: jqnum and sqnum appear here, ahead of the rate fields,
     * though they are declared last.
     */
    public String getJqnum() {
        return jqnum;
    }

    public void setJqnum(String jqnum) {
        this.jqnum = jqnum;
    }

    public String getSqnum() {
        return sqnum;
    }

    public void setSqnum(String sqnum) {
        this.sqnum = sqnum;
    }

    public String getWinrate() {
        return winrate;
    }

    public void setWinrate(String winrate) {
        this.winrate = winrate;
    }

    public String getDrawrate() {
        return drawrate;
    }

    public void setDrawrate(String drawrate) {
        this.drawrate = drawrate;
    }

    public String getLostrate() {
        return lostrate;
    }

    public void setLostrate(String lostrate) {
        this.lostrate = lostrate;
    }

    public String getScorenum() {
        return scorenum;
    }

    public void setScorenum(String scorenum) {
        this.scorenum = scorenum;
    }

    public String getHalfnum() {
        return halfnum;
    }

    public void setHalfnum(String halfnum) {
        this.halfnum = halfnum;
    }

    public String getDiffnum() {
        return diffnum;
    }

    public void setDiffnum(String diffnum) {
        this.diffnum = diffnum;
    }

    public String getHshootnum() {
        return hshootnum;
    }

    public void setHshootnum(String hshootnum) {
        this.hshootnum = hshootnum;
    }

    public String getAshootnum() {
        return ashootnum;
    }

    public void setAshootnum(String ashootnum) {
        this.ashootnum = ashootnum;
    }

    public String getHcornernum() {
        return hcornernum;
    }

    public void setHcornernum(String hcornernum) {
        this.hcornernum = hcornernum;
    }

    public String getAcornernum() {
        return acornernum;
    }

    public void setAcornernum(String acornernum) {
        this.acornernum = acornernum;
    }

    public String getHcontroltime() {
        return hcontroltime;
    }

    public void setHcontroltime(String hcontroltime) {
        this.hcontroltime = hcontroltime;
    }

    public String getAcontroltime() {
        return acontroltime;
    }

    public void setAcontroltime(String acontroltime) {
        this.acontroltime = acontroltime;
    }

    public String getInnum() {
        return innum;
    }

    public void setInnum(String innum) {
        this.innum = innum;
    }

    public String getHalfinnum() {
        return halfinnum;
    }

    public void setHalfinnum(String halfinnum) {
        this.halfinnum = halfinnum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
