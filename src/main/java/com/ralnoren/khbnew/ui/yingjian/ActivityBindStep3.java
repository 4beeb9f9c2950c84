/*
 * Third step of binding a card: the user enters the SMS code sent to the phone number passed from
 * step 2. A Handler counts down from 360 once per second. Only after the countdown ends can a tap
 * on the time label repeat the step 2 bind request, using the intent extras, to get a new code.
 * Submitting calls signJDconfirm with the request number, contract number and code. clickflag
 * records whether the last action was a resend (1) or a confirm (0), and a mindBindCard success
 * opens ActivityBindFinish only in the confirm case.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.bean.PayBackInfoBean;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.BindCardBean;
import com.ralnoren.khbnew.ui.my_all.activity.VerifyYeeActivity;
import com.ralnoren.khbnew.utils.AESCBCUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.MindBindCardView;
import com.ralnoren.khbnew.view.pay.NewPayBackView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 绑定银行卡的第三步
 */

public class ActivityBindStep3 extends AppCompatActivity implements MindBindCardView, NewPayBackView {

    private PayPresenter payPresenter;
    private HeaderView mHeaderView;
    private EditText edtCode;
    private RelativeLayout rlAdd;
    private TextView tvTime, tvPhone;
    /**
     * Seconds left before a new code may be requested. The value 360 doubles as the "idle, resend
     * allowed" state.
     */
    private int count = 360;
    String smsCode = "";
    String merchantFlowId;
    String orderNum;
    Boolean isPay = false;
    private String reqno, contractno;
    /**
     * Set to 1 by a resend and to 0 by a submit. mindBindCard reads it to decide whether to leave
     * the screen.
     */
    private int clickflag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bd_step_3);

        merchantFlowId = getIntent().getStringExtra("merchantFlowId");
        reqno = getIntent().getStringExtra("ContractReqNo");
        contractno = getIntent().getStringExtra("ContractNo");

        payPresenter = new PayPresenter(this, this);
        initView();
    }

    private void initView() {
        mHeaderView = findViewById(R.id.header_view);
        edtCode = findViewById(R.id.edt_code);
        tvTime = findViewById(R.id.tv_time);
        tvPhone = findViewById(R.id.tv_phone);
        rlAdd = findViewById(R.id.rl_add);


        tvTime.setText("360s 重新获取");
        tvPhone.setText("已发送至手机号码" + getIntent().getStringExtra("phone"));
        // The first tick is scheduled here, so count drops below 360 after one second and
        // resending is blocked until the countdown finishes.
        mHandler.sendEmptyMessageDelayed(10, 1000);

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resend works only when count is 360, which holds only after a full countdown has
                // reset it. A tap at, say, 120s left does nothing.
                if (count == 360) {
                    if ("CR".equals(getIntent().getStringExtra("cardtype"))) {
                        payPresenter.mindBindCard(SpUtils.getToken(getApplication()), AESCBCUtil.encrypt(getIntent().getStringExtra("cardnum")), AESCBCUtil.encrypt(getIntent().getStringExtra("edtCardName")), AESCBCUtil.encrypt(getIntent().getStringExtra("sfz")), AESCBCUtil.encrypt(getIntent().getStringExtra("phone")), getIntent().getStringExtra("bankcode"), getIntent().getStringExtra("cardtype"), "ID", getIntent().getStringExtra("yxq"), getIntent().getStringExtra("w3"));

                    } else {
                        payPresenter.mindBindCard(SpUtils.getToken(getApplication()), AESCBCUtil.encrypt(getIntent().getStringExtra("cardnum")), AESCBCUtil.encrypt(getIntent().getStringExtra("edtCardName")), AESCBCUtil.encrypt(getIntent().getStringExtra("sfz")), AESCBCUtil.encrypt(getIntent().getStringExtra("phone")), getIntent().getStringExtra("bankcode"), getIntent().getStringExtra("cardtype"), "ID", getIntent().getStringExtra("yxq"), getIntent().getStringExtra("w3"));

                    }
                    // Marks this request as a resend so that its success does not go on to the
                    // finish screen.
                    clickflag = 1;

                    // Restarts the countdown, and count drops to 359 a second later.
                    mHandler.sendEmptyMessageDelayed(10, 1000);
                }
            }
        });

        mHeaderView.setHeader("输入短信验证码");
        mHeaderView.setLeftImage(true);

        mHeaderView.setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        rlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the next mindBindCard success as the result of confirming the code.
                clickflag = 0;
                payPresenter.signJDconfirm(SpUtils.getToken(getApplication()), reqno, contractno, edtCode.getText().toString());

            }
        });
    }


    /**
     * Each message decrements count. Above zero, the label shows the remaining seconds and another
     * tick is scheduled, so 359 shows "359s 重新获取". At zero, the label switches to the resend text
     * and count resets to 360, which enables the resend tap.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            count--;
            if (count == 0) {
                tvTime.setText("重新获取");
                count = 360;

            } else {
                tvTime.setText(count + "s 重新获取");
                mHandler.sendEmptyMessageDelayed(10, 1000);

            }
        }
    };

    @Override
    public void onError(String msg) {
        // Errors from both the resend and the confirm requests surface here as an error toast.
        ToastUtils.showErrorStatus(getApplication(), msg);

    }

    @Override
    public void mindBindCard(BindCardBean data) {
        // Ignores the success that follows a resend, because clickflag is then 1. Only a success
        // while clickflag is 0 moves on to the finish screen and closes this one.
        if (clickflag == 0) {
            startActivity(new Intent(getApplication(), ActivityBindFinish.class).putExtra("finishtxt", getIntent().getStringExtra("finishtxt")));

            finish();
        }
    }


    @Override
    public void onPayBackSuccess(PayBackInfoBean data) {

        // Opens VerifyYeeActivity and passes the returned money value under the key "type".
        startActivity(new Intent(getApplication(),VerifyYeeActivity.class).putExtra("type",data.getData().getMoney()));

    }
}
