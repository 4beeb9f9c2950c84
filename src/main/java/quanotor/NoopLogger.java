/*
 * Logger2 that ignores events, exceptions and device reports; createSession still returns a new
 * UserInfo, so callers get a usable object either way.
 */
package quanotor;

public class NoopLogger implements Logger2 {
    /**
     * The holder class creates the shared instance on first access.
     */
    public static final class Holder {
        public static final NoopLogger INSTANCE = new NoopLogger();
    }

    @Override
    public void logEvent(String eventName, String category, ErrorDetail meta, String message, String extra, int level, boolean logged) {

    }

    @Override
    public void logException(String category, String message, Throwable t, String extra, boolean logged) {

    }

    @Override
    public void reportDevice(String url, UserInfo info) {

    }

    @Override
    public UserInfo createSession() {
        return new UserInfo();
    }
}
