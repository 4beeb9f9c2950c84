// Stands in for the native side of the Tencent IM SDK (served AAR com.tencent.imsdk:imsdk 5.1.62, whose
// libImSDK.so can't load in this host): a Robolectric shadow of TIMManager for the calls the app makes.
// Sign-in and sign-out always succeed, answered on the main thread as the SDK does; no IM server.
package com.ralnoren.khbnew.stub.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMSdkConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(TIMManager.class)
public class ShadowTIMManager {
    private static boolean inited;
    private static String loginUser = "";
    private static TIMOfflinePushSettings offlinePushSettings;

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected boolean init(Context context, TIMSdkConfig config) {
        inited = true;
        return true;
    }

    @Implementation
    protected boolean isInited() {
        return inited;
    }

    @Implementation
    protected void login(String identifier, String userSig, TIMCallBack callback) {
        loginUser = identifier;
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    @Implementation
    protected void logout(TIMCallBack callback) {
        loginUser = "";
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onSuccess);
        }
    }

    @Implementation
    protected String getLoginUser() {
        return loginUser;
    }

    @Implementation
    protected void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        offlinePushSettings = settings;
    }

    /** The settings last given to setOfflinePushSettings. */
    public static TIMOfflinePushSettings getOfflinePushSettings() {
        return offlinePushSettings;
    }

    @Resetter
    public static void reset() {
        inited = false;
        loginUser = "";
        offlinePushSettings = null;
    }
}
