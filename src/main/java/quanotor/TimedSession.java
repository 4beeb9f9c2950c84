package quanotor;

/**
 * Captures a timestamp with request parameters built from the session's params and properties.
 */
public class TimedSession {
    private int channel = 0;
    private RequestParams commonMap;
    private long timestamp;
    private String version = "1";

    public TimedSession(long timestamp, LogSession logReportSession) {
        this.timestamp = timestamp;
        // logReportSession must be non-null.
        this.commonMap = new RequestParams(logReportSession.getParams(), logReportSession.properties, -1);
    }

    public RequestParams getCommonMap() {
        return this.commonMap;
    }

    public long getTimestamp() {
        return this.timestamp;
    }
}
