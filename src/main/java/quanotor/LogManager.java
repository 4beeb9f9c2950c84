/*
 * Implements Logger2 by taking the timestamp on the caller's thread and posting the rest of the
 * work to its own looper-backed executor. On that executor the message text is built, and a
 * LogEventTask or DeviceInfoUploadTask is handed to the separate EventReporter executor for
 * upload. The shared LogSession carries params, properties, the uuid and a cached message prefix
 * between these steps. The task posted by the constructor fills the session params that later
 * tasks read.
 */
package quanotor;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

/**
 * 报错信息统计上传
 */
public class LogManager implements Logger2 {

    public final LogSession logSession;


    public final EventReporter reporter;

    /**
     * Separate from the executor in EventReporter, but built the same way: when no looper is
     * available the no-op executor is used and nothing is cached.
     */
    public ThreadExecutor executor;
    public final Object lock = new Object();
    /**
     * Runs inline when already on this manager's executor thread, otherwise queues the task.
     */
    public final void post(Runnable runnable) {
        if (getExecutor().isCurrentThread()) {
            runnable.run();
        } else {
            getExecutor().post(runnable);
        }
    }

    public final ThreadExecutor getExecutor() {
        synchronized (lock) {
            if (executor == null) {
                Looper looper = AppUtil.getLooper(looperCallback);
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
     * Drops the cached executor on a looper error, so the next getExecutor call builds a new one.
     */
    public final AppUtil.ErrorCallback looperCallback = new AppUtil.ErrorCallback() {
        @Override
        public void onError(Throwable t) {
            synchronized (lock) {
                executor = null;
            }
        }
    };

    public LogManager(EventConfig config, EventReporter reporter) {
        this.logSession = LogSession.getInstance();
        // This task must not read reporter: when the constructor runs on the executor thread, post
        // runs it inline before reporter is assigned.
        post(new Runnable() {
            @Override
            public void run() {
                LogParams logParams;
                if (config.collectDeviceInfo) {
                    logParams = new AndroidParams(config.uuid);
                } else {
                    logParams = new LogParams(config.uuid);
                }
                for (Map.Entry<String, String> entry : config.extraParams.entrySet()) {
                    logParams.addParam(entry.getKey(), entry.getValue());
                }
                for (Map.Entry<String, Class<ValueProvider>> entry : config.valueProviders.entrySet()) {
                    String key = entry.getKey();
                    Class<ValueProvider> value = entry.getValue();
                    // Value providers are stored as kind 1 items holding the class name, while
                    // addParam stores kind 0 items holding the literal value.
                    LogItem item = new LogItem(1, key, value.getName());
                    logParams.params.add(item);
                }
                logSession.params = logParams;
            }
        });
        this.reporter = reporter;
    }

    /* 上传异常 */
    @Override
    public void logException(final String category, final String message,
                             final Throwable t, final String extra, final boolean logged) {
        // The time is captured before posting, so the event keeps the moment of the call even when
        // the executor is busy.
        final long time = System.currentTimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                // Example: the message "timeout" turns the trace into "<stack trace> ### timeout";
                // an empty message leaves the bare trace.
                String exceptionMessage = Log.getStackTraceString(t);
                if (!TextUtils.isEmpty(message)) {
                    exceptionMessage += " ### " + message;
                }
                String msg = buildMessage(LogManager.this, category, exceptionMessage);
                EventReporter.post(new LogEventTask(reporter, "exception", category, null, msg,
                        time, extra, 3, logSession, logged));
            }
        });
    }

    @Override
    public void logEvent(final String eventName, final String category,
                         final ErrorDetail meta, final String message,
                         final String extra, final int level, final boolean logged) {
        final long time = System.currentTimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                String msg = buildMessage(LogManager.this, category, message);
                EventReporter.post(new LogEventTask(reporter, eventName, category, null, msg, time, extra,
                        level, logSession, logged));
            }
        });
    }

    @Override
    public void reportDevice(final String url, final UserInfo info) {
        post(new Runnable() {
            @Override
            public void run() {
                // Properties are rebuilt from scratch, and putAll runs after "uuid" is stored, so
                // an info property named "uuid" replaces it.
                logSession.properties.clear();
                logSession.uuid = info.getUuid();
                logSession.properties.put("uuid", logSession.uuid);
                logSession.properties.putAll(info.getProperties());
                EventReporter.post(new DeviceInfoUploadTask(reporter, url, logSession));
            }
        });
    }

    @Override
    public UserInfo createSession() {
        return new UserInfo();
    }

    /**
     * The prefix of app name, app version and deviceId is built once and cached in the session;
     * later changes to params or properties do not reach it. Example: name "a.b", version "1.2",
     * deviceId "x", category "net" and message "fail" give "a_b 1_2 x net fail".
     */
    public static String buildMessage(LogManager logger, String category, String message) {
        StringBuilder sb = new StringBuilder();
        if (logger.logSession.messagePrefix == null) {
            LogParams params = logger.logSession.getParams();
            if (params != null) {
                String name = params.appName;
                if (!TextUtils.isEmpty(name)) {
                    name = name.replace('.', '_');
                    sb.append(name).append(" ");
                }
                String version = params.appVersion;
                if (!TextUtils.isEmpty(version)) {
                    version = version.replace('.', '_');
                    sb.append(version).append(" ");
                }
            }
            String deviceHash = logger.logSession.properties.get("deviceId");
            if (!TextUtils.isEmpty(deviceHash)) {
                sb.append(deviceHash).append(" ");
            }
            logger.logSession.messagePrefix = sb.toString();
            sb.setLength(0);
        }
        sb.append(logger.logSession.messagePrefix).append(category);
        if (!TextUtils.isEmpty(message)) {
            sb.append(" ").append(message);
        }
        return sb.toString();
    }

}
