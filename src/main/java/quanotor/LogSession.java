package quanotor;

import java.util.HashMap;

/**
 * The one logging session: common params (set by LogManager), the last reported device
 * properties, and the event upload address.
 */
public class LogSession {
    private static final LogSession INSTANCE = new LogSession();

    /**
     * volatile publishes a new reference to other threads; later changes inside the object are not
     * covered.
     */
    public volatile LogParams params;
    /**
     * A plain HashMap with no locking. ReportEvent reads it when an event is created.
     */
    public final HashMap<String, String> properties = new HashMap<>();
    public String uuid;
    public String messagePrefix;
    /**
     * Set by LogCore. Each ReportEvent takes the value current at its creation.
     */
    public volatile String writeUrl;

    public static LogSession getInstance() {
        return INSTANCE;
    }

    public LogParams getParams() {
        return params;
    }
}
