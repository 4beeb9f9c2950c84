package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.ralnoren.khbnew.base.DownloadService;
import com.ralnoren.khbnew.base.KHBApplication;

import java.io.File;

/**
 * The app's own version, the kind of device, and the update APKs DownloadService leaves behind.
 */
public class APPUtil {
    /**
     * This app's version code, as sent to the update check.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        Context context = KHBApplication.getApp();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package cannot be found.
            return 0;
        }
    }

    /**
     * Large and extra-large screens count as tablets.
     */
    public static boolean isTabletDevice(Context context) {
        // The mask isolates the size class. Only LARGE and XLARGE are at or above LARGE.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Deletes the APKs an earlier update downloaded.
     */
    public static void removeOldApk(Context context) {
        File[] files = new File(context.getFilesDir(), DownloadService.APK_DIR).listFiles();
        // listFiles returns null when the folder does not exist, e.g. before any download.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only .apk files are removed; other files stay. A failed delete is ignored.
            if (file.getName().endsWith(".apk")) {
                file.delete();
            }
        }
    }
}
