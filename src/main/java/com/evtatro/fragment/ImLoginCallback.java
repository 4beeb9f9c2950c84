/*
 * Receives the result of an IM login made for a FragmentLogin. On failure it only logs. On success
 * it sends the user's nickname and avatar URL to the profile service, with ProfileUpdateCallback
 * reporting the outcome. It then turns on offline push, passing null for both remind sounds, and
 * builds an online-status custom message.
 */
package com.evtatro.fragment;

import android.util.Log;

import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;

import java.util.HashMap;

class ImLoginCallback implements IUIKitCallBack {
    final FragmentLogin fragment;
    final UserInfoBean userInfoBean;

    ImLoginCallback(FragmentLogin login, UserInfoBean userInfoBean) {
        this.fragment = login;
        this.userInfoBean = userInfoBean;
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        Log.i("IM_fail", errMsg + errCode);
    }

    @Override
    public void onSuccess(Object data) {
        Log.i("IM_success", "登录成功");
        C2CChatManagerKit.getInstance();
        // The keys are the IM service's nickname and avatar profile tags, and the avatar passes
        // through PictrueUtils.getImageUrl first.
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("Tag_Profile_IM_Nick", this.userInfoBean.getNickname());
        profile.put("Tag_Profile_IM_Image", PictrueUtils.getImageUrl(this.userInfoBean.getAvatar()));
        // Passing this lets ProfileUpdateCallback read the same userInfoBean for its log.
        TIMFriendshipManager.getInstance().modifySelfProfile(profile, new ProfileUpdateCallback(this));
        TIMOfflinePushSettings timOfflinePushSettings = new TIMOfflinePushSettings();
        timOfflinePushSettings.setEnabled(true);
        timOfflinePushSettings.setC2cMsgRemindSound(null);
        timOfflinePushSettings.setGroupMsgRemindSound(null);
        TIMManager.getInstance().setOfflinePushSettings(timOfflinePushSettings);
        TIMMessage timMessage = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        // The payload is JSON joined by hand from the stored user info: a conf id of 12 and the
        // nickname Ann give {"type":"online","confId":"12","nickname":"Ann"}.
        elem.setData(("{\"type\":\"online\",\"confId\":\"" + SpUtils
                .getUserInfo(this.fragment.mContext)
                .getSelf_conf() + "\",\"nickname\":\""
                + SpUtils.getUserInfo(this.fragment.mContext).getNickname() + "\"}").getBytes());
        timMessage.addElement(elem);
    }
}
