package com.ralnoren.khbnew.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.fenronix.khbuilib.R;
import com.fenronix.khbuilib.engine.KHBConfConfig;
import com.fenronix.khbuilib.engine.KHBEngine;
import com.fenronix.khbuilib.engine.KHBNotificationConfig;
import com.fenronix.khbuilib.ui.bean.ConfExtraData;
import com.fenronix.media.utils.Utils;
import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.bean.ConfDeploy;
import com.ralnoren.khbnew.model.CommonSubscriber;
import com.ralnoren.khbnew.presenter.CommonInterface;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import java.util.Locale;

/**
 * Starts a meeting from the app's screens: asks the app's server (the address saved in the
 * settings) for the conference's config, which names the meeting server, then hands it with the
 * signed-in user and the meeting number to the meeting engine.
 */
public class KhbManager {
    /**
     * Reads the config with the saved token. On a failed request it shows the error as a toast and
     * starts no meeting.
     */
    public static void startConf(Context context, String nickname, String uid, String confId) {
        String token = SpUtils.getToken(context);
        CommonSubscriber.request(ApiManager.getInstance().config(token, confId), new CommonSubscriber<>(new CommonInterface<ConfDeploy>() {
            @Override
            public void onError(String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(ConfDeploy bean) {
                startConf(context, nickname, uid, confId, token, bean.getData());
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    private static void startConf(Context context, String nickname, String uid, String confId, String token,
                                  ConfDeploy.DataBean data) {
        KHBEngine engine = KHBEngine.getInstance();
        // The end of each meeting releases the engine, which then needs init again.
        engine.init(context.getApplicationContext());
        KHBConfConfig config = new KHBConfConfig();
        config.setServer(data.server);
        // Absent optional strings from the server become empty strings, never null.
        config.setVrurl(data.vrurl != null ? data.vrurl : "");
        // The doc server's endpoints are the app server's own.
        config.setDocServer(CommonDataUrl.getMainUrl().replaceAll("/+$", ""));
        config.setLanguage(Locale.getDefault().toString());
        config.setUserId(uid);
        config.setImAccount(uid);
        // A random number after the uid gives each join of the same user its own peer id.
        config.setPeerId(uid + "-" + Utils.INSTANCE.randomNumber());
        config.setNickname(nickname);
        config.setRoomID(confId);
        config.setUserToken(token);
        config.setOpenCam(true);
        config.setOpenMic(true);
        config.setIsfree(data.isfree);
        config.setFreemeetingduration(data.freemeetingduration);
        config.setFreemeetingtip(data.freemeetingtip != null ? data.freemeetingtip : "");
        config.setEntertime(data.entertime != null ? data.entertime : "");
        // A missing extras object is replaced by an empty one, so the name and creator flag below
        // can still be read.
        ConfExtraData extras = data.extras != null ? data.extras : new ConfExtraData();
        config.setExtras(extras);
        config.setMeetname(extras.getName());
        // With the waiting room on, everyone but the meeting's creator waits to be admitted.
        config.setRealWait(data.iswait == 1);
        config.setWait(config.isRealWait() && extras.isCreateUser() != 1);
        engine.setConfig(config);
        engine.setConfFunction(data.confFunction);
        engine.setNotificationConfig(new KHBNotificationConfig(context.getString(R.string.app_name),
                context.getString(R.string.back_to_meeting), R.mipmap.ic_launcher));
        // The waiting room is used only with an Activity context; any other context joins the
        // meeting directly even when waiting is on.
        if (config.isWait() && context instanceof Activity) {
            engine.startWaitConf(context);
        } else {
            engine.startConf(context);
        }
    }
}
