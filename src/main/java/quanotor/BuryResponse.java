/*
 * Gson target of the bury answer; only resultData is mapped, so other fields in the body are
 * skipped.
 */
package quanotor;

/**
 * Body of the bury server's answer: {"resultCode":"0","resultData":{"needLog":true,"logLevel":0}}.
 */
public class BuryResponse {
    public LogSwitch resultData;

    /**
     * Flags absent from the body stay false and 0.
     */
    public static class LogSwitch {
        private boolean needLog;
        private int logLevel;

        public boolean isNeedLog() {
            return needLog;
        }

        public int getLogLevel() {
            return logLevel;
        }
    }
}
