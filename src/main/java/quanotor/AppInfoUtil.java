/*
 * Three static readers of the current package's metadata through PackageManager. The two version
 * readers share packageInfo, which turns any lookup failure into null. Each reader maps that null
 * to an empty string instead of throwing.
 */
package quanotor;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * App name, version name and version code of the host app; "" when they can't be read.
 */
public class AppInfoUtil {

    public static String getAppName(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        // A missing versionName also gives an empty string, so the result cannot tell a failed
        // lookup from an unset name.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppBuild(Context context) {
        PackageInfo info = packageInfo(context);
        // versionCode is an int turned into text; for example, 42 becomes "42".
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
