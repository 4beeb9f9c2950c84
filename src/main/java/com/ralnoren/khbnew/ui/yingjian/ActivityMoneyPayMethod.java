/*
 * Lets the user pick a payment method for the amount passed in the "money" extra, then starts the
 * matching payment flow. A method comes from one of five fixed rows, whose label tag becomes the
 * method key, or from a server-loaded list whose item name becomes the key. The pay button sends
 * on that key to a PayPresenter request. Results come back through the view callbacks, which hand
 * off to the Ping++ SDK, a QR page, an external app opened by URI, the JD author call or
 * card-binding screens. The key, the chosen list item, the polled order number and the binding
 * step are fields shared by all these callbacks, so their order matters.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quanotor.author.JDPayAuthor;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.CommonData;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.PayBackInfoBean;
import com.ralnoren.khbnew.bean.PayMethodBean;
import com.ralnoren.khbnew.presenter.PayPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.BindCardBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayJdBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayPingBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayTradeBean;
import com.ralnoren.khbnew.ui.my_all.activity.VerifyPingActivity;
import com.ralnoren.khbnew.ui.my_all.activity.VerifyYeeActivity;
import com.ralnoren.khbnew.ui.yingjian.adapter.PayMethodItemAdapter;
import com.ralnoren.khbnew.utils.AppUtils;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.pay.MindBindCardView;
import com.ralnoren.khbnew.view.pay.NewPayBackView;
import com.ralnoren.khbnew.view.pay.WeChatPayJDView;
import com.ralnoren.khbnew.view.pay.WeChatPayPingTypeView;
import com.ralnoren.khbnew.view.pay.WeChatPayPingView;
import com.ralnoren.khbnew.view.pay.WeChatPayTradeView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Dialog.ConfrimDialog;
import com.pingplusplus.android.Pingpp;
import com.tencent.qcloud.tim.uikit.utils.MD5Utils;

/**
 * The presenter is built with this activity as its view, so each implemented callback interface is
 * a way back into this class. onitemclick is the list adapter's click hook.
 */
public class ActivityMoneyPayMethod extends AppCompatActivity implements WeChatPayJDView, WeChatPayPingView, WeChatPayTradeView, NewPayBackView, WeChatPayPingTypeView, MindBindCardView, PayMethodItemAdapter.onitemclick {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.btn_pay)
    Button btyPay;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.img_select1)
    ImageView imgSelected1;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.img_select2)
    ImageView imgSelected2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.img_select3)
    ImageView imgSelected3;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.rl_4)
    RelativeLayout rl4;
    @BindView(R.id.img_select4)
    ImageView imgSelected4;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.img4)
    ImageView img4;
    /**
     * Set to this in onCreate. It is used where the presenter and the token helper need a Context.
     */
    protected Context mContext;

    private PayPresenter mPayPresenter;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    /**
     * Holds the current method key, and "" means nothing is chosen yet. It is set from a row tag,
     * from a list item name, or rewritten to "yhk" or "yhk_bd" for "jdbank" items. It is read
     * again inside later callbacks, not only when pay is pressed.
     */
    private String type = "";

    @BindView(R.id.recycle_list)
    RecyclerView recyclerView;
    private PayMethodItemAdapter payMethodItemAdapter;
    @BindView(R.id.rl_6)
    RelativeLayout rl6;
    @BindView(R.id.img_select6)
    ImageView imgSelected6;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.img6)
    ImageView img6;
    @BindView(R.id.rl_8)
    RelativeLayout rl8;

    /**
     * The list item last chosen, either by click or by the default search. Its bindId and remark
     * are read by the card-payment and binding paths.
     */
    private PayMethodBean.DataBean selectitem;
    /**
     * While this is non-empty, the handler keeps polling verification for this order.
     * onPayBackSuccess empties it to stop the loop.
     */
    private String ordernum = "";
    /**
     * Passed as the "ordernum" extra to the card-binding screens.
     */
    private String ordernumcard = "";
    /**
     * Passed to the binding screens and to the SMS request in mindBindCard.
     */
    private String ordertoken = "";
    /**
     * Binding phase: 1 means the SMS request has not been sent yet, and mindBindCard moves it to
     * 2.
     */
    private int step = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        mContext = this;
        // The same "money" extra is read again for every request and for every label, so it stays
        // the single source of the amount.
        tvMoney.setText("￥" + getIntent().getStringExtra("money"));
        mPayPresenter = new PayPresenter(this, this);
        headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        btyPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is chosen and the methods have not loaded yet: nothing to pay with.
                if (type.equals("") && payMethodItemAdapter == null) {
                    return;
                }
                Log.v("activitypay999", type);
                // Handles a key left as the raw "jdbank". A remark containing "银行卡" opens the
                // binding screen, and any other remark charges the bound card by its bindId.
                if (type.equals("jdbank")) {
                    if (selectitem.getRemark().contains("银行卡")) {
                        startActivity(new Intent(getApplication(), ActivityBindStep1.class).putExtra("istopay", true).putExtra("amount", getIntent().getStringExtra("money")).putExtra("ordertoken", ordertoken).putExtra("ordernum", ordernumcard).putExtra("isplan",0));
                    } else {
                        // The key is switched to "yhk" before the request, so onWeChatPayTrade
                        // takes its card branch for the reply.
                        type = "yhk";
                        mPayPresenter.JDcontractmoney(SpUtils.getToken(mContext), "" + getIntent().getStringExtra("money"), "jdbank", selectitem.getBindId());
                    }
                } else {

                    // With nothing chosen, this falls back to list items whose def is 1. The loop
                    // does not stop at the first match, so the last default wins. Example: items
                    // [alipay def 2, jdbank remark "银行卡 ..." def 1] give type "yhk_bd" and that
                    // item as selectitem. The continue means the button label is not changed in
                    // that case.
                    if (type.equals("")) {
                        for (int i = 0; i < payMethodItemAdapter.getData().size(); i++) {
                            if (payMethodItemAdapter.getItem(i).getDef() == 1) {
                                selectitem = payMethodItemAdapter.getItem(i);
                                type = selectitem.getName();
                                if (type.equals("jdbank")) {
                                    if (selectitem.getRemark().contains("银行卡")) {
                                        type = "yhk_bd";
                                        continue;
                                    } else {
                                        type = "yhk";
                                    }
                                }
                                btyPay.setText(selectitem.getRemark() + "￥" + getIntent().getStringExtra("money"));
                            }
                        }
                    }

                    // Checks run in a fixed order: equals "yhk", contains "yhk_bd", contains
                    // "jdpay", equals "balance", then the install-checked "alipay" and "wx".
                    // Because contains is used for two of them, any key holding those substrings
                    // is caught there first.
                    if (type.equals("yhk")) {
                        mPayPresenter.JDcontractmoney(SpUtils.getToken(mContext), "" + getIntent().getStringExtra("money"), "jdbank", selectitem.getBindId());
                    } else if (type.contains("yhk_bd")) {
                        startActivity(new Intent(getApplication(), ActivityBindStep1.class).putExtra("istopay", true).putExtra("amount", getIntent().getStringExtra("money")).putExtra("ordertoken", ordertoken).putExtra("ordernum", ordernumcard).putExtra("isplan",0));
                    } else if (type.contains("jdpay")) {
                        mPayPresenter.appMoneyJDPay(SpUtils.getToken(mContext), "" + getIntent().getStringExtra("money"), "jdpay");
                    } else if (type.equals("balance")) {
                        // A balance payment asks for confirmation first. The request is only sent
                        // from onSubmitClick, and it reads the key at that moment.
                        ConfrimDialog dialog = new ConfrimDialog(mContext, getIntent().getStringExtra("money"));

                        dialog.setmDialogItemClick(new ConfrimDialog.dialogItemClick() {
                            @Override
                            public void onSubmitClick() {
                                mPayPresenter.appMoneyPayTrade(SpUtils.getToken(getApplication()), "" + getIntent().getStringExtra("money"), type);
                            }
                        });
                        dialog.show();
                    } else {
                        if (type.equals("alipay")) {
                            // The Alipay trade is only requested when the app is installed;
                            // otherwise the user gets a short toast.
                            if (AppUtils.isAliPayInstalled(getApplication())) {
                                mPayPresenter.appMoneyPayTrade(SpUtils.getToken(getApplication()), "" + getIntent().getStringExtra("money"), type);
                            } else {
                                ToastUtils.showShort(getApplication(), "请先安装支付宝");
                            }
                        } else if (type.equals("wx")) {
                            // The WeChat request is likewise gated on the app being installed,
                            // checked through the application's WeChat API instance.
                            if (KHBApplication.getApp().mWxapi.isWXAppInstalled()) {
                                mPayPresenter.appMoneyPayPing(SpUtils.getToken(getApplication()), "" + getIntent().getStringExtra("money"), type);
                            } else {
                                ToastUtils.showShort(getApplication(), "请先安装微信");
                            }
                        } else {
                            // Every remaining key goes through the Ping++ charge request. This
                            // includes QR keys, which onWeChatPayPingSuccess tells apart by the
                            // "qr" substring.
                            mPayPresenter.appMoneyPayPing(SpUtils.getToken(getApplication()), "" + getIntent().getStringExtra("money"), type);
                        }
                    }
                }
            }
        });
        headerView.setHeader(getString(R.string.syt));
        // Each fixed-row handler marks only its own indicator as selected and takes the key from
        // its label's tag. It sets def to 2 on every list item, the value the pay fallback treats
        // as not default, and refreshes the list. The childCount check means the list has been
        // shown, which also means the adapter exists.
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected6.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                type = tv2.getTag().toString();
                btyPay.setText(tv2.getText() + "￥" + getIntent().getStringExtra("money"));
                if (recyclerView.getChildCount() > 0) {
                    for (int i = 0; i < payMethodItemAdapter.getData().size(); i++) {
                        payMethodItemAdapter.getData().get(i).setDef(2);
                    }
                    payMethodItemAdapter.notifyDataSetChanged();
                }
            }
        });
        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected6.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                type = tv1.getTag().toString();
                btyPay.setText(tv1.getText() + "￥" + getIntent().getStringExtra("money"));
                if (recyclerView.getChildCount() > 0) {
                    for (int i = 0; i < payMethodItemAdapter.getData().size(); i++) {
                        payMethodItemAdapter.getData().get(i).setDef(2);
                    }
                    payMethodItemAdapter.notifyDataSetChanged();
                }
            }
        });
        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected6.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                type = tv3.getTag().toString();
                btyPay.setText(tv3.getText() + "￥" + getIntent().getStringExtra("money"));
                if (recyclerView.getChildCount() > 0) {
                    for (int i = 0; i < payMethodItemAdapter.getData().size(); i++) {
                        payMethodItemAdapter.getData().get(i).setDef(2);
                    }
                    payMethodItemAdapter.notifyDataSetChanged();
                }
            }
        });
        rl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected6.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                type = tv4.getTag().toString();
                btyPay.setText(tv4.getText() + "￥" + getIntent().getStringExtra("money"));
                if (recyclerView.getChildCount() > 0) {
                    for (int i = 0; i < payMethodItemAdapter.getData().size(); i++) {
                        payMethodItemAdapter.getData().get(i).setDef(2);
                    }
                    payMethodItemAdapter.notifyDataSetChanged();
                }
            }
        });
        rl6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected6.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                type = tv6.getTag().toString();
                btyPay.setText(tv6.getText() + "￥" + getIntent().getStringExtra("money"));
                if (recyclerView.getChildCount() > 0) {
                    for (int i = 0; i < payMethodItemAdapter.getData().size(); i++) {
                        payMethodItemAdapter.getData().get(i).setDef(2);
                    }
                    payMethodItemAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onWeChatPayPingSuccess(PayPingBean bean) {
        // QR keys store the order number in CommonData.out_trade_no and open the QR page. A key
        // also containing "wx" uses the wx_pub_qr credential, and any other uses alipay_qr.
        if (type.contains("qr")) {
            CommonData.out_trade_no = bean.getData().getOrderNum();
            if (type.contains("wx")) {
                startActivity(new Intent(getApplication(), ActivityErWeiMa.class).putExtra("url", bean.getData().getCredential().getWx_pub_qr()).putExtra("money", getIntent().getStringExtra("money")).putExtra("ismoney", true));

            } else {
                startActivity(new Intent(getApplication(), ActivityErWeiMa.class).putExtra("url", bean.getData().getCredential().getAlipay_qr()).putExtra("money", getIntent().getStringExtra("money")).putExtra("ismoney", true));
            }
        } else {
            // Other keys pass the whole data object as JSON to Pingpp.createPayment. The outcome
            // comes back in onActivityResult under Pingpp.REQUEST_CODE_PAYMENT.
            Gson gson = new Gson();
            CommonData.out_trade_no = bean.getData().getOrderNum();
            Log.v("OrderOverviewP000t", "" + gson.toJson(bean.getData()));
            Pingpp.createPayment(this, gson.toJson(bean.getData()));
        }
    }

    /**
     * Errors are only logged: nothing is shown, and ordernum is not cleared, so a running poll
     * goes on.
     */
    @Override
    public void onError(String error) {
        Log.v("paymoneyping", "进入1");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //支付页面返回处理
        super.onActivityResult(requestCode, resultCode, intent);
        Log.v("OrderOverviewP000t", "" + resultCode);
        // The JD result extra is checked before the request code. A result containing
        // JDP_PAY_SUCCESS opens the verify screen with ischongzhi 6, and the return skips the
        // Ping++ handling.
        if (intent != null && intent.getStringExtra("jdpay_Result") != null) {
            Log.v("OrderOverviewP000t", intent.getStringExtra("jdpay_Result"));
            if (intent.getStringExtra("jdpay_Result").contains("JDP_PAY_SUCCESS")) {
                startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 6));
                return;
            }
        }
        // For a Ping++ result, only a pay_result containing "success" opens the verify screen with
        // ischongzhi 0. Any other result and its error_msg are only logged.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT && intent != null) {
            Log.v(getClass().getSimpleName(), "2");
            String result = intent.getExtras().getString("pay_result");
            Log.v("OrderOverviewP000t", result + "**********");
            if (result.contains("success")) {
                startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 0));
            }
            String errorMsg = intent.getExtras().getString("error_msg");
            intent.getExtras().getString("extra_msg");
            Log.v(getClass().getSimpleName(), "" + errorMsg);
            Log.v("OrderOverviewP000t", result + "**********" + errorMsg);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from a payment screen. Each reply rebuilds the
        // adapter, so a click made in the list before that is not kept.
        mPayPresenter.getPayPingType(SpUtils.getToken(mContext),"2");
    }

    @Override
    public void onWeChatPayPingTypeSuccess(PayMethodBean bean) {
        Log.v("paymodel88", "进入7");
        Log.v("paymodel88", "进入7*");
        // A new adapter is built per reply, with this activity as its click listener. The def
        // flags in the reply's data are what the pay fallback searches.
        payMethodItemAdapter = new PayMethodItemAdapter(R.layout.item_pay_method, this);
        payMethodItemAdapter.setNewData(bean.getData());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(payMethodItemAdapter);

        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                recyclerView.getChildAt(0).performClick();
            }
        };
    }

    @Override
    public void onWeChatPayTrade(PayTradeBean bean) {
        if (type.equals("yhk")) {
            CommonData.out_trade_no = bean.getData().getOrderNum();
            startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 8));
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + bean.getData().getResult().getPrePayTn()));
            mContext.startActivity(intent);
            ordernum = bean.getData().getResult().getOrderNum();
            mPayPresenter.payMoneyyeeVerify(SpUtils.getToken(mContext), bean.getData().getResult().getOrderNum());
            handler.sendEmptyMessageDelayed(10, 1000);
        }
    }

    /**
     * The polling loop: each message 10 checks the order again and queues the next one a second
     * later, as long as ordernum is non-empty. The handler belongs to the thread that creates the
     * activity, so it runs on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!ordernum.equals("")) {
                mPayPresenter.payMoneyyeeVerify(SpUtils.getToken(mContext), ordernum);
                handler.sendEmptyMessageDelayed(10, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the queued message 10 ends the loop, so no verification request is sent after
        // the activity is gone.
        if (handler.hasMessages(10)) {
            handler.removeMessages(10);
        }
    }

    @Override
    public void onPayBackSuccess(PayBackInfoBean bean) {
        // Emptying ordernum makes the next queued message do nothing and stop rescheduling. The
        // verify screen gets the amount the server reported.
        ordernum = "";
        mContext.startActivity(new Intent(getApplication(), VerifyYeeActivity.class).putExtra("type", bean.getData().getMoney() + ""));
    }

    @Override
    public void onitemclick(PayMethodBean.DataBean item) {
        // Item names are kept as keys, except "jdbank". A "jdbank" item becomes "yhk_bd" when its
        // remark contains "银行卡" and "yhk" when it does not. The fixed-row indicators are not reset
        // here.
        type = item.getName();
        if (type.equals("jdbank")) {
            if (item.getRemark().contains("银行卡")) {
                type = "yhk_bd";
                btyPay.setText(item.getRemark() + "￥" + getIntent().getStringExtra("money"));
                selectitem = item;
            } else {
                selectitem = item;
                btyPay.setText(item.getRemark() + "￥" + getIntent().getStringExtra("money"));
                type = "yhk";
            }
        } else {
            selectitem = item;
            btyPay.setText(selectitem.getRemark() + "￥" + getIntent().getStringExtra("money"));
        }
    }

    @Override
    public void mindBindCard(BindCardBean bean) {
        // Binding has two phases. The first callback requests the SMS code with ordertoken and the
        // item's bindId, then sets step to 2. Every later callback opens the third binding screen
        // with the phone number from the result, since step is not set back to 1.
        if (step == 1) {
            mPayPresenter.bindpaysendsms(SpUtils.getToken(mContext), ordertoken, selectitem.getBindId());
            step = 2;
        } else {
            startActivity(new Intent(getApplication(), ActivityBindStep3.class).putExtra("ordertoken", ordertoken).putExtra("ordernum", ordernumcard).putExtra("phone", bean.getData().getResult().getPhone()).putExtra("bindid", selectitem.getBindId()));
        }
    }

    @Override
    public void onWeChatPaySuccess(PayJdBean bean) {
        // The order number is stored in CommonData.out_trade_no.
        CommonData.out_trade_no = bean.getData().getOrderNum();

        // Sign the order with an MD5 over merchant, order id and key
        JDPayAuthor jdPayAuthor = new JDPayAuthor();
        String orderid = bean.getData().getOrderid();
        String merchant = bean.getData().getMerchant();
        // The signature is the lowercase MD5 hex of "merchant=M&orderId=O&key=" followed by the
        // fixed key. For example, merchant "m1" and order "o9" hash
        // "merchant=m1&orderId=o9&key=...". The last argument is passed as an empty string.
        jdPayAuthor.author(this, orderid, merchant, bean.getData().getAppid(), MD5Utils.stringToMD5("merchant=" + merchant + "&orderId=" + orderid + "&key=YOUR_JDPAY_SIGN_KEY").toLowerCase(), "");
    }
}
