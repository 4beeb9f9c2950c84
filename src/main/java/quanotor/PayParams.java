/*
 * Plain bean of cashier payment parameters on top of BaseParams, with a getter and a setter for
 * each of its seven string fields.
 */
package quanotor;

/**支付收银台参数*/
public class PayParams extends BaseParams {

    /**
     * Nothing here validates or converts values; each field stays null until its setter runs.
     */
    private String appKey;
    private String bizParam;
    private String bizType;
    private String extraInfo;
    private String merchantNo;
    private String orderId;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getBizParam() {
        return bizParam;
    }

    public void setBizParam(String bizParam) {
        this.bizParam = bizParam;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Read and written only through getSign and setSign; declaring it at the end changes nothing
     * about them.
     */
    private String sign;


}
