package quanotor;

import com.google.gson.Gson;

/**
 * The Gson shared by the bury uploads.
 */
public class JsonHelper {
    /**
     * A Gson instance is thread-safe, so one is shared by every upload.
     */
    public final Gson gson = new Gson();

    /**
     * The nested holder creates the instance on first use.
     */
    public static final class Holder {
        public static final JsonHelper INSTANCE = new JsonHelper();
    }
}
