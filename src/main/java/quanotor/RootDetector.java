package quanotor;

import android.text.TextUtils;

import java.io.File;

/**
 * Root and proxy state reported with each log: "1" when present, "0" when not.
 */
public class RootDetector {
    /**
     * Any one of these paths existing counts as rooted. Only existence is checked.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};

    public static String getRootState() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return "1";
            }
        }
        return "0";
    }

    public static String getProxyState() {
        // A missing or empty property counts as no proxy.
        return TextUtils.isEmpty(System.getProperty("http.proxyHost")) ? "0" : "1";
    }
}
