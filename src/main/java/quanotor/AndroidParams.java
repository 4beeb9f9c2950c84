/*
 * Builds LogParams for Android: OS name, OS release, device model, root and proxy states, then app
 * name, version and build read from the app context.
 */
package quanotor;

import android.content.Context;
import android.os.Build;

public class AndroidParams extends LogParams {

    public AndroidParams(String uuid) {
        super(uuid);
        addParam("os", "Android");
        addParam("osVersion", Build.VERSION.RELEASE);
        addParam("deviceName", Build.MODEL);
        addParam("rootState", RootDetector.getRootState());
        addParam("proxyState", RootDetector.getProxyState());
        Context context = AppUtil.getContext();
        // With no context, appName and appVersion stay null, so buildMessage leaves them out of
        // its message prefix.
        if (context == null) {
            return;
        }
        setAppName(AppInfoUtil.getAppName(context));
        setAppVersion(AppInfoUtil.getAppVersion(context));
        addParam("appBuild", AppInfoUtil.getAppBuild(context));
    }

}
