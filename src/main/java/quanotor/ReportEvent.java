package quanotor;

/**
 * One log event as uploaded: the EventRecord fields plus the common params and the event's level;
 * the session, flags and address are not serialised.
 */
public class ReportEvent extends EventRecord {
    /**
     * Besides the inherited fields, this is the only one serialised, and it carries the level.
     */
    private final RequestParams commonMap;
    /**
     * transient keeps these out of Gson's output.
     */
    private final transient LogSession session;
    private final transient int level;
    private final transient boolean forced;
    private final transient boolean internal;
    private final transient String url;

    public ReportEvent(LogParams params, LogSession session, String eventType, String ctp, String eventId,
                       long eventTime, String eventContent, String stu, String errorCode, String errorInfo,
                       ErrorDetail meta, int level, boolean forced, boolean internal) {
        super(eventType, ctp, eventId, eventTime, eventContent, stu, errorCode, errorInfo);
        this.commonMap = new RequestParams(params, session.properties, level);
        this.session = session;
        this.level = level;
        this.forced = forced;
        this.internal = internal;
        // The address is fixed at creation; a later change to session.writeUrl reaches only new
        // events.
        this.url = session.writeUrl;
    }

    /** Forced events are uploaded whatever the log switch says. */
    public boolean isForced() {
        return forced;
    }

    public int getLevel() {
        return level;
    }

    public String getUrl() {
        return url;
    }

    /** Internal events (the upload error count) don't add to the error count themselves. */
    public boolean isInternal() {
        return internal;
    }

    public LogSession getSession() {
        return session;
    }
}
