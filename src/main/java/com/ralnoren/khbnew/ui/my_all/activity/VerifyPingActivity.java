package com.ralnoren.khbnew.ui.my_all.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.bean.PayBackInfoBean;
import com.ralnoren.khbnew.model.CommonSubscriber;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import rx.Observable;

/**
 * Asks the server whether the order last started (CommonData.out_trade_no) is paid, through the
 * verify call of the pay screen and method given by "ischongzhi", and shows the answer: paid with
 * its amount, or the server's reason it is not.
 */
public class VerifyPingActivity extends AppCompatActivity {
    private TextView tvState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_ping);
        ((HeaderView) findViewById(R.id.header_view)).setHeader("支付结果").setBack(this::finish);
        tvState = findViewById(R.id.tv_verify_state);
        ((TextView) findViewById(R.id.tv_verify_order)).setText("订单号：" + CommonData.out_trade_no);
        findViewById(R.id.btn_verify_finish).setOnClickListener(v -> finish());
        tvState.setText("支付结果查询中");
        // A missing "ischongzhi" counts as 1, which takes the default branch. The order number is
        // read once, here. The state text stays on "querying" until one of the two callbacks
        // replaces it. Success reads bean.getData(), so a paid reply must carry data.
        CommonSubscriber.request(verify(getIntent().getIntExtra("ischongzhi", 1), SpUtils.getToken(this), CommonData.out_trade_no),
                bean -> tvState.setText("支付成功 ￥" + bean.getData().getMoney()), msg -> tvState.setText("未支付：" + msg));
    }

    /**
     * The verify call for a pay screen and method: 0 wallet top-up by Ping++, 1 plan by Ping++ or
     * balance, 3 terminal by Ping++ or balance, 5/6/7 plan/wallet/terminal by JD Pay, 8/9/10
     * wallet/plan/terminal by contract card. The digital-human and welfare orders (11 card, 12/14
     * JD Pay, 13/15 Ping++) have no verify call of their own and go to the plan's of that method.
     */
    static Observable<PayBackInfoBean> verify(int ischongzhi, String token, String orderNum) {
        // Package-private and static: it needs no activity, only the pay code, token and order
        // number.
        ApiManager api = ApiManager.getInstance();
        // Any code not listed, such as 1, 13 or 15, uses payPingVerify. For example, 11 gets the
        // same call as 9 and 14 the same as 5.
        switch (ischongzhi) {
            case 0:
                return api.payMoneyPingVerify(token, orderNum);
            case 3:
                return api.payTerminalPingVerify(token, orderNum);
            case 5:
            case 12:
            case 14:
                return api.payJDPlanVerify(token, orderNum);
            case 6:
                return api.payJDMoneyVerify(token, orderNum);
            case 7:
                return api.payJDTerminalVerify(token, orderNum);
            case 8:
                return api.JDyuebankVerify(token, orderNum);
            case 9:
            case 11:
                return api.JDjihuabankVerify(token, orderNum);
            case 10:
                return api.JDterminalbankVerify(token, orderNum);
            default:
                return api.payPingVerify(token, orderNum);
        }
    }
}
