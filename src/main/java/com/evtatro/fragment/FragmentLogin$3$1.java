package com.evtatro.fragment;

import android.util.Log;

import com.ralnoren.khbnew.utils.PictrueUtils;
import com.tencent.imsdk.TIMCallBack;

/**
 * Result of the profile update started after a successful IM login; both outcomes are only logged.
 */
class FragmentLogin$3$1 implements TIMCallBack {
    final FragmentLogin$3 this$1;

    FragmentLogin$3$1(FragmentLogin$3 callback) {
        this.this$1 = callback;
    }

    @Override
    public void onError(int code, String desc) {
        Log.e("IM_success", "modifySelfProfile failed: " + code + " desc" + desc);
    }

    @Override
    public void onSuccess() {
        // Reads the avatar from the bean captured by the enclosing login callback.
        Log.e("IM_success", "modifySelfProfile success" + PictrueUtils.getImageUrl(this.this$1.val$userInfoBean.getAvatar()));
    }
}
