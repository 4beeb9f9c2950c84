/*
 * Carries one log call from LogManager's executor to the EventReporter executor, where it builds
 * the ReportEvent and starts the upload with retry count 0.
 */
package quanotor;

public class LogEventTask implements Runnable {

    public final EventReporter reporter;
    public final String eventName;
    public final String category;
    public final ErrorDetail meta;
    public final String content;
    public final long time;
    public final String extra;
    public final int level;
    public final LogSession session;
    public final boolean isFromUser;

    public LogEventTask(EventReporter reporter, String eventName, String category, ErrorDetail meta, String content,
                 long time, String extra, int level, LogSession session, boolean isFromUser) {
        this.reporter = reporter;
        this.eventName = eventName;
        this.category = category;
        this.meta = meta;
        this.content = content;
        this.time = time;
        this.extra = extra;
        this.level = level;
        this.session = session;
        this.isFromUser = isFromUser;
    }

    @Override
    public void run() {
        // Session params are read when the task runs, not when it was created; the three empty
        // strings and the final false are the same for every event built here.
        ReportEvent event = new ReportEvent(session.getParams(), session, eventName, extra, category, time, content,
                "", "", "", meta, level, isFromUser, false);

        EventReporter.send(reporter, event);
    }

}
