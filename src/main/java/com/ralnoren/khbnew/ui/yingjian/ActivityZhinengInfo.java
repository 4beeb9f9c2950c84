/*
 * Shows one sale item passed in from the list and forwards it to the order screen. The item
 * arrives as a Serializable extra and fills the header and three text views. The buy button sends
 * the same item on, together with the sale type.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;
import com.ralnoren.khbnew.utils.PictrueUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * One item of the hardware list (extras "databean", "saletype"): picture, name, price and
 * description, and a buy button that opens the order.
 */
public class ActivityZhinengInfo extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhineng_info);
        // The item is read once here and captured by the buy listener, so the order screen
        // receives this same item.
        TerminalListBean.DataBean.ListBean bean = (TerminalListBean.DataBean.ListBean) getIntent().getSerializableExtra("databean");
        ((HeaderView) findViewById(R.id.header_view)).setHeader(bean.getName()).setBack(this::finish);
        Glide.with(this).load(PictrueUtils.getImageUrl(bean.getImg())).into((ImageView) findViewById(R.id.iv_zhineng));
        ((TextView) findViewById(R.id.tv_zhineng_name)).setText(bean.getName());
        ((TextView) findViewById(R.id.tv_zhineng_price)).setText("￥" + bean.getPrice());
        ((TextView) findViewById(R.id.tv_zhineng_content)).setText(bean.getContent());
        // A missing saletype extra becomes 2 here and is passed on as an int.
        findViewById(R.id.tv_buy).setOnClickListener(v -> startActivity(new Intent(this, ActivityZhinengOrder.class)
                .putExtra("databean", bean)
                .putExtra("saletype", getIntent().getIntExtra("saletype", 2))));
    }
}
