/*
 * Keeps app-wide settings in static fields shared by every caller: fixed base addresses, public
 * boolean flags and a public mutable string, plus a main URL, app name and integer reached only
 * through static getters and setters. Those three start as null, null and 0 until their setter
 * runs.
 */
package com.tencent.qcloud.tim.uikit.khbuse;

public class CommonDataUrl {
    public  static  final  String default_url="https://www.chat-service.example";
    public static final String default_url1 = "https://app.im-portal.example/";
    public static final String default_url2 = "https://app.im-portal.example/";
    private static String mainUrl;

    public static boolean ISSHUIWUJU=false;
    public static boolean ISCHENGXUN = false;
    public static  String buglyId="";
    private static  int seturl;

    public static int getSeturl() {
        return seturl;
    }

    public static void setSeturl(int seturl) {
        CommonDataUrl.seturl = seturl;
    }


    private static String appName;
    public static String getAppName() {
        return appName;
    }

    public static void setAppName(String appName) {
        CommonDataUrl.appName = appName;
    }

    public static String getMainUrl() {
        return mainUrl;
    }

    public static void setMainUrl(String mainUrl) {
        CommonDataUrl.mainUrl = mainUrl;
    }

    public static final String chinaUrl = "";
    public static final String chinaTwUrl = "";




    /**
     * Every field is static, so instances hold no state of their own.
     */
    public CommonDataUrl() {

    }

    //代表是否是平板
    public static  boolean ISPAD=false;
}
