package quanotor;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the bury uploads on the SDK's HTTP client and tells a listener how each ended.
 */
public class Uploader {
    /**
     * The same client RequestCall uses, taken when the Uploader is first created.
     */
    public final OkHttpClient client = HttpClientManager.getDefault().getHttpClient();

    public static final class Holder {
        public static final Uploader INSTANCE = new Uploader();
    }

    public interface UploadListener {
        /** The server took the upload; logSwitch is its log switch, or null. */
        void onSuccess(BuryResponse.LogSwitch logSwitch);

        void onFailure();
    }

    /**
     * A 2xx answer is a success (its body read for the log switch); anything else, or no answer,
     * a failure.
     */
    public static class ResponseCallback implements Callback {
        private final UploadListener listener;

        public ResponseCallback(UploadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Also called when the call is cancelled.
            listener.onFailure();
        }

        @Override
        public void onResponse(Call call, Response response) {
            // On a non-2xx answer the unread body is closed here and no log switch is passed on.
            if (!response.isSuccessful()) {
                response.close();
                listener.onFailure();
                return;
            }
            BuryResponse result = null;
            // try-with-resources closes the body however parsing ends.
            try (ResponseBody body = response.body()) {
                result = JsonHelper.Holder.INSTANCE.gson.fromJson(body.string(), BuryResponse.class);
            } catch (Throwable e) {
                // A body that cannot be read or parsed still counts as a success, with a null
                // switch.
                e.printStackTrace();
            }
            // Called on OkHttp's callback thread, not the main thread.
            listener.onSuccess(result == null ? null : result.resultData);
        }
    }
}
