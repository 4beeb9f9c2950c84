package com.quanotor.author;

/**
 * Screen metrics cached by DisplayMetricsActivity.
 */
public class ScreenInfo {
    /**
     * These static fields read 0 until a DisplayMetricsActivity has set them.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static int densityDpi;
}
