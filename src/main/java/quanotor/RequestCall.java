/*
 * Pairs a PostStringRequest with the OkHttp Call made from it on the shared client.
 */
package quanotor;

import okhttp3.Call;

/**
 * A built request and its call on the shared client.
 */
public class RequestCall {
    private final PostStringRequest request;
    private Call call;

    public RequestCall(PostStringRequest request) {
        this.request = request;
    }

    public PostStringRequest getRequest() {
        return request;
    }

    public Call getCall() {
        // Made on first use and then kept, so generateRequest runs once per RequestCall and every
        // later call returns the same Call.
        if (call == null) {
            call = HttpClientManager.getDefault().getHttpClient().newCall(request.generateRequest());
        }
        return call;
    }
}
