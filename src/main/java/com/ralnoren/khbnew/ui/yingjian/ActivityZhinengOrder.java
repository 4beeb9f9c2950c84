/*
 * Lets the user pick how many of one item to buy and shows the running total. Both step buttons go
 * through setNum, which keeps the count at 1 or more and refreshes the count and total. The pay
 * button sends the current count and the total computed from it.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.math.BigDecimal;

/**
 * The order of one hardware item (extras "databean", "saletype"): the number to buy and the total;
 * pay opens the terminal cashier with id, paytype (the sale type), num and money.
 */
public class ActivityZhinengOrder extends BaseActivity {
    private TerminalListBean.DataBean.ListBean bean;
    /**
     * Count to buy; it starts at 1 and never drops below it.
     */
    private int num = 1;
    private TextView tvNum;
    private TextView tvTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhineng_order);
        bean = (TerminalListBean.DataBean.ListBean) getIntent().getSerializableExtra("databean");
        ((HeaderView) findViewById(R.id.header_view)).setHeader(getString(R.string.zhineng_order)).setBack(this::finish);
        ((TextView) findViewById(R.id.tv_zhineng_name)).setText(bean.getName());
        ((TextView) findViewById(R.id.tv_zhineng_price)).setText("￥" + bean.getPrice());
        tvNum = findViewById(R.id.tv_order_num);
        tvTotal = findViewById(R.id.tv_order_total);
        findViewById(R.id.tv_order_minus).setOnClickListener(v -> setNum(num - 1));
        findViewById(R.id.tv_order_plus).setOnClickListener(v -> setNum(num + 1));
        // The cashier is named, not referenced: it is built with the pay screens.
        findViewById(R.id.btn_order_pay).setOnClickListener(v -> startActivity(new Intent()
                .setClassName(this, "com.ralnoren.khbnew.ui.yingjian.ActivityTerminalPayMethod")
                .putExtra("id", bean.getId())
                .putExtra("paytype", getIntent().getIntExtra("saletype", 2) + "")
                .putExtra("num", num)
                .putExtra("money", total())));
        // Needs tvNum and tvTotal found first; it fills in the count and total shown before any
        // tap.
        setNum(1);
    }

    private void setNum(int n) {
        // A minus tap at 1 asks for 0 and is ignored, leaving count and total as they are.
        if (n < 1) {
            return;
        }
        num = n;
        tvNum.setText(String.valueOf(num));
        tvTotal.setText("￥" + total());
    }

    private String total() {
        // BigDecimal keeps the price exact and toPlainString avoids exponent form: price "99.50"
        // with num 3 gives "298.50". A price that is not a decimal number throws
        // NumberFormatException.
        return new BigDecimal(bean.getPrice()).multiply(BigDecimal.valueOf(num)).toPlainString();
    }
}
