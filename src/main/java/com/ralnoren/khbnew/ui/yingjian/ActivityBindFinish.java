package com.ralnoren.khbnew.ui.yingjian;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * Last step of binding a bank card: shows the text of the extra "finishtxt", or that the card is
 * bound when none is given.
 */
public class ActivityBindFinish extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bd_finish);
        ((HeaderView) findViewById(R.id.header_view)).setHeader("绑定银行卡").setBack(this::finish);
        // A caller can pass its own message in finishtxt; without it the screen falls back to the
        // bound-card text.
        String text = getIntent().getStringExtra("finishtxt");
        ((TextView) findViewById(R.id.tv_finish)).setText(text != null ? text : "银行卡绑定成功");
        // The add row only closes this screen.
        findViewById(R.id.rl_add).setOnClickListener(v -> finish());
    }
}
