package quanotor;

import android.content.Context;
import android.os.Looper;

/**
 * Application context of the author flow (set by JDPayAuthor) and the looper threads the bury
 * executors run on.
 */
public class AppUtil {
    /**
     * This holds only the application context, so the static field never keeps an activity alive.
     * It stays null until init runs.
     */
    private static Context context;

    public interface ErrorCallback {
        void onError(Throwable throwable);
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Starts a new looper thread; its loop failing is passed to the callback. Null if the thread
     * could not start.
     */
    public static Looper getLooper(final ErrorCallback callback) {
        // Every call starts a new thread, so callers that need one looper must keep the one
        // returned.
        LooperThread thread = new LooperThread("jdpay_bury") {
            @Override
            public void onLooperError(Throwable throwable) {
                callback.onError(throwable);
            }
        };
        try {
            thread.start();
        } catch (Throwable e) {
            e.printStackTrace();
            // If the thread cannot start, for example OutOfMemoryError on creation, this returns
            // null and callers must check for it.
            return null;
        }
        return thread.getLooper();
    }
}
