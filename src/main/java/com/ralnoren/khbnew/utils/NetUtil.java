/*
 * Reports whether the active network is connected; a missing service or no active network both
 * count as offline.
 */
package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetUtil {
    /**
     * True while a network is connected.
     */
    public static boolean getNetStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // This is null when no network is currently the default.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
