/*
 * Carries log headers, extra parameters and a log level. The JsonAdapter annotation makes Gson
 * serialize it only through RequestParamsSerializer, which flattens them into one object.
 */
package quanotor;

import com.google.gson.annotations.JsonAdapter;

import java.util.HashMap;

@JsonAdapter(RequestParamsSerializer.class)
public class RequestParams {

    public final LogParams headers;
    public final HashMap<String, String> extraParams;
    /**
     * The value -1 leaves logLevel out of the serialized JSON.
     */
    public final int logLevel;

    public RequestParams(LogParams headers, HashMap<String, String> extraParams, int logLevel) {
        this.headers = headers;
        this.extraParams= extraParams;
        this.logLevel = logLevel;
    }

}
