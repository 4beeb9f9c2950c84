package quanotor;

/**
 * Outcome of an order verification; onFinish follows either result.
 */
public interface VerifyCallback {
    void onSuccess(String data);

    void onFail(String errorCode, String msg);

    /**
     * Called first, before the network check.
     */
    void onStart();

    /**
     * Called once per verify, after onSuccess or onFail.
     */
    void onFinish();
}
