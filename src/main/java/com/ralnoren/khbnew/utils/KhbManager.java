package com.ralnoren.khbnew.utils;

import android.content.Context;

import com.fenronix.khbuilib.engine.KHBConfConfig;
import com.fenronix.khbuilib.engine.KHBEngine;
import com.fenronix.media.utils.Utils;

/**
 * Starts a meeting from the app's screens: hands the signed-in user and the meeting number to
 * the meeting engine.
 */
public class KhbManager {
    public static void startConf(Context context, String nickname, String uid, String confId) {
        KHBEngine engine = KHBEngine.getInstance();
        engine.init(context.getApplicationContext());
        KHBConfConfig config = new KHBConfConfig();
        config.setUserId(uid);
        config.setPeerId(uid + "-" + Utils.INSTANCE.randomNumber());
        config.setNickname(nickname);
        config.setRoomID(confId);
        config.setUserToken(SpUtils.getToken(context));
        engine.setConfig(config);
        engine.startConf(context);
    }
}
