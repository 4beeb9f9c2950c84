/*
 * Holds one set of standing figures as strings in three groups: plain fields, fields prefixed c
 * and fields prefixed d, plus lname. Some getters substitute the placeholder text "暂无" when the
 * stored value is null or empty, tested with TextUtils.isEmpty; the others return the raw field,
 * null included. Setters store values unchanged, so the placeholder appears only in what getters
 * return and never in the fields.
 */
package com.ralnoren.khbnew.ui.hw.entity;

import android.text.TextUtils;

public class StandEntity {
    private String name;
    private String standing;
    private String score;
    private String win;
    private String draw;
    private String lost;
    private String innum;
    private String lostnum;

    /**
     * count and the c-prefixed fields below have plain getters with no placeholder, so callers see
     * null when these are unset.
     */
    private String count;
    private String cstanding;
    private String cscore;
    private String cwin;
    private String cdraw;
    private String clost;
    private String cinnum;
    private String clostnum;
    private String ccount;

    /**
     * The d-prefixed getters return their fields as stored, except getDdraw, which applies the
     * placeholder.
     */
    public String getDstanding() {
        return dstanding;
    }

    public void setDstanding(String dstanding) {
        this.dstanding = dstanding;
    }

    public String getDscore() {
        return dscore;
    }

    public void setDscore(String dscore) {
        this.dscore = dscore;
    }

    public String getDwin() {
        return dwin;
    }

    public void setDwin(String dwin) {
        this.dwin = dwin;
    }

    public String getDdraw() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either gives the
        // placeholder; a value such as "0" is returned as is.
        if(TextUtils.isEmpty(ddraw)) {
            return "暂无";
        }
        return ddraw;
    }

    public void setDdraw(String ddraw) {
        this.ddraw = ddraw;
    }

    public String getDlost() {
        return dlost;
    }

    public void setDlost(String dlost) {
        this.dlost = dlost;
    }

    public String getDinnum() {
        return dinnum;
    }

    public void setDinnum(String dinnum) {
        this.dinnum = dinnum;
    }

    public String getDlostnum() {
        return dlostnum;
    }

    public void setDlostnum(String dlostnum) {
        this.dlostnum = dlostnum;
    }

    public String getDcount() {
        return dcount;
    }

    public void setDcount(String dcount) {
        this.dcount = dcount;
    }

    /**
     * These fields are declared below their accessors; Java resolves fields anywhere in the class,
     * so their position has no effect.
     */
    private String dstanding;
    private String dscore;
    private String dwin;
    private String ddraw;
    private String dlost;
    private String dinnum;
    private String dlostnum;
    private String dcount;

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    private String lname;

    public String getName() {
        // Same check as the other placeholder getters: null or a zero-length string yields "暂无",
        // and anything else is returned unchanged.
        if(TextUtils.isEmpty(name)) {
            return "暂无";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unlike getScore and getWin, standing has no placeholder, so code that displays it must
     * handle null.
     */
    public String getStanding() {
        return standing;
    }

    public void setStanding(String standing) {
        this.standing = standing;
    }

    public String getScore() {
        if(TextUtils.isEmpty(score)) {
            return "暂无";
        }
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getWin() {
        if(TextUtils.isEmpty(win)) {
            return "暂无";
        }
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

    /**
     * draw has no placeholder, so it can return null while getWin and getLost beside it return
     * "暂无".
     */
    public String getDraw() {
        return draw;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public String getLost() {
        if(TextUtils.isEmpty(lost)) {
            return "暂无";
        }
        return lost;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public String getInnum() {

        if(TextUtils.isEmpty(innum)) {
            return "暂无";
        }

        return innum;
    }

    public void setInnum(String innum) {
        this.innum = innum;
    }

    public String getLostnum() {
        if(TextUtils.isEmpty(lostnum)) {
            return "暂无";
        }
        return lostnum;
    }

    public void setLostnum(String lostnum) {
        this.lostnum = lostnum;
    }

    /**
     * From here on, every getter returns its raw field.
     */
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCstanding() {
        return cstanding;
    }

    public void setCstanding(String cstanding) {
        this.cstanding = cstanding;
    }

    public String getCscore() {
        return cscore;
    }

    public void setCscore(String cscore) {
        this.cscore = cscore;
    }

    public String getCwin() {
        return cwin;
    }

    public void setCwin(String cwin) {
        this.cwin = cwin;
    }

    public String getCdraw() {
        return cdraw;
    }

    public void setCdraw(String cdraw) {
        this.cdraw = cdraw;
    }

    public String getClost() {
        return clost;
    }

    public void setClost(String clost) {
        this.clost = clost;
    }

    public String getCinnum() {
        return cinnum;
    }

    public void setCinnum(String cinnum) {
        this.cinnum = cinnum;
    }

    public String getClostnum() {
        return clostnum;
    }

    public void setClostnum(String clostnum) {
        this.clostnum = clostnum;
    }

    public String getCcount() {
        return ccount;
    }

    public void setCcount(String ccount) {
        this.ccount = ccount;
    }
}
