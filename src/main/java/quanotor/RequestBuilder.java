package quanotor;

import java.util.Map;

/**
 * Collects a request's address and parts; build() makes the call.
 */
public abstract class RequestBuilder<T extends RequestBuilder<T>> {
    protected String url;
    /**
     * These are for subclasses; only url has a setter here.
     */
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected int id;

    public T url(String url) {
        this.url = url;
        // An unchecked cast, correct only while each subclass passes itself as T.
        return (T) this;
    }

    public abstract RequestCall build();
}
