package quanotor;

/**
 * Lazily created singleton wrapping a LogCore set up for this module.
 */
public class AuthorLogger {
    private final Logger2 logger;

    public static final class Logger2 {
        private final LogCore core;

        public Logger2(LogCore logCore) {
            this.core = logCore;
        }

        public void info(String message) {
            this.core.logInfo(message, "");
        }

        public void debug(String str, String str2) {
            this.core.logDebug(str, str2);
        }

        public void error(String str, String str2, Throwable th) {
            this.core.logError(str, str2, th);
            // th must be non-null; it is passed on and then printed to standard error.
            th.printStackTrace();
        }

        public void warn(String str, String str2) {
            // warn is routed to the info level of the core, not a separate warning level.
            this.core.logInfo(str, str2);
        }

        public void reportOrder(String str, String str2) {
            UserInfo event = this.core.newEvent().put("orderId", str).put("merchant", str2);
            this.core.report(event);
        }
    }

    /**
     * Holder idiom: INSTANCE is built on first getInstance() call, thread-safe through class
     * initialisation.
     */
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
