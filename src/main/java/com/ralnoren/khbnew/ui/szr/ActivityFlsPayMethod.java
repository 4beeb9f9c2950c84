/*
 * A payment-method picker for one order: the caller passes the order id as "id" and the display
 * amount as "money", and the user chooses either a fixed row, whose label tag supplies a method
 * code, or an entry from a server list loaded on every onStart. Both kinds of choice write the
 * shared type field, and the pay button branches on it: it sends a presenter request, starts the
 * card-binding flow, asks for balance confirmation, or checks that the payment app is installed.
 * The presenter is built with this activity as its view, so responses come back through the view
 * callbacks below. Those callbacks hand off to a payment SDK, a deep link, a QR screen or a
 * verification screen, storing the order number in CommonData.out_trade_no first. The type field
 * must still hold the code that started a request when its response arrives, and ordernum drives a
 * one-second polling loop that runs until onPayBackSuccess empties it.
 */
package com.ralnoren.khbnew.ui.szr;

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
import com.ralnoren.khbnew.ui.yingjian.ActivityBindStep1;
import com.ralnoren.khbnew.ui.yingjian.ActivityBindStep3;
import com.ralnoren.khbnew.ui.yingjian.ActivityErWeiMa;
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

/**
 * Implements one view interface per payment channel so that a single PayPresenter can report each
 * channel's response to the matching callback here.
 */
public class ActivityFlsPayMethod extends AppCompatActivity implements WeChatPayPingView, WeChatPayJDView, WeChatPayTradeView, WeChatPayPingTypeView, WeChatPayView, PayMethodItemAdapter.onitemclick, MindBindCardView, NewPayBackView {
    @BindView(R.id.handset_txt)
    HeaderView headerView;
    @BindView(R.id.btn_next)
    Button btyPay;
    @BindView(R.id.img)
    ImageView img4;
    @BindView(R.id.image_view_album_image)
    ImageView img2;
    @BindView(R.id.image_view_image_select)
    ImageView img3;
    @BindView(R.id.image_switch)
    ImageView img1;
    @BindView(R.id.img_right)
    ImageView imgSelected6;
    @BindView(R.id.img1)
    ImageView img6;
    @BindView(R.id.right_layout)
    RelativeLayout containerLayout;
    @BindView(R.id.right_turn_layout)
    RelativeLayout turnLayout;
    @BindView(R.id.right_name)
    RelativeLayout nameLayout;
    @BindView(R.id.right_btn)
    RelativeLayout btnLayout;
    @BindView(R.id.right_icon)
    RelativeLayout iconLayout;
    @BindView(R.id.right_action)
    RelativeLayout actionLayout;
    @BindView(R.id.transition_scene_layoutid_cache)
    TextView cacheText;
    @BindView(R.id.transition_position)
    TextView positionText;
    @BindView(R.id.tv_meeting_small)
    TextView tvMoney;
    @BindView(R.id.tv)
    TextView plainText;
    @BindView(R.id.transition_transform)
    TextView transformText;
    @BindView(R.id.transition_layout_save)
    TextView saveText;

    @BindView(R.id.rb_home)
    RecyclerView recyclerView;
    @BindView(R.id.img_opt)
    ImageView imgSelected3;
    @BindView(R.id.img_photo)
    ImageView imgSelected4;
    @BindView(R.id.img_not3_b)
    ImageView imgSelected2;
    @BindView(R.id.img_not3)
    ImageView imgSelected1;
    /**
     * Method code currently chosen. It stays empty until a row is tapped or the pay button falls
     * back to the default item. Besides server names it can hold the derived codes "yhk" and
     * "yhk_bd".
     */
    private String type = "";
    private String id;
    /**
     * List entry behind the latest list choice; its bind id is sent with card payments and the SMS
     * request, so it is set whenever type becomes "yhk" or "yhk_bd".
     */
    private PayMethodBean.DataBean selectitem;
    private PayPresenter mPayPresenter;
    /**
     * Null until the first method list arrives; the pay button checks for this before reading the
     * list.
     */
    private PayMethodItemAdapter payMethodItemAdapter;
    /**
     * Order being polled. While it is non-empty each handler tick re-verifies it and schedules
     * another tick.
     */
    private String ordernum = "";
    /**
     * Forwarded, together with ordertoken, to the card-binding screens and the SMS request.
     */
    private String ordernumcard = "";
    private String ordertoken = "";
    /**
     * Two-step card binding state: 1 before the first mindBindCard response, 2 afterwards.
     */
    private int step = 1;
    protected Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingpp_payment);
        ButterKnife.bind(this);
        mContext = this;
        id = getIntent().getStringExtra("id");
        Log.v("monitemclick99", id + "");
        // The same money extra labels both the amount text and the pay button, so the caller must
        // pass it already formatted for display.
        tvMoney.setText(getIntent().getStringExtra("money"));
        btyPay.setText("支付" + getIntent().getStringExtra("money"));
        // Passes this activity as both the context and the view that receives the results.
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
        //按所选支付方式发起支付
        btyPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Nothing is chosen and the methods have not loaded yet: nothing to pay with.
                if (type.equals("") && payMethodItemAdapter == null) {
                    return;
                }
                //未选择时使用默认支付方式
                if (type.equals("")) {
                    // Every item with def == 1 is taken in turn, so if several are marked the last
                    // one wins. A "jdbank" item becomes "yhk_bd" when its remark contains 银行卡
                    // (bank card), and "yhk" otherwise. The continue skips relabelling the button
                    // only in the "yhk_bd" case.
                    for (int i = 0; i < payMethodItemAdapter.getData().size(); i++) {
                        if (payMethodItemAdapter.getItem(i).getDef() == 1) {
                            selectitem = payMethodItemAdapter.getItem(i);
                            type = selectitem.getName();
                            if (type.equals("jdbank")) {
                                if (selectitem.getRemark().contains("银行卡")) {
                                    type = "yhk_bd";
                                    continue;
                                }
                                type = "yhk";
                            }
                            btyPay.setText(selectitem.getRemark() + "￥" + getIntent().getStringExtra("money"));
                        }
                    }
                }


                // Branch order matters here. The card, balance and jdpay branches return early.
                // The alipay and wx branches only check that the app is installed and then fall
                // through to the shared request at the end, as does any other code.
                if (type.equals("yhk")) {
                    // Charges the already bound card identified by selectitem's bind id, so this
                    // branch relies on a list item having been chosen.
                    mPayPresenter.JDwelfareordercontractpay(SpUtils.getToken(getApplication()), getIntent().getStringExtra("id")
                            , selectitem.getBindId());
                    return;
                }
                if (type.contains("yhk_bd")) {
                    // Unbound card: opens the binding flow and passes the amount, order token and
                    // card order number, plus istopay true and isplan 0.
                    startActivity(new Intent(getApplication(), ActivityBindStep1.class).putExtra("istopay",
                            true).putExtra("amount", getIntent().getStringExtra("money")).putExtra("ordertoken", ordertoken)
                            .putExtra("ordernum", ordernumcard).putExtra("isplan", 0));
                    return;
                }
                if (type.equals("balance")) {
                    // Balance is charged only after the user confirms in the dialog, which shows
                    // the amount; the same request as the generic path is then sent with type
                    // "balance".
                    ConfrimDialog dialog = new ConfrimDialog(mContext, getIntent().getStringExtra("money"));
                    dialog.setmDialogItemClick(new ConfrimDialog.dialogItemClick() {
                        @Override
                        public void onSubmitClick() {
                            mPayPresenter.welfareorderPingPay(SpUtils.getToken(getApplication()), getIntent().getStringExtra("id"), type);
                        }
                    });
                    dialog.show();
                    return;
                }
                Log.v("activitypay999", type);
                if (type.equals("jdpay")) {
                    mPayPresenter.appWelfareorderPay(SpUtils.getToken(getApplication()), getIntent().getStringExtra("id"));
                    return;
                }
                //支付宝
                if (type.equals("alipay")) {
                    if (!AppUtils.isAliPayInstalled(getApplication())) {
                        ToastUtils.showShort(getApplication(), "请先安装支付宝");
                        return;
                    }
                }
                //微信
                if (type.equals("wx")) {
                    // Reads the WeChat API object held by the application, which is also used
                    // later to send the PayReq.
                    if (!KHBApplication.getApp().mWxapi.isWXAppInstalled()) {
                        ToastUtils.showShort(getApplication(), "请先安装微信");
                        return;
                    }
                }
                // A stored preference picks the request. If it is true, welfareorderPingPay is
                // sent with the chosen type. If it is false, appWelfareorderPay receives only the
                // token and order id, so type is ignored.
                if (SpUtils.getAndroidPay(ActivityFlsPayMethod.this)) {
                    mPayPresenter.welfareorderPingPay(SpUtils.getToken(getApplication()), getIntent().getStringExtra("id"), type);
                } else {
                    mPayPresenter.appWelfareorderPay(SpUtils.getToken(mContext), getIntent().getStringExtra("id"));
                }

            }
        });
        headerView.setHeader(getString(R.string.target_text));

        // Each fixed row works the same way. It marks its own check image, copies its method code
        // from its label's tag into type, and relabels the pay button. It then sets def to 2 on
        // every list item and redraws the list, so no list entry remains marked as the default.
        btnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                type = positionText.getTag().toString();
                btyPay.setText(positionText.getText().toString() + getIntent().getStringExtra("money"));
                // Rows exist only after an adapter is attached, so a positive child count
                // guarantees that payMethodItemAdapter is non-null inside the loop.
                if (recyclerView.getChildCount() > 0) {
                    for (int i = 0; i < payMethodItemAdapter.getData().size(); i++) {
                        payMethodItemAdapter.getData().get(i).setDef(2);
                    }
                    payMethodItemAdapter.notifyDataSetChanged();
                }
            }
        });
        actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                type = saveText.getTag().toString();
                btyPay.setText(saveText.getText().toString() + getIntent().getStringExtra("money"));
                if (recyclerView.getChildCount() > 0) {
                    for (int i = 0; i < payMethodItemAdapter.getData().size(); i++) {
                        payMethodItemAdapter.getData().get(i).setDef(2);
                    }
                    payMethodItemAdapter.notifyDataSetChanged();
                }
            }
        });
        iconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                type = cacheText.getTag().toString();
                btyPay.setText(cacheText.getText().toString() + getIntent().getStringExtra("money"));
                if (recyclerView.getChildCount() > 0) {
                    for (int i = 0; i < payMethodItemAdapter.getData().size(); i++) {
                        payMethodItemAdapter.getData().get(i).setDef(2);
                    }
                    payMethodItemAdapter.notifyDataSetChanged();
                }
            }
        });
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                type = transformText.getTag().toString();
                btyPay.setText(transformText.getText().toString() + getIntent().getStringExtra("money"));
                if (recyclerView.getChildCount() > 0) {
                    for (int i = 0; i < payMethodItemAdapter.getData().size(); i++) {
                        payMethodItemAdapter.getData().get(i).setDef(2);
                    }
                    payMethodItemAdapter.notifyDataSetChanged();
                }
            }
        });
        // Unlike the other fixed rows, this one also lights imgSelected6.
        nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected6.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                type = plainText.getTag().toString();
                btyPay.setText(plainText.getText() + getIntent().getStringExtra("money"));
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
        // Runs on every start, including a return from a payment or binding screen. The list is
        // requested again, and a fresh adapter replaces the old one when the response arrives. The
        // type chosen earlier survives.
        mPayPresenter.getPayPingType(SpUtils.getToken(mContext), "1");
    }

    @Override
    public void onWeChatPayPingSuccess(PayPingBean mPayPingBean) {
        // A type containing "qr" shows a scannable code instead of opening an app. If the type
        // also contains "wx" the WeChat credential URL is used; otherwise the Alipay one is.
        if (type.contains("qr")) {
            CommonData.out_trade_no = mPayPingBean.getData().getOrderNum();
            if (type.contains("wx")) {
                startActivity(new Intent(getApplication(), ActivityErWeiMa.class).putExtra("url",
                        mPayPingBean.getData().getCredential().getWx_pub_qr()).putExtra("money",
                        getIntent().getStringExtra("money")));
            } else {
                startActivity(new Intent(getApplication(), ActivityErWeiMa.class).putExtra("url",
                        mPayPingBean.getData().getCredential().getAlipay_qr()).putExtra("money",
                        getIntent().getStringExtra("money")));
            }
            return;
        }
        // For balance, the response needs no external app and opens VerifyPingActivity with
        // ischongzhi 1.
        if (type.equals("balance")) {
            startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 1));
            return;
        }
        // Any other type passes the whole data object, serialised to JSON, to
        // Pingpp.createPayment. Ping++ reports the outcome back through onActivityResult with
        // Pingpp.REQUEST_CODE_PAYMENT.
        Gson gson = new Gson();
        // Like every payment branch in this activity, it records the order number in the shared
        // CommonData before leaving the screen.
        CommonData.out_trade_no = mPayPingBean.getData().getOrderNum();
        String str = gson.toJson(mPayPingBean.getData());
        Pingpp.createPayment(this,str);
    }

    @Override
    public void onError(String message) {
        // Only balance payments show errors to the user; for any other type the message is dropped
        // without feedback.
        if (type.equals("balance")) {
            ToastUtil.toastShortMessage(message);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // JD Pay results arrive as a jdpay_Result extra and are checked first, whatever the
        // request code. A result containing JDP_PAY_SUCCESS opens VerifyPingActivity with
        // ischongzhi 14.
        if (data != null && data.getStringExtra("jdpay_Result") != null) {
            Log.v("OrderOverviewP000t", data.getStringExtra("jdpay_Result"));
            if (data.getStringExtra("jdpay_Result").contains("JDP_PAY_SUCCESS")) {
                startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 14));
                return;
            }
        }
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT && data != null) {
            Log.v(this.getClass().getSimpleName(), "2");
            String result = data.getExtras().getString("pay_result");

            Log.v("OrderOverviewP000t", result + "**********");
            if (result.contains("success")) {
                startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 15));
            }
            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            data.getExtras().getString("extra_msg");
            Log.v(this.getClass().getSimpleName(), "" + errorMsg);
            Log.v("OrderOverviewP000t", result + "**********" + errorMsg);
        }
    }


    @Override
    public void onWeChatPayPingTypeSuccess(PayMethodBean mPayMethodBean) {
        Log.v("paymodel88", "进入7");
        Log.v("paymodel88", "进入7" + "*");
        // Passes this activity as the item click listener, so taps on list rows arrive in
        // onitemclick.
        payMethodItemAdapter = new PayMethodItemAdapter(R.layout.item_organization_0, this);
        payMethodItemAdapter.setNewData(mPayMethodBean.getData());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(payMethodItemAdapter);
    }

    @Override
    public void onWeChatPaySuccess(PayBean mPayBean) {
        Log.i(this.getClass().getSimpleName(), "onWeChatPaySuccess----");

        // With data, the server's signed prepay fields are copied unchanged into a WeChat PayReq.
        // Without data, WXPayActivity opens instead.
        PayBean.DataBean data = mPayBean.getData();
        if (data != null) {

            //跳转到微信支付
            CommonData.out_trade_no = data.getOrderNum();
            PayReq payRequest = new PayReq();
            payRequest.appId = data.getAppid();
            payRequest.partnerId = data.getPartnerid();
            payRequest.prepayId = data.getPrepayid();
            payRequest.packageValue = data.getPackageX();
            payRequest.nonceStr = data.getNoncestr();
            payRequest.timeStamp = data.getTimestamp();
            payRequest.sign = data.getSign();
            // extData "pay" travels with the request.
            payRequest.extData = "pay";
            KHBApplication.mWxapi.sendReq(payRequest);
        } else {
            startActivity(new Intent(mContext, WXPayActivity.class));
        }
    }

    @Override
    public void onitemclick(PayMethodBean.DataBean item) {
        type = item.getName();
        if (type.equals("jdbank")) {
            if (item.getRemark().contains("银行卡")) {
                type = "yhk_bd";
                btyPay.setText(item.getRemark() + getIntent().getStringExtra("money"));
                selectitem = item;
                return;
            }
            selectitem = item;
            btyPay.setText(item.getRemark() + getIntent().getStringExtra("money"));
            type = "yhk";
        } else {
            selectitem = item;
            btyPay.setText(selectitem.getRemark() + getIntent().getStringExtra("money"));
        }
    }

    @Override
    public void onWeChatPayTrade(PayTradeBean mPayTradeBean) {

        // A "yhk" card payment skips the deep link and goes straight to VerifyPingActivity with
        // ischongzhi 11.
        if (type.equals("yhk")) {
            CommonData.out_trade_no = mPayTradeBean.getData().getOrderNum();
            startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 11));
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        String str = mPayTradeBean.getData().getResult().getPrePayTn();
        // Opens Alipay through its URL scheme, with the server's prePayTn appended as the qrcode
        // parameter.
        intent.setData(Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + str));
        mContext.startActivity(intent);
        ordernum = mPayTradeBean.getData().getResult().getOrderNum();
        // Checks once straight away and then starts polling. For example, a response at second 0
        // is checked at 0, 1, 2 and so on, until ordernum is emptied.
        mPayPresenter.payyeeVerify(SpUtils.getToken(mContext), mPayTradeBean.getData().getResult().getOrderNum());
        handler.sendEmptyMessageDelayed(10, 1000);
    }

    // 每秒轮询一次订单支付结果，直到订单号被清空
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!ordernum.equals("")) {
                mPayPresenter.payyeeVerify(SpUtils.getToken(mContext), ordernum);
                handler.sendEmptyMessageDelayed(10, 1000);
            }
        }
    };

    @Override
    public void mindBindCard(BindCardBean bindCardBean) {
        // The first response sends the SMS request with the order token and the selected card's
        // bind id, then advances step. step is not reset here, so every later response opens
        // ActivityBindStep3 with the phone number it carries.
        if (step == 1) {
            mPayPresenter.bindpaysendsms(SpUtils.getToken(mContext), ordertoken, selectitem.getBindId());
            step = 2;
            return;
        }
        startActivity(new Intent(getApplication(), ActivityBindStep3.class).putExtra("ordertoken", ordertoken)
                .putExtra("ordernum", ordernumcard).putExtra("isplan", 1).putExtra("phone", bindCardBean.getData().getResult().getPhone()).putExtra("bindid", selectitem.getBindId()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending poll tick so that no verify request runs after the screen is gone.
        if (handler.hasMessages(10)) {
            handler.removeMessages(10);
        }

    }

    @Override
    public void onPayBackSuccess(PayBackInfoBean mPayBackInfoBean) {
        // Clearing ordernum before anything else makes the next handler tick stop polling. The
        // amount paid is passed to VerifyYeeActivity under the extra name "type".
        ordernum = "";
        mContext.startActivity(new Intent(getApplication(), VerifyYeeActivity.class).putExtra("type", mPayBackInfoBean.getData().getMoney() + ""));

    }

    @Override
    public void onWeChatPaySuccess(PayJdBean mPayBeanJd) {
        CommonData.out_trade_no = mPayBeanJd.getData().getOrderNum();

        JDPayAuthor author = new JDPayAuthor();
        String orderId = mPayBeanJd.getData().getOrderid();
        String merchant = mPayBeanJd.getData().getMerchant();
        String appId = mPayBeanJd.getData().getAppid();
        // The signature is the lowercase MD5 of "merchant=…&orderId=…&key=…" with the fields in
        // exactly that order. The SDK's answer comes back to onActivityResult as a jdpay_Result
        // extra.
        String sign = MD5Utils.stringToMD5("merchant=" + merchant + "&orderId=" + orderId + "&key=" + "YOUR_JDPAY_MD5_KEY").toLowerCase();
        String sign_data = "";
        author.author(this, orderId, merchant, appId, sign, sign_data);
    }
}
