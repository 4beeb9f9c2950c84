/*
 * Logging contract: LogManager posts and uploads each call, while NoopLogger ignores every call
 * and only hands out new UserInfo objects.
 */
package quanotor;

public interface Logger2 {

    void logEvent(String eventName, String category, ErrorDetail meta, String message, String extra, int level, boolean logged);

    void logException(String category, String message, Throwable t, String extra, boolean logged);

    void reportDevice(String url, UserInfo info);

    UserInfo createSession();
}
