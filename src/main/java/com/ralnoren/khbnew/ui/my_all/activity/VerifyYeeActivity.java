package com.ralnoren.khbnew.ui.my_all.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * Shown once the aggregate (Alipay) order's verify call answered paid: the amount paid, from the
 * extra "type".
 */
public class VerifyYeeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold header_view, tv_verify_money and btn_verify_finish. A missing
        // "type" extra shows as "null" after the amount sign.
        setContentView(R.layout.activity_verify_yee);
        ((HeaderView) findViewById(R.id.header_view)).setHeader("支付结果").setBack(this::finish);
        ((TextView) findViewById(R.id.tv_verify_money)).setText("支付成功 ￥" + getIntent().getStringExtra("type"));
        findViewById(R.id.btn_verify_finish).setOnClickListener(v -> finish());
    }
}
