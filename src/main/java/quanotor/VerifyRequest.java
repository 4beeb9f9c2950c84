package quanotor;

import android.app.Activity;
import android.text.TextUtils;

import java.net.SocketException;

import okhttp3.Call;

/**
 * Order verification: POSTs the order JSON to the verify address (the setting
 * ServerSettings.VERIFY_URL unless a url is given) and hands back the answer's body, or the
 * mapped network error. Without a network nothing is sent.
 */
public class VerifyRequest {

    /**
     * callback must not be null. onStart and onFinish pair up on every path.
     */
    public void verify(final Activity activity, String url, String paramJson, final VerifyCallback callback) {
        callback.onStart();
        // Offline errors go through the same mapper as failed requests, so callers see one set of
        // codes.
        if (!NetErrorMapper.isNetworkConnected(activity)) {
            NetError error = NetErrorMapper.mapNetError(activity, new SocketException("network unavailable"));
            callback.onFail(error.getErrorCode(), error.getMessage());
            callback.onFinish();
            return;
        }
        // An empty url, not only null, selects the stored or default address.
        if (TextUtils.isEmpty(url)) {
            url = ServerSettings.get(ServerSettings.VERIFY_URL, "/jdpay/author/verify");
        }
        // paramJson is sent as it is, and a null value is rejected when the request is built.
        RequestCall call = HttpClientManager.newPostBuilder().url(url)
                .content(paramJson).mediaType(BuryConfigManager.JSON_MEDIA_TYPE).build();
        HttpClientManager.getDefault().enqueue(call, new StringResponseCallback() {
            @Override
            public void onSuccess(String data, int id) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // activity is used only to map the error, and it stays referenced until the call
                // ends.
                NetError error = NetErrorMapper.mapNetError(activity, e);
                callback.onFail(error.getErrorCode(), error.getMessage());
            }

            @Override
            public void onStart(int id) {
                // Runs after onSuccess/onError.
                callback.onFinish();
            }
        });
    }
}
