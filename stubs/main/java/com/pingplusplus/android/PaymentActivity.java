// Stands in for the Ping++ Android SDK (com.pingplusplus.android, billing, not served): no payment
// channel can be reached here, so every payment it is given ends unpaid.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the charge handed to Pingpp.createPayment and returns its result at once: "invalid" for
 * a charge that is not a JSON object with a channel, otherwise "fail", since no channel's wallet
 * or gateway answers here. Never "success".
 */
public class PaymentActivity extends Activity {
    static final String EXTRA_CHARGE = "com.pingplusplus.android.charge";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result;
        String error;
        String channel = "";
        try {
            channel = new JSONObject(getIntent().getStringExtra(EXTRA_CHARGE)).optString("channel");
            result = channel.isEmpty() ? "invalid" : "fail";
            error = channel.isEmpty() ? "invalid_charge_no_channel" : "channel_unavailable";
        } catch (JSONException | NullPointerException e) {
            result = "invalid";
            error = "invalid_charge_json";
        }
        Intent data = new Intent();
        data.putExtra("pay_result", result);
        data.putExtra("error_msg", error);
        data.putExtra("extra_msg", channel);
        setResult(RESULT_OK, data);
        finish();
    }
}
