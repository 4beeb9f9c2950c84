// Stands in for the native side of the Tencent IM SDK (served AAR com.tencent.imsdk:imsdk 5.1.62): a Robolectric
// shadow of TIMFriendshipManager; modifySelfProfile keeps the profile and succeeds on the main thread.
package com.ralnoren.khbnew.stub.im;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.HashMap;
import java.util.Map;

@Implements(TIMFriendshipManager.class)
public class ShadowTIMFriendshipManager {
    private static final Map<String, Object> selfProfile = new HashMap<>();

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected void modifySelfProfile(HashMap<String, Object> profile, TIMCallBack callback) {
        // These items are only kept here and never sent, and the call always succeeds.
        selfProfile.putAll(profile);
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    /** The profile items set so far (e.g. Tag_Profile_IM_Nick). */
    public static Map<String, Object> getSelfProfile() {
        return selfProfile;
    }

    @Resetter
    public static void reset() {
        selfProfile.clear();
    }
}
