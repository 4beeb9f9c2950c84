/*
 * Uploads ReportEvents and handles their retries on one shared executor built on a looper. upload
 * filters an event by the shared log config, turns it into JSON, encrypts and wraps it, and
 * enqueues an HTTP call whose result reaches a RetryCallback. RetryTask and ErrorCountLoader then
 * run back on this executor through post. errorCount and errorTime belong to each reporter
 * instance and hold failures that have not been reported yet.
 */
package quanotor;

import android.os.Looper;

import okhttp3.Request;

public final class EventReporter {

    public static ThreadExecutor executor;
    public static final Object lock = new Object();

    public int errorCount = 0;
    public long errorTime;

    /**
     * When no looper is available a no-op executor is returned and not cached, so a later call
     * tries to build the executor again.
     */
    public static ThreadExecutor getExecutor() {
        synchronized (lock) {
            if (executor == null) {
                Looper looper = AppUtil.getLooper(looperErrorCallback);
                if (looper == null) {
                    return NoopThreadExecutor.Holder.INSTANCE;
                } else {
                    executor = new HandlerExecutor(looper);
                }
            }
            return executor;
        }
    }

    /**
     * Runs the task inline when already on the executor thread and otherwise queues it; a null
     * task returns false.
     */
    public static boolean post(Runnable runnable) {
        if (runnable == null) {
            return false;
        }
        if (getExecutor().isCurrentThread()) {
            runnable.run();
            return true;
        } else {
            return getExecutor().post(runnable);
        }
    }

    /**
     * Clears the cached executor on a looper error, so the next getExecutor call builds a new one.
     */
    public static final AppUtil.ErrorCallback looperErrorCallback = new AppUtil.ErrorCallback() {
        @Override
        public void onError(Throwable throwable) {
            synchronized (lock) {
                executor = null;
            }
        }
    };

    public final void upload(ReportEvent event, int retryCount) {
        // Makes sure the executor exists; the result is not used
        getExecutor().isCurrentThread();
        // Attempts run with retryCount 0 through 4, so one event gets at most five tries; past
        // that, no callback runs at all.
        if (retryCount <= 4) {
            BuryConfigManager manager = BuryConfigManager.Holder.INSTANCE;
            RetryCallback callback = new RetryCallback(this, event, retryCount);
            // && binds tighter than ||, so a forced event bypasses the config. Example: with
            // needLog true and logLevel 2, a level 3 event is sent and a level 1 event is skipped.
            if (event.isForced() || manager.config.needLog && event.getLevel() >= manager.config.logLevel) {
                String json;
                try {
                    json = JsonHelper.Holder.INSTANCE.gson.toJson(event);
                } catch (Throwable e) {
                    e.printStackTrace();
                    json = null;
                }
                EncryptedPayload encryptedEvent;
                if (json != null) {
                    String encrypted = DataEncryptor.Holder.INSTANCE.encrypt(json);
                    if (encrypted != null) {
                        encryptedEvent = new EncryptedPayload(encrypted);
                    } else {
                        encryptedEvent = null;
                    }
                } else {
                    encryptedEvent = null;
                }
                if (encryptedEvent != null) {
                    String url = event.getUrl();
                    String body;
                    try {
                        body = JsonHelper.Holder.INSTANCE.gson.toJson(encryptedEvent);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        body = null;
                    }
                    Request request = manager.buildRequest(url, body);
                    if (request != null) {
                        Uploader uploader = Uploader.Holder.INSTANCE;
                        try {
                            uploader.client.newCall(request).enqueue(new Uploader.ResponseCallback(callback));
                            return;
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                            // Only an enqueue that throws OutOfMemoryError counts as a failure
                            // here and leads to a retry.
                            callback.onFailure();
                            return;
                        }
                    }
                }
            }
            // Filtered events and failed serialization or encryption end here as a success, so
            // they are neither retried nor counted as errors.
            callback.onSuccess(null);
        }
    }

    public static void send(EventReporter reporter, ReportEvent event) {
        // Makes sure the executor exists; the result is not used
        getExecutor().isCurrentThread();
        reporter.upload(event, 0);
    }
}
