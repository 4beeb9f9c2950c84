/*
 * Login response that adds one LoginResultEntity, read and replaced through getResult and
 * setResult, to the BaseEntity fields.
 */
package com.ralnoren.khbnew.ui.hw.entity;

import android.os.Parcel;

public class LoginEntity extends BaseEntity {
    protected LoginEntity(Parcel in) {
        super(in);
    }


    private LoginResultEntity result;

    public LoginResultEntity getResult() {
        return result;

    }

    public void setResult(LoginResultEntity result) {
        this.result = result;
    }
}
