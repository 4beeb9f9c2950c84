// Stands in for the native side of the Tencent IM SDK (served AAR com.tencent.imsdk:imsdk 5.1.62, whose
// libImSDK.so can't load in this host): a Robolectric shadow of TIMManager for the calls the app makes.
// Sign-in and sign-out always succeed, answered on the main thread as the SDK does; no IM server.
// It holds the signed-in user's conversations: the conversation list is those a message was sent in
// (ShadowTIMConversation), the latest first; sign-out drops them.
package com.ralnoren.khbnew.stub.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMSdkConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(TIMManager.class)
public class ShadowTIMManager {
    private static boolean inited;
    private static String loginUser = "";
    private static TIMOfflinePushSettings offlinePushSettings;
    private static final Map<String, TIMConversation> conversations = new HashMap<>();
    private static final List<TIMConversation> sentIn = new ArrayList<>();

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
        // Any identifier and userSig succeed here, while the real SDK checks the signature with
        // the IM server.
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    @Implementation
    protected void logout(TIMCallBack callback) {
        loginUser = "";
        conversations.clear();
        sentIn.clear();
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
        // These settings are only kept for tests to read and are never sent.
        offlinePushSettings = settings;
    }

    @Implementation
    protected TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversations.computeIfAbsent(type + "/" + peer, k -> ReflectionHelpers.callConstructor(TIMConversation.class,
                ClassParameter.from(TIMConversationType.class, type), ClassParameter.from(String.class, peer)));
    }

    @Implementation
    protected List<TIMConversation> getConversationList() {
        return new ArrayList<>(sentIn);
    }

    /** A message was sent in the conversation: it comes first in the list. */
    static void sent(TIMConversation conversation) {
        sentIn.remove(conversation);
        sentIn.add(0, conversation);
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
        conversations.clear();
        sentIn.clear();
    }
}
