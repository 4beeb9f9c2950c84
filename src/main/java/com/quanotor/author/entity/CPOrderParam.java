/*
 * A plain holder: each setter stores one field as given, with no checks and no getters, so nothing
 * in this class reads the values back.
 */
package com.quanotor.author.entity;

/**
 * Order handed to the JD apps in the launch URI (as JSON).
 */
public class CPOrderParam {
    private String key;
    private String merchant;
    private String signData;
    private String openType;
    private String webUrl;
    private String orderId;
    private String extraInfo;
    /**
     * Being a primitive, it is false until setExternal is called, while the String fields stay
     * null until set.
     */
    private boolean external;

    public void setKey(String key) {
        this.key = key;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setExternal(boolean external) {
        this.external = external;
    }
}
