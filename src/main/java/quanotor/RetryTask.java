/*
 * Handles one failed upload by recording it when due and then starting the next attempt.
 */
package quanotor;

import android.content.SharedPreferences;

public class RetryTask implements Runnable {
    public final RetryCallback callback;

    public RetryTask(RetryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only the first failed attempt of a non-internal event is counted, and the count is
        // persisted so it survives a restart; ErrorCountLoader reports it later.
        if (callback.retryCount == 0 && !callback.event.isInternal()) {
            callback.reporter.errorCount++;
            callback.reporter.errorTime = System.currentTimeMillis();
            BuryConfigManager manager = BuryConfigManager.Holder.INSTANCE;
            int count = callback.reporter.errorCount;
            long time = callback.reporter.errorTime;
            SharedPreferences preferences = manager.getPreferences();
            if (preferences != null) {
                preferences.edit().putInt("ERROR_COUNT", count).putLong("ERROR_TIME", time).apply();
            }
        }
        // upload stops above retryCount 4, so this chain ends after the fifth attempt.
        callback.reporter.upload(callback.event, callback.retryCount + 1);
    }
}
