/*
 * Second step of binding a card: the user enters the card number, holder name, ID number and
 * phone. For card type CR, the ll_xyk section also asks for the edtyxq and edth3w fields. The bank
 * name, bank code and card type come from the launching intent. On submit, the four identity
 * fields are encrypted with AESCBCUtil and sent through PayPresenter.mindBindCard. A successful
 * response opens ActivityBindStep3 with the returned contract numbers and every entered value, so
 * step 3 can request a new SMS code without asking again.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.BindCardBean;
import com.ralnoren.khbnew.utils.AESCBCUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.MindBindCardView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * 绑定银行卡的第二步
 */

public class ActivityBindStep2 extends AppCompatActivity implements MindBindCardView {


    private PayPresenter payPresenter;
    private HeaderView mHeaderView;
    private EditText edtCardNum, edtName, edtCardName, edtSFZ, edtPhone, edth3w, edtyxq;
    private RelativeLayout rlAdd;
    private String bankcode;
    private String cardtype;
    private LinearLayout llxyk;

    /**
     * Holds no state that the shown code reads or changes.
     */
    private int request = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bd_step_2);

        String bankName = getIntent().getStringExtra("bankname");

        payPresenter = new PayPresenter(this, this);
        // initView must run before the setText call below because it looks up edtName. initView
        // reads cardtype from the intent itself, so the field being assigned later does no harm.
        initView();

        cardtype = getIntent().getStringExtra("cardtype");
        bankcode = getIntent().getStringExtra("bankcode");
        edtName.setText(bankName + "");

    }


    private void initView() {
        llxyk = findViewById(R.id.ll_xyk);

        // The launching intent must carry cardtype, because equals is called on the extra directly
        // and a missing extra throws here and again on submit.
        if (getIntent().getStringExtra("cardtype").equals("CR")) {
            llxyk.setVisibility(View.VISIBLE);
        } else {
            llxyk.setVisibility(View.GONE);
        }

        edth3w = findViewById(R.id.edt_h3w);
        edtyxq = findViewById(R.id.edt_yxq);
        mHeaderView = findViewById(R.id.header_view);
        edtCardNum = findViewById(R.id.edt_card_num);
        edtName = findViewById(R.id.edt_bank_name);
        edtCardName = findViewById(R.id.edt_card_name);
        edtSFZ = findViewById(R.id.edt_sfz);
        edtPhone = findViewById(R.id.edt_yl_phone);
        rlAdd = findViewById(R.id.rl_add);

        mHeaderView.setHeader("绑定银行卡");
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
                if (getIntent().getStringExtra("cardtype").equals("CR")) {
                    // Card number, holder name, ID number and phone are encrypted, while bankcode,
                    // cardtype and the fixed document type "ID" are sent as they are. For CR
                    // cards, the edtyxq and edth3w values are sent as typed.
                    payPresenter.mindBindCard(SpUtils.getToken(getApplication()), AESCBCUtil.encrypt(edtCardNum.getText().toString()), AESCBCUtil.encrypt(edtCardName.getText().toString()), AESCBCUtil.encrypt(edtSFZ.getText().toString()), AESCBCUtil.encrypt(edtPhone.getText().toString()), bankcode, cardtype, "ID", edtyxq.getText().toString(), edth3w.getText().toString());

                } else {

                    // For any card type other than CR, those two fields are hidden and sent as
                    // empty strings.
                    payPresenter.mindBindCard(SpUtils.getToken(getApplication()), AESCBCUtil.encrypt(edtCardNum.getText().toString()), AESCBCUtil.encrypt(edtCardName.getText().toString()), AESCBCUtil.encrypt(edtSFZ.getText().toString()), AESCBCUtil.encrypt(edtPhone.getText().toString()), bankcode, cardtype, "ID", "", "");

                }

            }
        });
    }

    @Override
    public void onError(String msg) {
        // Server or network errors are shown to the user as a short toast.
        ToastUtils.showShort(getApplication(), msg);
    }

    @Override
    public void mindBindCard(BindCardBean data) {

        // The payment extras are forwarded from this screen's intent together with the contract
        // numbers from the response. The plain-text field values are passed so that step 3 can
        // repeat the bind request when the user asks for a new code.
        startActivity(new Intent(getApplication(),ActivityBindStep3.class)
                .putExtra("istopay",true)
                .putExtra("ordertoken",getIntent().getStringExtra("ordertoken"))
                .putExtra("ordernum",getIntent().getStringExtra("ordernum"))
                .putExtra("isplan",getIntent().getIntExtra("isplan", 0))
                .putExtra("ContractNo",data.getData().getContractNo())
                .putExtra("ContractReqNo",data.getData().getContractReqNo())
                .putExtra("phone",edtPhone.getText().toString())
                .putExtra("cardnum",edtCardNum.getText().toString())
                .putExtra("edtCardName",edtCardName.getText().toString())
                .putExtra("sfz",edtSFZ.getText().toString())
                .putExtra("bankcode",bankcode)
                .putExtra("cardtype",cardtype)
                .putExtra("yxq",edtyxq.getText().toString())
                .putExtra("w3",edth3w.getText().toString())

        );
        // Closing this form means pressing back on step 3 returns to the card list rather than to
        // the filled-in form.
        finish();

    }
}
