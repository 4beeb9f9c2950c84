/*
 * Debug logging that does nothing unless enabled is set. When it is on, each message goes once to
 * the error log and again to the info log in pieces, optionally followed by a caller stack frame.
 */
package quanotor;

import android.util.Log;

public class DebugLog {
    public static boolean enabled = false;
    public static boolean includeCaller = true;

    private static StackTraceElement getStackElement(int index) {
        Thread.currentThread().getStackTrace();
        return Thread.currentThread().getStackTrace()[index];
    }

    private static String appendCaller(String message) {
        if (includeCaller) {
            // The fixed index depends on how many frames lie between getStackElement and the code
            // that called log; a different call path picks a different frame.
            return message + " [" + getStackElement(5) + "]";
        }
        return message;
    }
    public static void logChunked(String message, int length){
        // Length must be positive. For example, 7000 chars with length 3000 logs 3000, then
        // recurses on the remaining 4000, which logs 3000 and then 1000.
        if (message.length() > length) {
            Log.i("响应信息", "" +message.substring(0, length));
            if (message.length()-length>length){
                logChunked(message.substring(length, message.length()), length);
            }else {
                Log.i("响应信息", "" + message.substring(length, message.length()));
            }
        } else {
            Log.i("响应信息", message + "");
        }
    }
    public static void log(String TAG, String message) {
        if (enabled) {
            Log.e(TAG, appendCaller(message));
            logChunked(appendCaller(message), 3000);

        }
    }
}
