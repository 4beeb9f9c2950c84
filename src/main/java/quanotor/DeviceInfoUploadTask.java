/*
 * Posted to the EventReporter executor by LogManager.reportDevice. Before uploading, it refreshes
 * the shared BuryConfigManager config from stored preferences, and EventReporter.upload filters
 * events against that config. The payload is the encrypted common map of a TimedSession, wrapped
 * together with its timestamp.
 */
package quanotor;

import android.content.SharedPreferences;

import okhttp3.Request;

/**
 * Loads the saved log config, then uploads encrypted session content; the server response goes to
 * BuryConfigListener.
 */
public class DeviceInfoUploadTask implements Runnable {
    public final String url;
    public final LogSession session;

    public DeviceInfoUploadTask(EventReporter reporter, String url, LogSession session) {
        this.url = url;
        this.session = session;
    }

    @Override
    public void run() {
        BuryConfigManager manager = BuryConfigManager.Holder.INSTANCE;
        // The timestamp is taken when the task runs, not when reportDevice was called.
        TimedSession timedSession = new TimedSession(System.currentTimeMillis(), session);
        SharedPreferences preferences = manager.getPreferences();
        // Missing preferences keep the previous config; stored values replace it, with needLog
        // defaulting to true and logLevel to 0.
        if (preferences != null) {
            boolean needLog = preferences.getBoolean("needLog", true);
            int logLevel = preferences.getInt("logLevel", 0);
            manager.config = new LogConfig(needLog, logLevel);
        }
        String body = null;
        String json;
        try {
            json = JsonHelper.Holder.INSTANCE.gson.toJson(timedSession.getCommonMap());
        } catch (Throwable e) {
            e.printStackTrace();
            json = null;
        }
        SecureEnvelope deviceInfo;
        if (json != null) {
            String encrypted = DataEncryptor.Holder.INSTANCE.encrypt(json);
            if (encrypted != null) {
                deviceInfo = new SecureEnvelope(timedSession.getTimestamp(), encrypted);
            } else {
                deviceInfo = null;
            }
        } else {
            deviceInfo = null;
        }
        // A null JSON or encryption result ends the task without sending anything. Unlike
        // EventReporter.upload, nothing here retries or counts errors.
        if (deviceInfo != null) {
            try {
                body = JsonHelper.Holder.INSTANCE.gson.toJson(deviceInfo);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            Request request = manager.buildRequest(url, body);
            if (request != null) {
                Uploader uploader = Uploader.Holder.INSTANCE;
                BuryConfigListener listener = new BuryConfigListener(manager);
                try {
                    uploader.client.newCall(request).enqueue(new Uploader.ResponseCallback(listener));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
