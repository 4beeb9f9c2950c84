/*
 * Holds the current LogConfig for log reporting, access to the "bury_config" preferences, and a
 * helper that builds JSON POST requests. Holder provides one lazily created instance.
 */
package quanotor;

import android.content.Context;
import android.content.SharedPreferences;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class BuryConfigManager {

    /**
     * volatile, so a config that BuryConfigListener swaps in on one thread is seen by readers on
     * other threads. It starts from LogConfig.defaultConfig().
     */
    public volatile LogConfig config = LogConfig.defaultConfig();

    public final SharedPreferences getPreferences() {
        final Context context = AppUtil.getContext();
        return context == null ? null : context.getSharedPreferences("bury_config", Context.MODE_PRIVATE);
    }

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Returns null for null json, so callers must check. Otherwise the body is UTF-8 JSON sent
     * with a fixed version header.
     */
    public final Request buildRequest(final String url, final String json) {
        if (json == null)
            return null;

        final RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, json);
        return new Request.Builder().url(url).header("version", "1.0.0").post(requestBody).build();
    }

    /**
     * The JVM creates INSTANCE once, thread-safely, the first time Holder is touched.
     */
    public static final class Holder {
        public static final BuryConfigManager INSTANCE = new BuryConfigManager();
    }

    /**
     * Immutable pair of an error count and its timestamp.
     */
    public static final class ErrorCountRecord {

        public ErrorCountRecord(final int count, final long timestamp) {
            this.count = count;
            this.timestamp = timestamp;
        }

        public final int count;

        public final long timestamp;
    }
}
