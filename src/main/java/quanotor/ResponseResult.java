/*
 * Serializable holder for a server reply, with two codes, a message and ResultData. Success is
 * judged from the result code alone.
 */
package quanotor;

import java.io.Serializable;

public class ResponseResult implements Serializable {
    private final String SUCCESS = "0";
    private String errorCode;
    private String resultCode;
    private ResultData resultData;
    private String resultMsg;

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getResultCode() {
        return this.resultCode;
    }

    public ResultData getResultData() {
        return this.resultData;
    }

    public String getResultMsg() {
        return this.resultMsg;
    }

    /**
     * Only a resultCode exactly equal to "0" counts. errorCode is ignored, and a null resultCode
     * gives false.
     */
    public boolean isSuccessful() {
        return SUCCESS.equals(this.resultCode);
    }

    public void setErrorCode(String str) {
        this.errorCode = str;
    }

    public void setResultCode(String str) {
        this.resultCode = str;
    }

    public void setResultData(ResultData resultData) {
        this.resultData = resultData;
    }

    public void setResultMsg(String str) {
        this.resultMsg = str;
    }
}
