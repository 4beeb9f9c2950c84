// Stands in for the native side of the Tencent IM SDK (served AAR com.tencent.imsdk:imsdk 5.1.62): a Robolectric
// shadow of TIMConversation; a message sent puts the conversation in TIMManager's list and succeeds on the main
// thread. No IM server.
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
        ShadowTIMManager.sent(conversation);
        // Always succeeds, after sendMessage returns, with nothing sent.
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(message));
    }
}
