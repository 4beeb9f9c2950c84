package quanotor;

import android.content.Context;

/**
 * Sends the crypto library's handshake counts with the SDK's logs.
 */
public class StatsReporter {
    public static void report(Context context, HandshakeStats stats) {
        // context is not used. Counts go out at warn level.
        AuthorLogger.getInstance().warn("CRYPTO_HANDSHAKE_STATS", JsonUtils.toJsonOrEmpty(stats, HandshakeStats.class));
    }
}
