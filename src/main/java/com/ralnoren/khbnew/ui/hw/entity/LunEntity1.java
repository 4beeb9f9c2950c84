/*
 * Holds one list item as seventeen strings and one list of strings, and moves it between Android
 * components by parceling. writeToParcel writes all eighteen values in a fixed sequence. The
 * protected Parcel constructor, reached through CREATOR, reads them back in that same sequence, so
 * the two methods must always be edited together. Values that look numeric, such as the counts,
 * are kept as strings, so any arithmetic on them needs parsing by the caller.
 */
package com.ralnoren.khbnew.ui.hw.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LunEntity1 implements Parcelable {
    private String threadid;
    private String groupid;
    private String userid;
    private String title;
    private String partcontent;
    /**
     * Image entries for the item, kept as a List of String so they can go through writeStringList
     * and createStringArrayList.
     */
    private List<String> imglist;
    private String type;
    private String createtime;
    private String lastreplytime;
    private String issupport;
    //浏览数
    private String viewcount;
    /**
     * Like viewcount, this count and supportcount are stored as text and must be parsed before
     * numeric comparison.
     */
    private String commentcount;
    private String supportcount;
    //用户信息
    private String  nickname;
    private String headimg;
    //等级粉丝带发帖
    private String grade;
    private String fans;
    private String threads;
    /**
     * Factory Android uses to rebuild instances from a Parcel and to size arrays of them. The
     * Parcelable contract finds it only as a public static field named CREATOR.
     */
    public static final Creator<LunEntity1> CREATOR = new Creator<LunEntity1>() {
        @Override
        public LunEntity1 createFromParcel(Parcel parcel) {
            return new LunEntity1(parcel);
        }

        @Override
        public LunEntity1[] newArray(int i) {
            return new LunEntity1[i];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel values carry no names,
     * so swapping two reads would silently put, for example, the groupid value into threadid.
     */
    protected LunEntity1(Parcel parcel) {
        threadid = parcel.readString();
        groupid = parcel.readString();
        userid = parcel.readString();
        title = parcel.readString();
        partcontent = parcel.readString();
        // Returns a new ArrayList built from the parcel, or null when a null list was written, so
        // a null imglist comes back as null.
        imglist = parcel.createStringArrayList();
        type = parcel.readString();
        createtime = parcel.readString();
        lastreplytime = parcel.readString();
        issupport = parcel.readString();
        viewcount = parcel.readString();
        commentcount = parcel.readString();
        supportcount = parcel.readString();
        nickname = parcel.readString();
        headimg = parcel.readString();
        grade = parcel.readString();
        fans = parcel.readString();
        threads = parcel.readString();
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

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<String> getImglist() {
        return imglist;
    }

    public void setImglist(List<String> imglist) {
        this.imglist = imglist;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getLastreplytime() {
        return lastreplytime;
    }

    public void setLastreplytime(String lastreplytime) {
        this.lastreplytime = lastreplytime;
    }

    public String getIssupport() {
        return issupport;
    }

    public void setIssupport(String issupport) {
        this.issupport = issupport;
    }

    public String getViewcount() {
        return viewcount;
    }

    public void setViewcount(String viewcount) {
        this.viewcount = viewcount;
    }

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

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(threadid);
        parcel.writeString(groupid);
        parcel.writeString(userid);
        parcel.writeString(title);
        parcel.writeString(partcontent);
        // Must stay in sixth position to line up with createStringArrayList in the constructor.
        parcel.writeStringList(imglist);
        parcel.writeString(type);
        parcel.writeString(createtime);
        parcel.writeString(lastreplytime);
        parcel.writeString(issupport);
        parcel.writeString(viewcount);
        parcel.writeString(commentcount);
        parcel.writeString(supportcount);
        parcel.writeString(nickname);
        parcel.writeString(headimg);
        parcel.writeString(grade);
        parcel.writeString(fans);
        parcel.writeString(threads);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
