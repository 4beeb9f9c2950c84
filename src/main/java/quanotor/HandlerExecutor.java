/*
 * Runs tasks on a given Looper's thread through a Handler and reports whether the calling thread
 * is that Looper's thread.
 */
package quanotor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class HandlerExecutor implements ThreadExecutor {
    public final Handler handler;

    public HandlerExecutor(Looper looper) {
        this.handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                HandlerExecutor.this.getClass();
            }
        };
    }

    @Override
    public boolean isCurrentThread() {
        return Looper.myLooper() == this.handler.getLooper();
    }

    @Override
    public boolean post(Runnable runnable) {
        // Handler.post returns false when the Looper is quitting; the task is then dropped.
        return this.handler.post(runnable);
    }
}
