/*
 * Holds one detail record as independent fields: ids, text, time values, is-prefixed flags and
 * counters, all as strings, plus three lists of unknown element type. Every accessor reads or
 * assigns its field directly, with no parsing, validation or copying. A value comes back exactly
 * as it was set, and unset fields are null.
 */
package com.ralnoren.khbnew.ui.hw.entity;

import java.util.List;

public class DetailEntity {

    /**
     * Ids are kept as strings, so they compare with equals, not ==, and keep any leading zeros
     * exactly as received.
     */
    private String threadid;
    private String groupid;
    private String userid;
    private String title;
    private String partcontent;
    /**
     * createtime and endtime are raw strings; this class never parses them, so any date format is
     * up to whoever fills them.
     */
    private String createtime;
    private String imglist;
    private String type;
    private String votetitle;
    private String endtime;
    private String content;
    /**
     * The is-prefixed fields are strings, not booleans; this class gives their values no meaning,
     * so any check against them must match the exact text that was stored.
     */
    private String isvote;
    private String groupname;
    private String grade;
    private String fans;
    private String threads;
    private String nickname;
    private String headimg;
    private String iscollect;
    private String issupport;
    private String isfollow;
    /**
     * The five count fields are strings as well, so arithmetic needs parsing first.
     * Integer.parseInt on a null or non-numeric value throws, so a caller adding one to
     * supportcount must handle both cases.
     */
    private String commentcount;
    private String supportcount;
    private String viewcount;
    private String votecount;
    private String floorcount;
    /**
     * Through the wildcard List<?>, elements can only be read as Object, and nothing but null can
     * be added through these references; the element type is fixed by whatever list is stored.
     */
    private List<?> votes;
    private List<?> agrees;
    private List<?> matchimg;

    /**
     * Getters and setters here do no checks; passing null simply clears the field.
     */
    public String getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    public String getSupportcount() {
        return supportcount;
    }

    public void setSupportcount(String supportcount) {
        this.supportcount = supportcount;
    }

    public String getViewcount() {
        return viewcount;
    }

    public void setViewcount(String viewcount) {
        this.viewcount = viewcount;
    }

    public String getVotecount() {
        return votecount;
    }

    public void setVotecount(String votecount) {
        this.votecount = votecount;
    }

    public String getFloorcount() {
        return floorcount;
    }

    public void setFloorcount(String floorcount) {
        this.floorcount = floorcount;
    }

    public String getThreadid() {
        return threadid;
    }

    public void setThreadid(String threadid) {
        this.threadid = threadid;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPartcontent() {
        return partcontent;
    }

    public void setPartcontent(String partcontent) {
        this.partcontent = partcontent;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getImglist() {
        return imglist;
    }

    public void setImglist(String imglist) {
        this.imglist = imglist;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVotetitle() {
        return votetitle;
    }

    public void setVotetitle(String votetitle) {
        this.votetitle = votetitle;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsvote() {
        return isvote;
    }

    public void setIsvote(String isvote) {
        this.isvote = isvote;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getThreads() {
        return threads;
    }

    public void setThreads(String threads) {
        this.threads = threads;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getIscollect() {
        return iscollect;
    }

    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }

    public String getIssupport() {
        return issupport;
    }

    public void setIssupport(String issupport) {
        this.issupport = issupport;
    }

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to that list show up
     * in this entity too.
     */
    public List<?> getVotes() {
        return votes;
    }

    public void setVotes(List<?> votes) {
        this.votes = votes;
    }

    public List<?> getAgrees() {
        return agrees;
    }

    public void setAgrees(List<?> agrees) {
        this.agrees = agrees;
    }

    public List<?> getMatchimg() {
        return matchimg;
    }

    public void setMatchimg(List<?> matchimg) {
        this.matchimg = matchimg;
    }
}
