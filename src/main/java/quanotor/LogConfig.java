package quanotor;

/**
 * The log switch the bury server sends back: whether to upload, and from which level on.
 */
public class LogConfig {
    public final boolean needLog;
    /**
     * This is the level from which entries are uploaded. 0 lets every level through.
     */
    public final int logLevel;

    public LogConfig(boolean needLog, int logLevel) {
        this.needLog = needLog;
        this.logLevel = logLevel;
    }

    /** Until the server answers: upload everything. */
    public static LogConfig defaultConfig() {
        return new LogConfig(true, 0);
    }
}
