package com.quanotor.author.entity;

/**
 * The result JSON handed back as "jdpay_Result".
 */
public class PayResult {
    public String errorCode;
    /**
     * Held as text, for example "JDP_PAY_CANCEL" when BrowserActivity is closed with back.
     */
    public String payStatus;
}
