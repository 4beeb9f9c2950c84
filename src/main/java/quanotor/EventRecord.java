/*
 * Immutable record of one event: its type, ctp, id, time, content, stu, and an error code with its
 * text. The constructor sets every field once, and no getters are defined.
 */
package quanotor;

/**
 * 事件的记录描述
 * 
 * 
 */

public class EventRecord {
    private final String eventType;
    private final String ctp;
    private final String eventId;
    private final long eventTime;
    private final String eventContent;
    private final String stu;
    private final String errorCode;
    private final String errorInfo;

    public EventRecord(String eventType,
                       String ctp,
                       String eventId,
                       long eventTime,
                       String eventContent,
                       String stu,
                       String errorCode,
                       String errorInfo) {
        super();
        this.eventType = eventType;
        this.ctp = ctp;
        this.eventId = eventId;
        this.eventTime = eventTime;
        this.eventContent = eventContent;
        this.stu = stu;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

}
