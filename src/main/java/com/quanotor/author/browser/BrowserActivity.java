/*
 * Builds its layout in code: a centred title taken from the "title" extra above a WebView that
 * loads the "url" extra. A WebViewClient checks each navigation the page starts. finishWith is the
 * one exit that sets the result and closes the screen, and both that check and the back key use
 * it.
 */
package com.quanotor.author.browser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import quanotor.DisplayMetricsActivity;
import quanotor.WindowSecurity;

/**
 * H5 fallback page (extras "url", "title"). A page address carrying "parameterKey" ends it with
 * that result, back ends it as a cancel; both with result code 1005 and extra "jdpay_Result".
 */
public class BrowserActivity extends DisplayMetricsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowSecurity.setSecureFlag(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the query string is read, so the parameter's value is returned in decoded
                // form. An address without the parameter returns false, so the WebView loads it
                // itself.
                String result = Uri.parse(url).getQueryParameter("parameterKey");
                if (result == null) {
                    return false;
                }
                finishWith(result);
                return true;
            }
        });
        // Height 0 with weight 1 makes the WebView take all the height the title row leaves.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // The cancel result is a JSON string with the same payStatus key as PayResult, so the
        // caller can read it like any other result.
        finishWith("{\"payStatus\":\"JDP_PAY_CANCEL\"}");
    }

    private void finishWith(String result) {
        setResult(1005, new Intent().putExtra("jdpay_Result", result));
        finish();
    }
}
