/*
 * Builds the SDK's telemetry front end from module, version and release-date strings, then routes
 * each log call to a Logger2 chosen once at construction: a LogManager with an EventReporter, or
 * the NoopLogger singleton when there is no context or config.enabled is false. Info and debug
 * calls go out as "event" records and errors as exceptions, each echoed through DebugLog first.
 * newEvent and report work as a pair: the caller fills the UserInfo that newEvent returns and
 * passes it to report.
 */
package quanotor;

import android.content.Context;

/**
 * Front of the bury (telemetry) logger: logs go to LogManager, which uploads them through
 * EventReporter; without a context, or when reporting is disabled, NoopLogger drops them.
 */
public class LogCore {
    private final EventConfig config = new EventConfig();
    private final Logger2 logger;

    private LogCore(Builder builder) {
        config.extraParams.put("module", builder.module);
        config.extraParams.put("sdkVersion", builder.version);
        config.extraParams.put("releaseDate", builder.releaseDate);
        Context context = AppUtil.getContext();
        if (context == null || !config.enabled) {
            logger = NoopLogger.Holder.INSTANCE;
        } else {
            config.uuid = DeviceInfo.getInstance(context).getDeviceUuid();
            // Set before any event exists, because ReportEvent copies session.writeUrl when each
            // event is built.
            LogSession.getInstance().writeUrl = config.writeUrl;
            logger = new LogManager(config, new EventReporter());
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public void logInfo(String category, String message) {
        DebugLog.log(category, message);
        // Level 1 here against 0 in logDebug is the only difference between the two methods.
        logger.logEvent("event", category, null, message, null, 1, false);
    }

    public void logDebug(String category, String message) {
        DebugLog.log(category, message);
        logger.logEvent("event", category, null, message, null, 0, false);
    }

    public void logError(String category, String message, Throwable t) {
        DebugLog.log(category, message);
        logger.logException(category, message, t, null, false);
    }

    /**
     * A new report carrying the device's fields; the caller adds its own.
     */
    public UserInfo newEvent() {
        UserInfo info = logger.createSession();
        Context context = AppUtil.getContext();
        // Without a context the report carries only what createSession put in.
        if (context != null) {
            DeviceInfo device = DeviceInfo.getInstance(context);
            info.put("uuid", device.getDeviceUuid())
                    .put("deviceId", device.getDeviceHash())
                    .put("packageName", device.getPackageName())
                    .put("versionName", device.getVersionName())
                    .put("model", device.getModel())
                    .put("os", device.getOs())
                    .put("osVersion", device.getOsVersion());
        }
        return info;
    }

    public void report(UserInfo info) {
        // Device reports go to the config address, not to the write address that events use.
        logger.reportDevice(config.configUrl, info);
    }

    public static class Builder {
        private String releaseDate;
        private String module;
        private String version;

        public Builder releaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
            return this;
        }

        public Builder module(String module) {
            this.module = module;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public LogCore build() {
            return new LogCore(this);
        }
    }
}
