// Stands in for the native side of the Tencent IM SDK (served AAR com.tencent.imsdk:imsdk 5.1.62): a Robolectric
// shadow of TIMConversation; a message sent while signed in puts the conversation in TIMManager's list and succeeds
// on the main thread, before sign-in it fails as the SDK does (6014, not logged in). No IM server.
package com.ralnoren.khbnew.stub.im;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(TIMConversation.class)
public class ShadowTIMConversation {
    @RealObject
    private TIMConversation conversation;

    @Implementation
    protected void sendMessage(TIMMessage message, TIMValueCallBack<TIMMessage> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!ShadowTIMManager.signedIn()) {
            main.post(() -> callback.onError(6014, "not logged in"));
            return;
        }
        ShadowTIMManager.sent(conversation);
        main.post(() -> callback.onSuccess(message));
    }
}
