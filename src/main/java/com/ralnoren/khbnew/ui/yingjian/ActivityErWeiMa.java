package com.ralnoren.khbnew.ui.yingjian;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * Pay by scanning: the amount (extra "money", a wallet top-up when "ismoney") and the payment
 * QR link of the charge (extra "url") to open in the wallet app.
 */
public class ActivityErWeiMa extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ismoney defaults to false, so without it the title reads as a payment; the amount and
        // link are shown as passed.
        setContentView(R.layout.activity_erweima);
        ((HeaderView) findViewById(R.id.header_view)).setBack(this::finish)
                .setHeader(getIntent().getBooleanExtra("ismoney", false) ? "扫码充值" : "扫码支付");
        ((TextView) findViewById(R.id.tv_erweima_money)).setText("￥" + getIntent().getStringExtra("money"));
        ((TextView) findViewById(R.id.tv_erweima_url)).setText(getIntent().getStringExtra("url"));
    }
}
