/*
 * Drives one authorization or account-opening request for a host Activity. The constructor reads
 * the order fields from the launching Intent, and onDestroy chooses the next step. On a fresh pass
 * with no result, verifyOrder posts the order for verification. Its callback then does one of
 * three things: opens one of two host app packages by URI through launchApp, falls back to
 * BrowserActivity with targetUrl, or finishes with a failure JSON. launchApp sets gotoPayPending,
 * which saveState and restoreState carry across recreation. When control returns with no result, a
 * delayed cancel is scheduled, and onStart removes it again. The static JDPayAuthor.mBusiness,
 * "openAccount" or "author", selects the parameters and URI schemes used.
 */
package quanotor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quanotor.author.JDPayAuthor;
import com.quanotor.author.browser.BrowserActivity;
import com.quanotor.author.entity.CPOrderParam;

/**
 * 授权流程: 校验订单后拉起京东或京东金融 App, 无法拉起时打开 H5 页面
 */

public class AuthorDelegate extends AbstractAuthorDelegate {
    private final String orderId;
    private final String merchant;
    private final String appKey;
    private final String signData;
    private final String extraInfo;
     private final String bizType;
    private final String bizParam;
    /**
     * Starts as the degrade page URL built from merchant, orderId and signData. A successful
     * verify response may replace it, and each web fallback in openAccount mode appends
     * "&source=1" before openWebPage loads it.
     */
    private String targetUrl;

    /**
     * Set by launchApp before it starts a host app, and saved under "GOTO_PAY". A later onDestroy
     * with no result then schedules a cancel instead of verifying the order again.
     */
    private boolean gotoPayPending = false;
    /**
     * True only between restoreState with a saved Bundle and the next onDestroy, which clears it
     * and does nothing else.
     */
    private boolean restoredFromState = false;

    /**
     * Runs on the main looper. Message what 1 is the delayed cancel posted by scheduleCancel and
     * dropped by removeCancelMessage.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // 延时1000再返回取消结果
                finishWithResult("{\"payStatus\":\"JDP_PAY_CANCEL\"}");
            }

        }
    };

    /**
     * Each extra is read once into a final field. A missing extra gives null, which string
     * concatenation writes as the text "null" inside targetUrl.
     */
    public AuthorDelegate(Activity activity, Intent intent) {
        super(activity);
           /*
          将请求数据清空
         */
        setResultData(null);
        orderId = intent.getStringExtra("orderId");
        merchant = intent.getStringExtra("merchant");
        appKey = intent.getStringExtra("appkey");
        signData = intent.getStringExtra("signData");

        extraInfo = intent.getStringExtra("extraInfo");

        bizType = intent.getStringExtra("biztype");
        bizParam = intent.getStringExtra("bizParam");
        targetUrl = "https://h5pay.jd.com/degrade?merchant=" + merchant + "&orderId=" + orderId + "&sign=" + signData;
    }

    /**
     * Returning to the foreground before the delay expires drops the pending cancel message, so no
     * cancel result is sent.
     */
    @Override
    public void onStart() {
        removeCancelMessage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only result code 1005 is acted on; any other code leaves the flow waiting. Here data
        // must be non-null, and its "jdpay_Result" extra is passed through unchanged as the
        // result.
        if (1005 == resultCode) {
            finishWithResult(data.getStringExtra("jdpay_Result"));
        }

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        if (savedInstanceState != null) {
            restoredFromState = true;
            gotoPayPending = savedInstanceState.getBoolean("GOTO_PAY");
        } else {
            restoredFromState = false;
        }
    }

    @Override
    protected void finishWithResult(String result) {
        // The stored result is cleared after the superclass delivers it, so a later onDestroy does
        // not find and deliver it a second time.
        super.finishWithResult(result);
        setResultData(null);
    }

    /**
     * The checks run in a fixed order. A recreated instance returns once, a stored result is
     * delivered, a started host app with no result ends in a delayed cancel, and only otherwise is
     * the order verified.
     */
    @Override
    public void onDestroy() {
        // 重建这种直接返回
        if (restoredFromState) {
            restoredFromState = false;
            return;
        }
        if (getResultData() != null) {
            // 正常返回
            finishWithResult(getResultData());
        } else if (gotoPayPending) {
            scheduleCancel();
        } else {
            verifyAndLaunch();
        }
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putBoolean("GOTO_PAY", gotoPayPending);
    }

    /**
     * 通过京东服务器验证并且启动
     */
    public void verifyOrder() {
        // Builds PayParams from the constructor fields, serializes it with Gson and hands the JSON
        // to VerifyRequest. Every outcome arrives through the callback below.
        VerifyRequest verifyRequest = new VerifyRequest();
        PayParams payParams = new PayParams();
        payParams.setAppKey(appKey);
        payParams.setMerchantNo(merchant);
        payParams.setBizType(bizType);
        payParams.setBizParam(bizParam);
        payParams.setOrderId(orderId);
        payParams.setSign(signData);

        payParams.setExtraInfo(extraInfo);


        String param = new Gson().toJson(payParams);
        AuthorLogger.getInstance().warn("JDPAYAUTH_VERIFY", "AuthorActivity check 297 param:" + payParams.toString());
        verifyRequest.verify(activity, "", param, new VerifyCallback() {
            @Override
            public void onSuccess(String data) {
                // Any exception while parsing or branching, including a malformed body, ends as a
                // failure result with an empty error code.
                try {
                    ResponseResult response = new Gson().fromJson(data, ResponseResult.class);
                    if (response != null && response.isSuccessful()) {
                        // mBusiness is dereferenced directly, so a null value throws and lands in
                        // the catch as a failure. In openAccount mode jumpUrl replaces targetUrl,
                        // and in author mode downGradUrl does. An empty value keeps the URL built
                        // in the constructor.
                        if (JDPayAuthor.mBusiness.equals("openAccount")) {
                            if (response.getResultData() != null && !TextUtils.isEmpty(response.getResultData().getJumpUrl())) {
                                targetUrl = response.getResultData().getJumpUrl();
                            }
                        }

                        if (JDPayAuthor.mBusiness.equals("author")) {
                            if (response.getResultData() != null && !TextUtils.isEmpty(response.getResultData().getDownGradUrl())) {
                                targetUrl = response.getResultData().getDownGradUrl();
                            }
                        }


                        // Without a jumpApp there is no app to open: the verification counts as failed.
                        if (response.getResultData() != null && !TextUtils.isEmpty(response.getResultData().getJumpApp())) {
                            final String jumpApp = response.getResultData().getJumpApp();


                            final boolean switchApp = response.getResultData().isSwitchApp();


                            AuthorLogger.getInstance().warn("JDPAYAUTH_VERIFY_SUCCESS", "AuthorActivity check onSuccess 348 data:" + data);
                            final boolean isJr = isNotJdMall(jumpApp);

                            openTargetApp(isJr, switchApp);
                        } else {
                            AuthorLogger.getInstance().debug("JDPAYAUTH_VERIFY_FAIL", "AuthorActivity check onSuccess 353 data=" + data + " ");
                            reportPayFail("");
                        }


                    } else {
                        // Gson returns null for an empty body, which reports an empty code. A
                        // parsed but unsuccessful response passes its own error code.
                        if (response == null) {
                            AuthorLogger.getInstance().debug("JDPAYAUTH_VERIFY_FAIL", "AuthorActivity check onSuccess 315 data=" + data + " ");
                            reportPayFail("");
                        } else {
                            AuthorLogger.getInstance().debug("JDPAYAUTH_VERIFY_FAIL", "AuthorActivity check onSuccess 323 data=" + data + " ");
                            reportPayFail(response.getErrorCode());
                        }
                    }


                } catch (Exception e) {
                    AuthorLogger.getInstance().error("JDPAYAUTH_VERIFY_FAIL", "AuthorActivity check onSuccess 358 data=" + data + " ", e);
                    reportPayFail("");

                }

            }


            @Override
            public void onFail(String errorCode, String message) {
                AuthorLogger.getInstance().debug("JDPAYAUTH_VERIFY_FAIL", "AuthorActivity check onFail 367 errorCode=" + errorCode + " message=" + message + " ");
                reportPayFail(errorCode);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });

    }


    /**
     * Returns false only for an exact match with the literal. Null or any other jumpApp gives
     * true.
     */
    private boolean isNotJdMall(String jumpApp) {
        return "jdmall".equals(jumpApp) ? false : true;
    }

    private void scheduleCancel() {
        // The 1000 ms delay leaves time for onStart to remove message 1 if the Activity comes back
        // first.
        mainHandler.sendMessageDelayed(mainHandler.obtainMessage(1), 1000);
    }

    private void verifyAndLaunch() {
        verifyOrder();
    }


    /**
     * isJr picks which of the two host packages is tried first. If that package is missing,
     * switchApp allows trying the other one. The web page opens otherwise, or when neither package
     * is installed. Example: with isJr true, switchApp false and the first package missing,
     * control goes straight to openWebPage.
     */
    private void openTargetApp(boolean isJr, boolean switchApp) {
        AuthorLogger.getInstance().warn("JDPAYAUTH_OPEN_HOST_APP", "AuthorActivity controlStartApp 406 isJR:" + isJr + " switchApp:" + switchApp + " ");
        if (isJr) {

            if (PackageUtils.isPackageInstalled(activity, "com.jd.jrapp")) {
                launchApp("com.jd.jrapp");
            } else if (switchApp) {
                if (PackageUtils.isPackageInstalled(activity, "com.jingdong.app.mall")) {
                    launchApp("com.jingdong.app.mall");
                } else {
                    AuthorLogger.getInstance().debug("JDPAYAUTH_OPEN_HOST_FAIL", "targetApp:com.jd.jrapp switchApp:" + switchApp);
                    if (JDPayAuthor.mBusiness.equals("openAccount")) {
                        targetUrl += "&source=1";
                    }
                    openWebPage();
                }
            } else {
                AuthorLogger.getInstance().debug("JDPAYAUTH_OPEN_HOST_FAIL", "targetApp:com.jd.jrapp switchApp:" + switchApp);
                if (JDPayAuthor.mBusiness.equals("openAccount")) {
                    targetUrl += "&source=1";
                }
                openWebPage();
            }
        } else {

            if (PackageUtils.isPackageInstalled(activity, "com.jingdong.app.mall")) {
                launchApp("com.jingdong.app.mall");
            } else if (switchApp) {
                if (PackageUtils.isPackageInstalled(activity, "com.jd.jrapp")) {
                    launchApp("com.jd.jrapp");
                } else {
                    AuthorLogger.getInstance().debug("JDPAYAUTH_OPEN_HOST_FAIL", "targetApp:com.jingdong.app.mall switchApp:" + switchApp);
                    if (JDPayAuthor.mBusiness.equals("openAccount")) {
                        targetUrl += "&source=1";
                    }
                    openWebPage();
                }
            } else {
                AuthorLogger.getInstance().debug("JDPAYAUTH_OPEN_HOST_FAIL", "targetApp:com.jingdong.app.mall switchApp:" + switchApp);
                if (JDPayAuthor.mBusiness.equals("openAccount")) {
                    targetUrl += "&source=1";
                }
                openWebPage();
            }
        }

    }


    /**
     * Uses request code 100, the same code launchApp uses. Any answer comes back through
     * onActivityResult, where only result code 1005 is handled.
     */
    private void openWebPage() {

        AuthorLogger.getInstance().warn("JDPAYAUTH_OPEN_WEBVIEW", "AuthorActivity startUrl 454 h5:" + targetUrl);
        Intent intent = new Intent();
        intent.putExtra("url", targetUrl);
        
        intent.putExtra("title", "\u4eac\u4e1c\u652f\u4ed8");
        intent.setClass(activity, BrowserActivity.class);
        activity.startActivityForResult(intent, 100);
    }


    private void removeCancelMessage() {
        mainHandler.removeMessages(1);
    }


    /**
     * The code is an empty string when no error code is known. PayResult is serialized with
     * payStatus JDP_PAY_FAIL and delivered through finishWithResult.
     */
    private void reportPayFail(String code) {
        com.quanotor.author.entity.PayResult result = new com.quanotor.author.entity.PayResult();
        result.errorCode = (code);
        result.payStatus = "JDP_PAY_FAIL";
        finishWithResult(new Gson().toJson(result));
    }


    /**
     * gotoPayPending is set before anything can throw, so it stays true even when the catch below
     * falls back to the web page.
     */
    private void launchApp(String appName) {
        gotoPayPending = true;
        if ("com.jingdong.app.mall".equals(appName)) {
            AuthorLogger.getInstance().info("JDPAYAUTH_OPEN_JD_APP");
        } else {
            AuthorLogger.getInstance().info("JDPAYAUTH_OPEN_JR_APP");
        }
        try {
            CPOrderParam param = new CPOrderParam();
            // In openAccount mode the param carries the web URL and open type. In author mode it
            // carries orderId, bizParam as extra info and the external flag. For any other
            // mBusiness both the param and the URI prefix stay empty.
            if ("openAccount".equals(JDPayAuthor.mBusiness)) {
                param.setKey(appKey);
                param.setMerchant(merchant);
                param.setSignData(signData);
                param.setOpenType("web");
                param.setWebUrl(targetUrl);
            }
            if ("author".equals(JDPayAuthor.mBusiness)) {
                param.setKey(appKey);
                param.setMerchant(merchant);
                param.setSignData(signData);
                param.setOrderId(orderId);
                param.setExtraInfo(bizParam);
                param.setExternal(true);
            }

            final GsonBuilder builder = new GsonBuilder();
            builder.disableHtmlEscaping();
            Gson gson = builder.create();
            String orderParam = gson.toJson(param);

            Intent intent = new Intent();
            String url = "";
            // In author mode the URI scheme depends on the target package, while openAccount
            // always uses its own scheme.
            if ("author".equals(JDPayAuthor.mBusiness)) {
                if ("com.jd.jrapp".equals(appName)) {
                    url = "jdmobilejdpay://jdpay?jumpType=5&jumpUrl=2018&param=";
                } else {
                    url = "jdpay://?params=";
                }
            }
            if ("openAccount".equals(JDPayAuthor.mBusiness)) {
                url = "jdpayopen://?params=";
            }
            // The JSON is appended to the prefix as it is, and no package is set, so the system
            // resolves the target from the URI alone.
            Uri uri = Uri.parse(url + orderParam);
            DebugLog.log("url", url + orderParam);
            intent.setData(uri);
            activity.startActivityForResult(intent, 100);
            AuthorLogger.getInstance().info("JDPAYAUTH_OPEN_HOST_SUCCESS");
        } catch (Exception e) {
            AuthorLogger.getInstance().error("JDPAYAUTH_OPEN_HOST_FAIL", "AuthorActivity startApp 512 appName=" + appName + " ", e);
            if ("openAccount".equals(JDPayAuthor.mBusiness)) {
                targetUrl += "&source=1";
            }
            openWebPage();
        }
    }
}
