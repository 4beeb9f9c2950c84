package quanotor;

/**
 * A network failure as the flow reports it: code and user-facing message.
 */
public class NetError {
    /**
     * Both stay null until set.
     */
    private String message;
    /**
     * A string code, passed to VerifyCallback.onFail as it is.
     */
    private String errorCode;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
