package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * What the app keeps between runs, in SharedPreferences: the signed-in user (token and profile
 * keys from the login reply), the server address settings, and the feature switches and texts of
 * the last cloud-version reply.
 */
public class SpUtils {
    /**
     * Each name is its own preferences file; renaming one loses what was saved under it.
     */
    private static final String USER_INFO = "user_info";
    private static final String SETTING = "setting";
    private static final String SWITCHES = "switches";
    private static final String USER_NAME_TYPE = "user_name_type";
    private static final String CONF_MODE_SWITCHES = "conf_mode_switches";

    private static SharedPreferences sp(Context context, String name) {
        // MODE_PRIVATE keeps the files readable only by this app.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    // ---- signed-in user

    /**
     * Saves every entry of the login reply's user map (uid, nickname, selfConf, token, ...).
     */
    public static void saveUserInfo(Context context, Map<String, String> userInfo) {
        // Keys are written as they come; stored keys missing from the map stay as they were.
        SharedPreferences.Editor editor = sp(context, USER_INFO).edit();
        for (Map.Entry<String, String> entry : userInfo.entrySet()) {
            // A null value removes the key rather than storing null.
            editor.putString(entry.getKey(), entry.getValue());
        }
        // apply writes to disk in the background; reads in this process see the values at once.
        editor.apply();
    }

    /**
     * An int stored under a key that is read with getString makes that read throw
     * ClassCastException.
     */
    public static void saveUserInfo(Context context, String key, int value) {
        sp(context, USER_INFO).edit().putInt(key, value).apply();
    }

    public static void saveUserInfo(Context context, String key, String value) {
        sp(context, USER_INFO).edit().putString(key, value).apply();
    }

    public static UserInfo getUserInfo(Context context) {
        SharedPreferences sp = sp(context, USER_INFO);
        UserInfo userInfo = new UserInfo();
        // Absent keys read as empty strings, never null.
        userInfo.uid = sp.getString("uid", "");
        userInfo.nickname = sp.getString("nickname", "");
        userInfo.selfConf = sp.getString("selfConf", "");
        return userInfo;
    }

    public static String getToken(Context context) {
        // Empty until a login reply with a token has been saved.
        return sp(context, USER_INFO).getString("token", "");
    }

    /**
     * Kept in the settings file, not with the user, so clearing the user file leaves it.
     */
    public static void saveAccountNumber(Context context, String account) {
        sp(context, SETTING).edit().putString("account_number", account).apply();
    }

    public static String getAccountNumber(Context context) {
        return sp(context, SETTING).getString("account_number", "");
    }

    // ---- server address

    /**
     * The scheme chosen on the server screen, "http://" or "https://".
     */
    public static void saveHttp(Context context, String http) {
        sp(context, SETTING).edit().putString("http", http).apply();
    }

    public static String getHttp(Context context) {
        // Empty until a scheme has been chosen.
        return sp(context, SETTING).getString("http", "");
    }

    public static void saverServerPort(Context context, String serverUrl, String port) {
        sp(context, SETTING).edit().putString("server_url", serverUrl).putString("server_port", port).apply();
    }

    /**
     * Null until a host and port have been saved.
     */
    public static ServerPort getServerPort(Context context) {
        SharedPreferences sp = sp(context, SETTING);
        // Only the host decides presence; a missing port then reads as empty.
        if (!sp.contains("server_url")) {
            return null;
        }
        return new ServerPort(sp.getString("server_url", ""), sp.getString("server_port", ""));
    }

    /**
     * The API base URL the app was last pointed at (ApiManager.initApi / CommonDataUrl.setMainUrl).
     */
    public static void saveMainUrl(Context context, String mainUrl) {
        sp(context, SETTING).edit().putString("main_url", mainUrl).apply();
    }

    /**
     * Null until a base URL has been saved.
     */
    public static String getMainUrl(Context context) {
        // The null default tells "never saved" apart from a saved empty string.
        return sp(context, SETTING).getString("main_url", null);
    }

    // ---- cloud version reply

    public static void savecloudversion(Context context, String version) {
        sp(context, SETTING).edit().putString("cloud_version", version).apply();
    }

    public static void savewebFileUrl(Context context, String webFileUrl) {
        sp(context, SETTING).edit().putString("web_file_url", webFileUrl).apply();
    }

    public static void saveSwitches(Context context, Map<String, Boolean> switches) {
        putBooleans(sp(context, SWITCHES), switches);
    }

    public static Switches getSwitches(Context context) {
        return new Switches(sp(context, SWITCHES));
    }

    public static void saveUserNameType(Context context, Map<String, String> texts) {
        SharedPreferences.Editor editor = sp(context, USER_NAME_TYPE).edit();
        for (Map.Entry<String, String> entry : texts.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    public static void saveConfModeSwitches(Context context, Map<String, Boolean> switches) {
        putBooleans(sp(context, CONF_MODE_SWITCHES), switches);
    }

    /**
     * Whether the pay screens go through Ping++ (true) or the native WeChat order (false).
     */
    public static boolean getAndroidPay(Context context) {
        // Read from the switches file, so it is false unless saveSwitches stored an android_pay
        // key.
        return sp(context, SWITCHES).getBoolean("android_pay", false);
    }

    private static void putBooleans(SharedPreferences sp, Map<String, Boolean> values) {
        SharedPreferences.Editor editor = sp.edit();
        for (Map.Entry<String, Boolean> entry : values.entrySet()) {
            // A null switch value is stored as false instead of throwing on unboxing.
            editor.putBoolean(entry.getKey(), entry.getValue() != null && entry.getValue());
        }
        editor.apply();
    }

    /**
     * The stored user, as read back by getUserInfo.
     */
    public static class UserInfo {
        private String uid;
        private String nickname;
        private String selfConf;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Returns what was stored under the "selfConf" key.
         */
        public String getSelf_conf() {
            return selfConf;
        }
    }

    /**
     * The host and port typed on the server screen.
     */
    public static class ServerPort {
        private final String serverUrl;
        private final String port;

        /**
         * Built only by getServerPort, from the stored host and port.
         */
        ServerPort(String serverUrl, String port) {
            this.serverUrl = serverUrl;
            this.port = port;
        }

        public String getServerUrl() {
            return serverUrl;
        }

        public String getPort() {
            return port;
        }
    }

    /**
     * The feature switches saved by saveSwitches, under the same keys.
     */
    public static class Switches {
        private final SharedPreferences sp;

        /**
         * Reads go straight to the preferences, so a later saveSwitches shows through on this
         * object.
         */
        Switches(SharedPreferences sp) {
            this.sp = sp;
        }

        public boolean isFind() {
            // False when the key was never saved.
            return sp.getBoolean("find", false);
        }
    }
}
