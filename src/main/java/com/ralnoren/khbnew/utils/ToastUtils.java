package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Toasts for the app's screens. showErrorStatus turns what the presenters hand to onError (the
 * server's message, or the text of a failed request's exception) into a message for the user.
 */
public class ToastUtils {
    /**
     * Finds the status in text such as "HTTP 404 Not Found".
     */
    private static final Pattern HTTP_STATUS = Pattern.compile("HTTP (\\d{3})");

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a number (a result code), not a string resource.
     */
    public static void showShort(Context context, int code) {
        showShort(context, String.valueOf(code));
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    public static void showErrorStatus(Context context, String error) {
        // Null or empty errors show no toast.
        if (error == null || error.isEmpty()) {
            return;
        }
        // These checks look for exception class names anywhere in the text.
        if (error.contains("SocketTimeoutException")) {
            showShort(context, "连接服务器超时，请稍后重试");
        } else if (error.contains("ConnectException") || error.contains("UnknownHostException")) {
            showShort(context, "无法连接服务器，请检查网络和服务器地址");
        } else {
            Matcher matcher = HTTP_STATUS.matcher(error);
            // Needs both the class name and a three-digit status; anything else is shown
            // unchanged.
            if (error.contains("HttpException") && matcher.find()) {
                showErrorStatus(context, Integer.parseInt(matcher.group(1)));
            } else {
                showShort(context, error);
            }
        }
    }

    /**
     * An HTTP status the server answered with.
     */
    public static void showErrorStatus(Context context, int status) {
        // 401 and 403 mean the login has expired; other codes below 500 show as a generic failure
        // with the code.
        if (status == 401 || status == 403) {
            showShort(context, "登录已失效，请重新登录");
        } else if (status == 404) {
            showShort(context, "服务器不支持此请求(404)");
        } else if (status >= 500) {
            showShort(context, "服务器错误(" + status + ")");
        } else {
            showShort(context, "请求失败(" + status + ")");
        }
    }
}
