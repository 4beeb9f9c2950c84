// Stands in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), not served (Tencent ships it as a
// source module): only the members the project calls, over the served IM SDK.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

/**
 * Entry of the IM kit: keeps the application context and starts the IM SDK.
 */
public class TUIKit {
    private static Context sAppContext;

    /**
     * Called once by the application with the IM app id.
     */
    public static void init(Context context, int sdkAppID) {
        sAppContext = context.getApplicationContext();
        TIMManager.getInstance().init(sAppContext, new TIMSdkConfig(sdkAppID));
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * Signs in to IM with the user's id and UserSig.
     */
    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        TIMManager.getInstance().login(userid, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }
        });
    }
}
