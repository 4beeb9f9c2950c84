/*
 * Upload listener for EventReporter.upload: a failure posts a RetryTask and a success posts an
 * ErrorCountLoader, both onto the EventReporter executor. upload also calls onSuccess(null) for
 * skipped events.
 */
package quanotor;

public class RetryCallback implements Uploader.UploadListener {
    public final EventReporter reporter;
    public final ReportEvent event;
    public final int retryCount;

    public RetryCallback(EventReporter reporter, ReportEvent event, int retryCount) {
        this.reporter = reporter;
        this.event = event;
        this.retryCount = retryCount;
    }

    @Override
    public void onFailure() {
        EventReporter.post(new RetryTask(this));
    }

    @Override
    public void onSuccess(BuryResponse.LogSwitch logSwitch) {
        EventReporter.post(new ErrorCountLoader(this));
    }
}
