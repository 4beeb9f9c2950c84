/*
 * Reports whether the Alipay app is installed by asking the package manager for its package info.
 */
package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks for other apps the pay screens hand over to.
 */
public class AppUtils {
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static boolean isAliPayInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
