/*
 * Reports whether a package is installed by asking the PackageManager for its info; any exception,
 * including an unknown name, gives false.
 */
package quanotor;

import android.content.Context;
import android.content.pm.PackageInfo;

public class PackageUtils {
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception ignored) {

        }
        return packageInfo != null;
    }
}
