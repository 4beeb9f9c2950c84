/*
 * Applies a log switch returned by an upload. It replaces the shared BuryConfigManager's LogConfig
 * and writes needLog and logLevel to that manager's preferences.
 */
package quanotor;

import android.content.SharedPreferences;

/**
 * 设定日志埋点开关的监听器
 */
public class BuryConfigListener implements Uploader.UploadListener {

    // 埋点配置
    public final BuryConfigManager config;

    public BuryConfigListener(final BuryConfigManager mgr) {
        this.config = mgr;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(final BuryResponse.LogSwitch logSwitch) {

        // A null switch, like onFailure, leaves the current config and the stored values
        // untouched.
        if (logSwitch != null) {
            this.config.config = new LogConfig(logSwitch.isNeedLog(), logSwitch.getLogLevel());
            final BuryConfigManager mgr = this.config;
            final LogConfig logConfig = mgr.config;
            // Preferences are null when AppUtil has no context, and the new config then lives in
            // memory only.
            final SharedPreferences prerences = mgr.getPreferences();
            if (prerences != null) {
                prerences.edit().putBoolean("needLog", logConfig.needLog)
                        .putInt("logLevel", logConfig.logLevel)
                        .apply();
            }

        }

    }
}
