package com.ralnoren.khbnew.utils;

import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

/**
 * Image addresses: the server returns avatars and icons as paths on itself.
 */
public class PictrueUtils {
    /**
     * A full URL stays as it is; a path is joined to the server's base URL.
     */
    public static String getImageUrl(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = CommonDataUrl.getMainUrl();
        // Without a base URL the path is returned unchanged.
        if (base == null) {
            return path;
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }
}
