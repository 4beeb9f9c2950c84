package quanotor;

/**
 * Body of the bury server's answer: {"resultCode":"0","resultData":{"needLog":true,"logLevel":0}}.
 */
public class ResultCallback {
    public ResultError resultData;

    public static class ResultError {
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
