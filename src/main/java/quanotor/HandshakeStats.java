package quanotor;

/**
 * Key negotiation counts of the crypto library since the last report.
 */
public class HandshakeStats {
    /**
     * There are no getters. The fields reach the report only when StatsReporter serialises the
     * object.
     */
    private final int type;
    private final int successCount;
    private final int failureCount;

    public HandshakeStats(int type, int successCount, int failureCount) {
        this.type = type;
        this.successCount = successCount;
        this.failureCount = failureCount;
    }
}
