/*
 * Posted by RetryCallback.onSuccess after an upload finishes or is skipped. It reports how many
 * first attempts failed earlier, then clears that count in memory and in preferences.
 */
package quanotor;

import android.content.SharedPreferences;

public class ErrorCountLoader implements Runnable {
    public final RetryCallback callback;

    public ErrorCountLoader(RetryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // A zero in-memory count can mean a fresh process, so the stored count and time are
        // loaded. Without preferences, nothing happens.
        if (callback.reporter.errorCount == 0) {
            SharedPreferences preferences = BuryConfigManager.Holder.INSTANCE.getPreferences();
            BuryConfigManager.ErrorCountRecord record;
            if (preferences == null) {
                record = null;
            } else {
                int storedCount = preferences.getInt("ERROR_COUNT", 0);
                long storedTime = preferences.getLong("ERROR_TIME", 0L);
                record = new BuryConfigManager.ErrorCountRecord(storedCount, storedTime);
            }
            if (record == null) {
                return;
            }
            callback.reporter.errorCount = record.count;
            callback.reporter.errorTime = record.timestamp;
        }
        int count = callback.reporter.errorCount;
        long time = callback.reporter.errorTime;
        if (count > 0) {
            // Both copies are zeroed before sending, so the same failures are not counted into a
            // second report. Example: a stored count of 2 gives an event whose content is "2",
            // stamped with the last failure time.
            callback.reporter.errorCount = 0;
            callback.reporter.errorTime = 0L;
            SharedPreferences preferences = BuryConfigManager.Holder.INSTANCE.getPreferences();
            if (preferences != null) {
                preferences.edit().putInt("ERROR_COUNT", 0).putLong("ERROR_TIME", 0L).apply();
            }

            LogSession session = callback.event.getSession();
            ReportEvent event = new ReportEvent(session.getParams(), session, "event", null,
                    "BURY_UPLOAD_ERROR", time, String.valueOf(count), "", "", "",
                    null, 3, false, true);
            EventReporter.send(callback.reporter, event);
        }
    }
}
