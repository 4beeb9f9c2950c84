package com.fenronix.media.handlers.dcenter.bean;

/**
 * A room message as carried by pub-msg and server-history: {id, name, to, from, save, ts, body}.
 * The id is a string or a number. Java bean, so Kotlin callers can use both the property and the
 * setter form.
 */
public class MsgData {
    /**
     * Object because the id may be a string or a number; callers handle both.
     */
    private Object id;
    private String name;
    /**
     * Starts as "" rather than null, so a message with no recipient still yields a string.
     */
    private String to = "";
    private String from;
    private int save;
    private long ts;
    private Body body;
    /**
     * Boxed, so it stays null when the key is absent.
     */
    private Boolean callWeb;

    public Object getId() { return id; }

    public void setId(Object id) { this.id = id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getTo() { return to; }

    public void setTo(String to) { this.to = to; }

    public String getFrom() { return from; }

    public void setFrom(String from) { this.from = from; }

    public int getSave() { return save; }

    public void setSave(int save) { this.save = save; }

    public long getTs() { return ts; }

    public void setTs(long ts) { this.ts = ts; }

    public Body getBody() { return body; }

    public void setBody(Body body) { this.body = body; }

    public Boolean getCallWeb() { return callWeb; }

    public void setCallWeb(Boolean callWeb) { this.callWeb = callWeb; }
}
