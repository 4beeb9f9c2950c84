/*
 * Gives out one shared Logger2 that forwards messages, errors and order events to a LogCore
 * configured once with fixed module details. The holder class delays building that core until
 * getInstance is first called, and class initialisation makes sure it is built only once, even
 * with concurrent callers.
 */
package quanotor;

public class AuthorLogger {
    private final Logger2 logger;

    public static final class Logger2 {
        private final LogCore core;

        public Logger2(LogCore logCore) {
            this.core = logCore;
        }

        /**
         * Passes an empty string as the second argument.
         */
        public void info(String message) {
            this.core.logInfo(message, "");
        }

        public void debug(String category, String message) {
            this.core.logDebug(category, message);
        }

        public void error(String category, String message, Throwable throwable) {
            this.core.logError(category, message, throwable);
            // throwable must be non-null; it is passed on and then printed to standard error.
            throwable.printStackTrace();
        }

        /**
         * Goes to the same info channel as info, with the category in the first argument.
         */
        public void warn(String category, String message) {
            this.core.logInfo(category, message);
        }

        public void reportOrder(String orderId, String merchant) {
            // Builds one event holding the order id and merchant, then reports it.
            UserInfo event = this.core.newEvent().put("orderId", orderId).put("merchant", merchant);
            this.core.report(event);
        }
    }

    private static final class LoggerHolder {
        static final AuthorLogger INSTANCE = new AuthorLogger();
    }

    private AuthorLogger() {
        LogCore core = LogCore.builder().releaseDate("20221028").module("jdpayauthor").version("3.00.00").build();
        this.logger = new Logger2(core);
    }

    public static Logger2 getInstance() {
        return LoggerHolder.INSTANCE.logger;
    }
}
