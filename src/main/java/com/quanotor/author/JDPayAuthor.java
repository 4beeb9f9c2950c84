package com.quanotor.author;

import android.app.Activity;
import android.content.Intent;

import quanotor.AppUtil;
import quanotor.AuthorLogger;

/**
 * Entry of the JD Pay authorisation: reports the order and opens AuthorActivity, which verifies
 * it and returns result code 1024 with the extra "jdpay_Result" to the calling activity.
 */
public class JDPayAuthor {
    /** "author" or "openAccount": which flow AuthorDelegate runs. */
    public static String mBusiness = "author";

    public void author(Activity activity, String orderId, String merchant, String appId, String sign, String extra) {
        AppUtil.init(activity);
        // This field is static and shared, so it is reset on every call to keep the author flow.
        mBusiness = "author";
        AuthorLogger.getInstance().reportOrder(orderId, merchant);
        Intent intent = new Intent(activity, AuthorActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("merchant", merchant);
        intent.putExtra("appkey", appId);
        intent.putExtra("signData", sign);
        intent.putExtra("extraInfo", extra);
        // 1024 is the request code the caller's onActivityResult receives with the result.
        activity.startActivityForResult(intent, 1024);
        // Zero animations, so the switch to AuthorActivity shows no transition.
        activity.overridePendingTransition(0, 0);
    }
}
