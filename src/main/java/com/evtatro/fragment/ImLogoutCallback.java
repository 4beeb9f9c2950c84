/*
 * Logs the outcome of an IM logout and, only on success, clears the push token manager's
 * mIsTokenSet flag; a failure leaves that flag unchanged.
 */
package com.evtatro.fragment;

import android.util.Log;

import com.huawei.android.hms.agent.ThirdPushTokenMgr;
import com.tencent.imsdk.TIMCallBack;

class ImLogoutCallback implements TIMCallBack {
    final FragmentLogin fragment;

    ImLogoutCallback(FragmentLogin login) {
        this.fragment = login;
    }

    @Override
    public void onError(int code, String desc) {
        Log.i("IM_LOGOUT", "logout failed. code: " + code + " errmsg: " + desc);
    }

    @Override
    public void onSuccess() {
        Log.i("IM_LOGOUT", "logout success ");
        ThirdPushTokenMgr.getInstance().mIsTokenSet = false;
    }
}
