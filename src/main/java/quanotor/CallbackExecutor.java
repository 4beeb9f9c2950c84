package quanotor;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs HTTP results on the main thread, where the delegates touch their activity.
 */
public class CallbackExecutor {
    private static final CallbackExecutor INSTANCE = new CallbackExecutor();
    /**
     * Bound to the main looper when the class loads, so execute can be called from any thread.
     * Runnables run later, in post order, never inline.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static CallbackExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
