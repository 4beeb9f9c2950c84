/*
 * Holds the parts of one string-bodied POST and turns them into an OkHttp Request on demand. build
 * wraps the request in a RequestCall, which creates the Call lazily. url and content are checked
 * in the constructor, and a null media type falls back to UTF-8 plain text.
 */
package quanotor;

import android.net.Uri;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST of a string body; params go into the query, headers onto the request.
 */
public class PostStringRequest {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private final String url;
    private final Object tag;
    private final Map<String, String> params;
    private final Map<String, String> headers;
    private final String content;
    private final MediaType mediaType;
    private final int id;

    public PostStringRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                             String content, MediaType mediaType, int id) {
        if (url == null) {
            Preconditions.fail("url can not be null.");
        }
        if (content == null) {
            Preconditions.fail("the content can not be null !");
        }
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.content = content;
        this.mediaType = mediaType == null ? MEDIA_TYPE_PLAIN : mediaType;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public Request generateRequest() {
        Uri.Builder uri = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                uri.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(uri.build().toString()).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        // The body is created anew on each call, so one request object can generate several
        // Requests.
        return builder.post(RequestBody.create(mediaType, content)).build();
    }

    public RequestCall build() {
        return new RequestCall(this);
    }
}
