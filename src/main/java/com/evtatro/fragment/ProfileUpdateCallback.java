/*
 * Reports the result of the self-profile update that ImLoginCallback issues: it logs the error
 * code and text on failure and the avatar URL on success, reading the avatar through the stored
 * login callback.
 */
package com.evtatro.fragment;

import android.util.Log;

import com.ralnoren.khbnew.utils.PictrueUtils;
import com.tencent.imsdk.TIMCallBack;

class ProfileUpdateCallback implements TIMCallBack {
    final ImLoginCallback loginCallback;

    ProfileUpdateCallback(ImLoginCallback callback) {
        this.loginCallback = callback;
    }

    @Override
    public void onError(int code, String desc) {
        Log.e("IM_success", "modifySelfProfile failed: " + code + " desc" + desc);
    }

    @Override
    public void onSuccess() {
        Log.e("IM_success", "modifySelfProfile success" + PictrueUtils.getImageUrl(this.loginCallback.userInfoBean.getAvatar()));
    }
}
