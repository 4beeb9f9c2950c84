/*
 * Holds the login result as two fields with plain accessors: the int multi_depart, which is 0
 * until set, and the UserBean userInfo, which is null until set.
 */
package com.ralnoren.khbnew.ui.hw.entity;

public class LoginResultEntity {
    private int multi_depart;
    private UserBean userInfo;


    public int getMulti_depart() {
        return multi_depart;
    }

    public void setMulti_depart(int multi_depart) {
        this.multi_depart = multi_depart;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }


}
