/*
 * Lets the user pick a payment method for an amount passed in the launching intent, then starts
 * the payment flow that matches it. Each time the screen starts, the presenter loads the methods,
 * and onWeChatPayPingTypeSuccess fills the list and clicks its first row after a delay. The fixed
 * rows rl1 to rl6 and the list rows all write the shared type string, and list rows also set
 * selectitem. The pay button then dispatches on type to a presenter call. Presenter callbacks hand
 * off to a payment SDK, a QR screen, a bind-card screen or a verification screen. For yee
 * aggregated orders, a handler polls payyeeVerify every second until onPayBackSuccess clears
 * ordernum.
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
import com.ralnoren.khbnew.ui.home_all.activity.WXPayActivity;
import com.ralnoren.khbnew.ui.home_all.bean.BindCardBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayBean;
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
import com.ralnoren.khbnew.view.pay.WeChatPayView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.ralnoren.khbnew.widget.Dialog.ConfrimDialog;
import com.pingplusplus.android.Pingpp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.qcloud.tim.uikit.utils.MD5Utils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

// 支付方式
public class ActivityPayMethod extends AppCompatActivity implements WeChatPayPingView, WeChatPayJDView,
        WeChatPayTradeView,
        WeChatPayPingTypeView, WeChatPayView, PayMethodItemAdapter.onitemclick, MindBindCardView, NewPayBackView {
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.rl_4)
    RelativeLayout rl4;
    @BindView(R.id.rl_6)
    RelativeLayout rl6;
    @BindView(R.id.rl_8)
    RelativeLayout rl8;
    @BindView(R.id.img_select6)
    ImageView imgSelected6;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img6)
    ImageView img6;
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.img_select1)
    ImageView imgSelected1;
    @BindView(R.id.img_select2)
    ImageView imgSelected2;
    @BindView(R.id.img_select3)
    ImageView imgSelected3;
    @BindView(R.id.img_select4)
    ImageView imgSelected4;

    @BindView(R.id.btn_pay)
    Button btyPay;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.recycle_list)
    RecyclerView recyclerView;

    /**
     * Created only in onWeChatPayPingTypeSuccess, so it stays null until the method list loads.
     * Code that touches it first checks it for null, or checks that the RecyclerView already has
     * children.
     */
    private PayMethodItemAdapter payMethodItemAdapter;

    /**
     * The list row chosen last, either by onitemclick or by the default fallback in the pay
     * button. Its getBindId feeds JDcontractpay and bindpaysendsms, so the "yhk" path and the
     * first bind-card step need it to be non-null.
     */
    private PayMethodBean.DataBean selectitem;

    /**
     * Read from the intent; a non-null adminid switches the Ping++ request from appPayPing to
     * appOtherPayPing and is also sent with the other orders.
     */
    private String adminid;
    private String companyid;
    /**
     * Key of the selected method; empty means nothing has been picked yet. It holds a server name
     * from the list, the tag of a fixed row, or "yhk"/"yhk_bd", which replace a "jdbank" row's
     * name. Several callbacks branch on it, so it must still hold the method that was paid with
     * when results come back.
     */
    private String type = "";
    /**
     * Order number of the yee aggregated order being polled; the polling handler keeps going only
     * while this is non-empty.
     */
    private String ordernum = "";
    private String ordernumcard = "";

    /**
     * Sent with the bind id in bindpaysendsms and passed, together with ordernumcard, to both
     * bind-card screens.
     */
    private String ordertoken = "";
    /**
     * Counts mindBindCard callbacks: at 1 the next callback requests the SMS and moves to 2; any
     * later callback opens ActivityBindStep3.
     */
    private int step = 1;


    protected Context mContext;
    private PayPresenter mPayPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        mContext = this;
        // Only adminid and companyid are cached; "money", "id", "pos" and "distinct" are read from
        // the intent again at each use.
        adminid = getIntent().getStringExtra("adminid");
        companyid = getIntent().getStringExtra("companyid");
        tvMoney.setText(getIntent().getStringExtra("money"));
        btyPay.setText("支付" + getIntent().getStringExtra("money"));
        // The activity is passed as both context and view, so the results of every view interface
        // this class implements come back to the methods below.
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
            public void onClick(View view) {
                // Nothing is chosen and the methods have not loaded yet: nothing to pay with.
                if (type.equals("") && payMethodItemAdapter == null) {
                    return;
                }
                // With no pick yet, fall back to every list row the server marked with def == 1;
                // the loop does not break, so the last such row wins. Example: rows [wx def 2,
                // jdbank whose remark contains "银行卡", def 1] give type "yhk_bd" and selectitem set
                // to that jdbank row.
                if (type.equals("")) {
                    for (int i = 0; i < payMethodItemAdapter.getData().size(); i++) {
                        if (payMethodItemAdapter.getItem(i).getDef() == 1) {
                            selectitem = payMethodItemAdapter.getItem(i);
                            type = selectitem.getName();

                            if (type.equals("jdbank")) {
                                if (selectitem.getRemark().contains("银行卡")) {
                                    type = "yhk_bd";
                                    // A bank-card row skips the label update and the "yhk"
                                    // assignment below, so type stays "yhk_bd".
                                    continue;
                                }
                                type = "yhk";
                            }
                            btyPay.setText(selectitem.getRemark() + "￥" + getIntent().getStringExtra("money"));
                        }
                    }
                }

                // Order matters: "yhk" is an exact match, "yhk_bd" a substring match, then
                // "balance"; any other type reaches the generic branch.
                if (type.equals("yhk")) {

                    // Contract pay on a bound card; the result arrives in onWeChatPayTrade, which
                    // checks for "yhk" again to route it.
                    mPayPresenter.JDcontractpay(SpUtils.getToken(ActivityPayMethod.this.getApplication()), getIntent().getStringExtra("id"),
                            getIntent().getStringExtra("pos"), getIntent().getStringExtra("distinct"), adminid, companyid,
                            selectitem.getBindId());
                } else if (type.contains("yhk_bd")) {
                    // A bank card that still needs binding goes through the bind-card screens with
                    // the amount and order data, rather than paying here.
                    startActivity(new Intent(getApplication(), ActivityBindStep1.class).putExtra("istopay", true).putExtra("amount", getIntent().getStringExtra("money"))
                            .putExtra("ordertoken", ordertoken).putExtra("ordernum", ordernumcard).putExtra("isplan", 0));

                } else if (type.equals("balance")) {
                    // Balance pays only after the user confirms in the dialog; the confirm button
                    // sends the same Ping++ request as the generic path, with adminid choosing the
                    // variant.
                    ConfrimDialog dialog = new ConfrimDialog(mContext, getIntent().getStringExtra("money"));
                    dialog.setmDialogItemClick(new ConfrimDialog.dialogItemClick() {
                        @Override
                        public void onSubmitClick() {
                            if (adminid != null) {
                                mPayPresenter.appOtherPayPing(SpUtils.getToken(ActivityPayMethod.this.getApplication()), getIntent().getStringExtra("id"),
                                        getIntent().getStringExtra("pos"), getIntent().getStringExtra("distinct"), type, adminid, companyid);
                            } else {
                                mPayPresenter.appPayPing(SpUtils.getToken(ActivityPayMethod.this.getApplication()), getIntent().getStringExtra("id"),
                                        getIntent().getStringExtra("pos"), getIntent().getStringExtra("distinct"), type);
                            }
                        }
                    });
                    dialog.show();

                } else {
                    Log.v("activitypay999", type);
                    // JD Pay has its own order call, answered by onWeChatPaySuccess(PayJdBean);
                    // the return keeps it out of the generic request below.
                    if (type.equals("jdpay")) {
                        mPayPresenter.appPayJd(SpUtils.getToken(ActivityPayMethod.this.getApplication()), getIntent().getStringExtra("id"),
                                getIntent().getStringExtra("pos"), getIntent().getStringExtra("distinct"), "jdpay");
                        return;
                    } else if (type.equals("alipay")) {
                        // This type goes through a yee aggregated order, whose result arrives in
                        // onWeChatPayTrade. It returns whether or not the app is installed.
                        if (!AppUtils.isAliPayInstalled(ActivityPayMethod.this.getApplication())) {
                            ToastUtils.showShort(ActivityPayMethod.this.getApplication(), "请先安装支付宝");
                        } else {
                            mPayPresenter.appyeeAggorderPay(SpUtils.getToken(ActivityPayMethod.this.getApplication()), getIntent().getStringExtra("id"),
                                    getIntent().getStringExtra("pos"), getIntent().getStringExtra("distinct"), adminid, companyid);
                        }
                        return;
                    } else if (type.equals("wx")) {

                        // WeChat only checks that the app is installed, then falls through to the
                        // generic request.
                        if (!KHBApplication.getApp().mWxapi.isWXAppInstalled()) {
                            ToastUtils.showShort(ActivityPayMethod.this.getApplication(), "请先安装微信");
                            return;
                        }
                    }
                    // A stored flag picks the route. Ping++ answers in onWeChatPayPingSuccess;
                    // appPay answers in onWeChatPaySuccess(PayBean), which builds a WeChat PayReq.
                    if (SpUtils.getAndroidPay(ActivityPayMethod.this)) {
                        if (adminid != null) {
                            mPayPresenter.appOtherPayPing(SpUtils.getToken(ActivityPayMethod.this.getApplication()), getIntent().getStringExtra("id"),
                                    getIntent().getStringExtra("pos"), getIntent().getStringExtra("distinct"), type, adminid, companyid);
                        } else {
                            mPayPresenter.appPayPing(SpUtils.getToken(ActivityPayMethod.this.getApplication()), getIntent().getStringExtra("id"),
                                    getIntent().getStringExtra("pos"), getIntent().getStringExtra("distinct"), type);
                        }
                    } else {
                        mPayPresenter.appPay(SpUtils.getToken(mContext), getIntent().getStringExtra("id"),
                                getIntent().getStringExtra("pos"), getIntent().getStringExtra("distinct"), getIntent().getStringExtra("tvnum"), "", getIntent().getStringExtra("orderType"), adminid, companyid);
                    }


                }
            }
        });

        headerView.setHeader(getString(R.string.syt));
        // Each fixed row marks its own icon selected and the others unselected, and takes type
        // from its TextView's tag. It also sets def to 2 on every list row so the list shows no
        // default. The child-count check also guards the adapter, because rows exist only after it
        // is set.
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                type = tv2.getTag().toString();
                // The label is the row text followed by the money, with no "￥", unlike the
                // default-fallback label.
                btyPay.setText(tv2.getText().toString() + getIntent().getStringExtra("money"));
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
            public void onClick(View view) {
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                type = tv1.getTag().toString();
                btyPay.setText(tv1.getText().toString() + getIntent().getStringExtra("money"));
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
            public void onClick(View view) {
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                type = tv3.getTag().toString();
                btyPay.setText(tv3.getText().toString() + getIntent().getStringExtra("money"));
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
            public void onClick(View view) {
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                type = tv4.getTag().toString();
                btyPay.setText(tv4.getText().toString() + getIntent().getStringExtra("money"));
                if (recyclerView.getChildCount() > 0) {
                    for (int i = 0; i < payMethodItemAdapter.getData().size(); i++) {
                        payMethodItemAdapter.getData().get(i).setDef(2);
                    }
                    payMethodItemAdapter.notifyDataSetChanged();
                }
            }
        });

        // Same as the other fixed rows, but it also marks imgSelected6 selected.
        rl6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected6.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                type = tv6.getTag().toString();
                btyPay.setText(tv6.getText() + getIntent().getStringExtra("money"));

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
    protected void onStart() {
        super.onStart();
        // Reloads the methods each time the screen becomes visible, so coming back from another
        // screen builds a new adapter and schedules the first-row click again, while type keeps
        // its value.
        mPayPresenter.getPayPingType(SpUtils.getToken(mContext), "1");
    }

    @Override
    public void onWeChatPayPingSuccess(PayPingBean bean) {
        // A type containing "qr" opens ActivityErWeiMa. A type that also contains "wx" uses the
        // wx_pub_qr credential; any other QR type uses alipay_qr.
        if (type.contains("qr")) {
            CommonData.out_trade_no = bean.getData().getOrderNum();
            if (type.contains("wx")) {
                startActivity(new Intent(ActivityPayMethod.this.getApplication(), ActivityErWeiMa.class)
                        .putExtra("url", bean.getData().getCredential().getWx_pub_qr())
                        .putExtra("money", getIntent().getStringExtra("money")));
            } else {
                startActivity(new Intent(ActivityPayMethod.this.getApplication(), ActivityErWeiMa.class)
                        .putExtra("url", bean.getData().getCredential().getAlipay_qr())
                        .putExtra("money", getIntent().getStringExtra("money")));
            }
        } else {
            // Balance needs no SDK step and goes straight to VerifyPingActivity with ischongzhi 1.
            if (type.equals("balance")) {
                startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 1));
                return;
            }
            Gson gson = new Gson();
            // The order number goes into CommonData before the whole data object is handed to
            // Ping++ as JSON. Its result comes back to onActivityResult under
            // Pingpp.REQUEST_CODE_PAYMENT.
            CommonData.out_trade_no = bean.getData().getOrderNum();
            Pingpp.createPayment(this, gson.toJson(bean.getData()));
        }
    }

    @Override
    public void onError(String error) {
        // Errors are shown only while balance is selected; other types get no message here.
        if (type.equals("balance")) {
            ToastUtil.toastShortMessage(error);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // The JD result is checked first, whatever the request code; success opens
       // VerifyPingActivity with ischongzhi 5 and skips the Ping++ handling.
       if(data!=null&&data.getStringExtra("jdpay_Result")!=null){
            Log.v("OrderOverviewP000t", data.getStringExtra("jdpay_Result"));
           if (data.getStringExtra("jdpay_Result").contains("JDP_PAY_SUCCESS")) {
               startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 5));
               return;
           }

        }

        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT && data != null) {
            Log.v(getClass().getSimpleName(), "2");
            // Ping++ reports through the "pay_result" extra; a value containing "success" opens
            // VerifyPingActivity with ischongzhi 1, and the error message is only logged.
            String result = data.getExtras().getString("pay_result");
            Log.v("OrderOverviewP000t", result + "**********");
            if (result.contains("success")) {
                startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 1));
            }
            String errorMsg = data.getExtras().getString("error_msg");
            data.getExtras().getString("extra_msg");
            Log.v(getClass().getSimpleName(), "" + errorMsg);
            Log.v("OrderOverviewP000t", result + "**********" + errorMsg);
        }

    }

    @Override
    public void onWeChatPayPingTypeSuccess(PayMethodBean bean) {
        Log.v("paymodel88", "进入7");
        Log.v("paymodel88", "进入7*");
        // A new adapter is built on every load, with this activity as its item-click listener, so
        // row taps reach onitemclick.
        payMethodItemAdapter = new PayMethodItemAdapter(R.layout.item_pay_method, this);
        payMethodItemAdapter.setNewData(bean.getData());

        // 列表加载后默认点击第一项
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                View first = recyclerView.getChildAt(0);
                if (first != null) {
                    first.performClick();
                }
            }
        }.sendEmptyMessageDelayed(10, 500);


        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(payMethodItemAdapter);

    }

    @Override
    public void onWeChatPaySuccess(PayBean bean) {
        Log.i(getClass().getSimpleName(), "onWeChatPaySuccess----");
        PayBean.DataBean data = bean.getData();

        // Fills a WeChat PayReq from the server's prepay fields and sends it through the app-wide
        // API. A response without data opens WXPayActivity instead.
        if (data != null) {
            CommonData.out_trade_no = data.getOrderNum();
            PayReq req = new PayReq();
            req.appId = data.getAppid();
            req.partnerId = data.getPartnerid();
            req.prepayId = data.getPrepayid();
            req.packageValue = data.getPackageX();
            req.nonceStr = data.getNoncestr();
            req.timeStamp = data.getTimestamp();
            req.sign = data.getSign();
            req.extData = "pay";
            KHBApplication.mWxapi.sendReq(req);
        } else {
            startActivity(new Intent(mContext, WXPayActivity.class));
        }

    }

    @Override
    public void onitemclick(PayMethodBean.DataBean mselectitem) {
        // A row's name becomes type, except "jdbank": a remark containing "银行卡" maps it to
        // "yhk_bd" (bind-card flow), and any other remark maps it to "yhk" (contract pay). Every
        // branch keeps the row and labels the button with remark plus money.
        type = mselectitem.getName();
        if (type.equals("jdbank")) {
            if (mselectitem.getRemark().contains("银行卡")) {
                type = "yhk_bd";
                btyPay.setText(mselectitem.getRemark() + getIntent().getStringExtra("money"));
                selectitem = mselectitem;
            } else {
                selectitem = mselectitem;
                btyPay.setText(selectitem.getRemark() + getIntent().getStringExtra("money"));
                type = "yhk";
            }

        } else {
            selectitem = mselectitem;
            btyPay.setText(selectitem.getRemark() + getIntent().getStringExtra("money"));
        }
    }

    @Override
    public void onWeChatPayTrade(PayTradeBean bean) {

        // "yhk" ends at VerifyPingActivity with ischongzhi 9. Any other type is treated as a yee
        // order: its prePayTn goes into the URI opened by ACTION_VIEW, and the order number is
        // kept for polling.
        if (type.equals("yhk")) {
            CommonData.out_trade_no = bean.getData().getOrderNum();
            startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 9));
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + bean.getData().getResult().getPrePayTn());
            intent.setData(uri);
            mContext.startActivity(intent);
            ordernum = bean.getData().getResult().getOrderNum();
            // Verifies once at once, then hands over to the polling handler, which first fires
            // after 1000 ms with message 10.
            mPayPresenter.payyeeVerify(SpUtils.getToken(mContext), bean.getData().getResult().getOrderNum());
            handler.sendEmptyMessageDelayed(10, 1000);
        }
    }


    @Override
    public void mindBindCard(BindCardBean bean) {
        // The first callback asks the server to send the SMS for the chosen bind id. The callback
        // that follows carries the phone number and opens ActivityBindStep3 with the order data.
        if (step == 1) {
            mPayPresenter.bindpaysendsms(SpUtils.getToken(mContext), ordertoken, selectitem.getBindId());
            step++;
        } else {
            startActivity(new Intent(getApplication(), ActivityBindStep3.class).putExtra("ordertoken", ordertoken)
                    .putExtra("ordernum", ordernumcard).putExtra("isplan", 1)
                    .putExtra("phone", bean.getData().getResult().getPhone())
                    .putExtra("bindid", selectitem.getBindId()));

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending poll so the handler does not call the presenter once the activity is
        // gone.
        if (handler.hasMessages(10)) {
            handler.removeMessages(10);
        }
    }

    // 每秒轮询支付结果，直到订单号被清空
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick verifies the order and schedules the next tick one second later. Example:
            // verify at 0 s in onWeChatPayTrade, then at 1 s, 2 s and so on, until
            // onPayBackSuccess empties ordernum.
            if (!ordernum.equals("")) {

                mPayPresenter.payyeeVerify(SpUtils.getToken(mContext), ordernum);
                handler.sendEmptyMessageDelayed(10, 1000);
            }
        }
    };

    @Override
    public void onPayBackSuccess(PayBackInfoBean bean) {
        // Clearing ordernum stops the polling at its next tick; the amount goes to
        // VerifyYeeActivity as a string.
        ordernum = "";
        mContext.startActivity(new Intent(getApplication(), VerifyYeeActivity.class).putExtra("type", "" + bean.getData().getMoney()));
    }

    @Override
    public void onWeChatPaySuccess(PayJdBean bean) {
        // The order number goes into CommonData, and the order id and merchant from the response
        // are joined with a fixed key into "merchant=…&orderId=…&key=…".
        CommonData.out_trade_no = bean.getData().getOrderNum();
        String signOrderId = "merchant=" + bean.getData().getMerchant() + "&" + "orderId=" + bean.getData().getOrderid() + "&" + "key=YOUR_JD_SIGN_KEY";
        Log.v("onWeChatPaySuccess", MD5Utils.stringToMD5("merchant=YOUR_JD_MERCHANT_ID&orderId=202306151450552019960050582304&key=YOUR_JD_SIGN_KEY"));
        JDPayAuthor jdPayAuthor = new JDPayAuthor();
        // JDPayAuthor gets the order id, merchant, app id and the lowercase MD5 of that string as
        // its signature; onActivityResult reads the JD result from the "jdpay_Result" extra.
        jdPayAuthor.author(this,bean.getData().getOrderid(),bean.getData().getMerchant(),
                bean.getData().getAppid(),
                MD5Utils.stringToMD5(signOrderId).toLowerCase(),"");

    }
}
