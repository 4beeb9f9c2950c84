/*
 * Keeps a one-second timer on the main thread's Handler, tagged with a private token so only its
 * own messages are checked or removed.
 */
package quanotor;

import android.os.Handler;
import android.os.Looper;

public class TimeoutTimer {
    private Handler handler = new Handler(Looper.getMainLooper());
    private Object token = new Object();

    private void scheduleTimeout() {
        this.handler.sendMessageDelayed(this.handler.obtainMessage(0, this.token), 1000);
    }

    private void cancelTimeout() {
        this.handler.removeMessages(0, this.token);
    }

    private boolean hasPendingTimeout() {
        return this.handler.hasMessages(0, this.token);
    }

    /**
     * Returns true if a timer was pending and was pushed back to a full second, or false if a new
     * one was started. So a call within a second of the previous one returns true.
     */
    public boolean restartTimer() {
        if (!hasPendingTimeout()) {
            scheduleTimeout();
            return false;
        }
        cancelTimeout();
        scheduleTimeout();
        return true;
    }
}
