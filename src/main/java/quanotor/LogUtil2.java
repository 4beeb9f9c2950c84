/*
 * Debug, info and warn entry points with empty bodies; calls have no effect.
 */
package quanotor;

public class LogUtil2 {

    public static void debug(String tag, String message) {
    }

    public static void info(String tag, String message) {
    }

    public static void warn(String tag, String message) {
    }

}
