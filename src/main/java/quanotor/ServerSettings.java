package quanotor;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

/**
 * Server addresses of the author flow: the SharedPreferences "jdpay_author" value of a key, or,
 * when unset, the path on the app's own server address (127.0.0.1 when none is set yet).
 */
public class ServerSettings {
    public static final String PREFS = "jdpay_author";
    /** Order verification; default path /jdpay/author/verify. */
    public static final String VERIFY_URL = "verify_url";
    /** Log event upload; default path /event/newWrite. */
    public static final String BURY_WRITE_URL = "bury_write_url";
    /** Device/order report, answered with the log switch; default path /event/config. */
    public static final String BURY_CONFIG_URL = "bury_config_url";

    /**
     * key picks a stored override, and path must start with a slash.
     */
    public static String get(String key, String path) {
        Context context = AppUtil.getContext();
        // With no context there is no stored value, so the default address is used.
        String url = context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
        // An empty stored string counts as unset.
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        String base = CommonDataUrl.getMainUrl();
        if (TextUtils.isEmpty(base)) {
            base = "http://127.0.0.1";
        }
        return base.replaceAll("/+$", "") + path;
    }
}
