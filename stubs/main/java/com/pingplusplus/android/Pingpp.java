// Stands in for the Ping++ Android SDK (com.pingplusplus.android, billing, not served): no payment
// channel can be reached here, so every payment it is given ends unpaid.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

/**
 * Entry of the Ping++ payment: createPayment opens PaymentActivity with the charge, and the
 * result comes back to the calling activity's onActivityResult with requestCode
 * REQUEST_CODE_PAYMENT and the extras pay_result, error_msg and extra_msg.
 */
public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 1;

    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
