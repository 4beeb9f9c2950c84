/*
 * Carries one match row as 28 string fields and makes it Parcelable so it can be passed between
 * Android components. writeToParcel writes every field in declaration order, and the Parcel
 * constructor reads them back in that same order. CREATOR is the entry point Android uses to
 * rebuild the object, and it calls that constructor. The two sequences must stay aligned because a
 * Parcel carries no field names, only values in sequence.
 */
package com.ralnoren.khbnew.ui.hw.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The only declared constructor takes a Parcel, so Java provides no no-argument constructor; code
 * outside this package and its subclasses gets instances through CREATOR.
 */
public class JiShiEntity implements Parcelable {

    /**
     * Scores, ranks, orders and flags below are all strings, so numeric use needs parsing, and a
     * null or non-numeric value makes Integer.parseInt throw.
     */
    private String matchid;
    private String leagueid;
    private String leaguename;
    private String hometeamid;
    private String awayteamid;
    /**
     * matchdate, matchtime, date and firsttime are separate strings; none is derived from another,
     * and each is parcelled on its own.
     */
    private String matchdate;
    private String remark;
    private String matchtime;
    private String homename;
    private String homescore;
    private String homefirstscore;
    private String homeredcard;
    private String awayname;
    private String awayscore;
    private String awayfirstscore;
    private String awayredcard;
    private String status;
    /**
     * ismain and isjz are strings, not booleans; this class gives their values no meaning.
     */
    private String ismain;
    private String sfcorder;
    private String dcorder;
    private String homerank;
    private String awayrank;
    private String date;
    private String isjz;
    private String firsttime;
    private String ordernum;
    private String order;
    /**
     * isfollow is the last field written and read; a new field is simplest to add after it in both
     * methods.
     */
    private String isfollow;

    public String getMatchid() {
        return matchid;
    }

    public void setMatchid(String matchid) {
        this.matchid = matchid;
    }

    public String getLeagueid() {
        return leagueid;
    }

    public void setLeagueid(String leagueid) {
        this.leagueid = leagueid;
    }

    public String getLeaguename() {
        return leaguename;
    }

    public void setLeaguename(String leaguename) {
        this.leaguename = leaguename;
    }

    public String getHometeamid() {
        return hometeamid;
    }

    public void setHometeamid(String hometeamid) {
        this.hometeamid = hometeamid;
    }

    public String getAwayteamid() {
        return awayteamid;
    }

    public void setAwayteamid(String awayteamid) {
        this.awayteamid = awayteamid;
    }

    public String getMatchdate() {
        return matchdate;
    }

    public void setMatchdate(String matchdate) {
        this.matchdate = matchdate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMatchtime() {
        return matchtime;
    }

    public void setMatchtime(String matchtime) {
        this.matchtime = matchtime;
    }

    public String getHomename() {
        return homename;
    }

    public void setHomename(String homename) {
        this.homename = homename;
    }

    public String getHomescore() {
        return homescore;
    }

    public void setHomescore(String homescore) {
        this.homescore = homescore;
    }

    public String getHomefirstscore() {
        return homefirstscore;
    }

    public void setHomefirstscore(String homefirstscore) {
        this.homefirstscore = homefirstscore;
    }

    public String getHomeredcard() {
        return homeredcard;
    }

    public void setHomeredcard(String homeredcard) {
        this.homeredcard = homeredcard;
    }

    public String getAwayname() {
        return awayname;
    }

    public void setAwayname(String awayname) {
        this.awayname = awayname;
    }

    public String getAwayscore() {
        return awayscore;
    }

    public void setAwayscore(String awayscore) {
        this.awayscore = awayscore;
    }

    public String getAwayfirstscore() {
        return awayfirstscore;
    }

    public void setAwayfirstscore(String awayfirstscore) {
        this.awayfirstscore = awayfirstscore;
    }

    public String getAwayredcard() {
        return awayredcard;
    }

    public void setAwayredcard(String awayredcard) {
        this.awayredcard = awayredcard;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsmain() {
        return ismain;
    }

    public void setIsmain(String ismain) {
        this.ismain = ismain;
    }

    public String getSfcorder() {
        return sfcorder;
    }

    public void setSfcorder(String sfcorder) {
        this.sfcorder = sfcorder;
    }

    public String getDcorder() {
        return dcorder;
    }

    public void setDcorder(String dcorder) {
        this.dcorder = dcorder;
    }

    public String getHomerank() {
        return homerank;
    }

    public void setHomerank(String homerank) {
        this.homerank = homerank;
    }

    public String getAwayrank() {
        return awayrank;
    }

    public void setAwayrank(String awayrank) {
        this.awayrank = awayrank;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIsjz() {
        return isjz;
    }

    public void setIsjz(String isjz) {
        this.isjz = isjz;
    }

    public String getFirsttime() {
        return firsttime;
    }

    public void setFirsttime(String firsttime) {
        this.firsttime = firsttime;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    /**
     * 0 fits because the parcel holds only strings; the CONTENTS_FILE_DESCRIPTOR bit is needed
     * only when file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted, since no field depends on the write context. writeString accepts
     * null, so unset fields travel as null and read back as null rather than as empty text.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: a new field must be written at the same position at which
        // the constructor reads it. If a field were written after isfollow but read before it, the
        // new field would take isfollow's value and isfollow would get the new string.
        dest.writeString(this.matchid);
        dest.writeString(this.leagueid);
        dest.writeString(this.leaguename);
        dest.writeString(this.hometeamid);
        dest.writeString(this.awayteamid);
        dest.writeString(this.matchdate);
        dest.writeString(this.remark);
        dest.writeString(this.matchtime);
        dest.writeString(this.homename);
        dest.writeString(this.homescore);
        dest.writeString(this.homefirstscore);
        dest.writeString(this.homeredcard);
        dest.writeString(this.awayname);
        dest.writeString(this.awayscore);
        dest.writeString(this.awayfirstscore);
        dest.writeString(this.awayredcard);
        dest.writeString(this.status);
        dest.writeString(this.ismain);
        dest.writeString(this.sfcorder);
        dest.writeString(this.dcorder);
        dest.writeString(this.homerank);
        dest.writeString(this.awayrank);
        dest.writeString(this.date);
        dest.writeString(this.isjz);
        dest.writeString(this.firsttime);
        dest.writeString(this.ordernum);
        dest.writeString(this.order);
        dest.writeString(this.isfollow);
    }

    /**
     * Reads the 28 strings in the exact order writeToParcel wrote them, one readString per field;
     * a change to either method must be mirrored in the other.
     */
    protected JiShiEntity(Parcel in) {
        this.matchid = in.readString();
        this.leagueid = in.readString();
        this.leaguename = in.readString();
        this.hometeamid = in.readString();
        this.awayteamid = in.readString();
        this.matchdate = in.readString();
        this.remark = in.readString();
        this.matchtime = in.readString();
        this.homename = in.readString();
        this.homescore = in.readString();
        this.homefirstscore = in.readString();
        this.homeredcard = in.readString();
        this.awayname = in.readString();
        this.awayscore = in.readString();
        this.awayfirstscore = in.readString();
        this.awayredcard = in.readString();
        this.status = in.readString();
        this.ismain = in.readString();
        this.sfcorder = in.readString();
        this.dcorder = in.readString();
        this.homerank = in.readString();
        this.awayrank = in.readString();
        this.date = in.readString();
        this.isjz = in.readString();
        this.firsttime = in.readString();
        this.ordernum = in.readString();
        this.order = in.readString();
        this.isfollow = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR by reflection when unparcelling, so
     * its name and modifiers must stay as they are. It is also the public way to build an instance
     * from outside the package.
     */
    public static final Parcelable.Creator<JiShiEntity> CREATOR = new Parcelable.Creator<JiShiEntity>() {
        @Override
        public JiShiEntity createFromParcel(Parcel source) {
            return new JiShiEntity(source);
        }

        @Override
        public JiShiEntity[] newArray(int size) {
            return new JiShiEntity[size];
        }
    };
}
