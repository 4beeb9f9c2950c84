package com.ralnoren.khbnew.base;

import android.app.Application;
import android.util.DisplayMetrics;

import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

/**
 * The application: holds the screen size the Pad screens lay themselves out with, the touch and
 * flavour flags, and the WeChat API the pay screens use.
 */
public class KHBApplication extends Application {
    private static KHBApplication app;

    public static IWXAPI mWxapi;
    //执法版
    public static boolean ISZHIFA = false;
    public static boolean isActionLive = false;

    public int width;
    public int height;
    //触摸屏 (false: remote control)
    public boolean ISTouch = false;

    public static KHBApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        mWxapi = WXAPIFactory.createWXAPI(this, null);
        // The server address is the one saved in the settings (PadActivitySet2, FragmentFuWuPeiZhi).
        String mainUrl = SpUtils.getMainUrl(this);
        CommonDataUrl.setMainUrl(mainUrl != null ? mainUrl : CommonDataUrl.default_url);
    }
}
