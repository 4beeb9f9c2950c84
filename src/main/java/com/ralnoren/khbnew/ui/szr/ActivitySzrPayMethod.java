/*
 * Lets the user pick a payment method and pay the amount passed in the "id" and "money" intent
 * extras. Each onStart asks PayPresenter for the available methods, and the answer fills a
 * RecyclerView. List taps and the fixed rows in the layout all write the shared type string, and
 * selectitem where relevant. The pay button branches on type to one of several presenter calls.
 * The presenter answers through the view interfaces implemented here, which launch the matching
 * payment SDK, QR screen, bind-card screen or verify screen, usually after storing the order
 * number in CommonData.out_trade_no. For the trade flow, a Handler polls the order every second
 * until onPayBackSuccess clears ordernum.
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

public class ActivitySzrPayMethod extends AppCompatActivity implements WeChatPayPingView, WeChatPayJDView, WeChatPayTradeView, WeChatPayPingTypeView, WeChatPayView, PayMethodItemAdapter.onitemclick, MindBindCardView, NewPayBackView {
    @BindView(R.id.img)
    ImageView img4;
    @BindView(R.id.img1)
    ImageView img6;
    @BindView(R.id.img_not3)
    ImageView imgSelected1;
    @BindView(R.id.img_not3_b)
    ImageView imgSelected2;
    @BindView(R.id.img_opt)
    ImageView imgSelected3;
    @BindView(R.id.img_photo)
    ImageView imgSelected4;
    @BindView(R.id.img_right)
    ImageView imgSelected6;
    @BindView(R.id.tv)
    TextView plainText;
    @BindView(R.id.image_view_album_image)
    ImageView img2;
    @BindView(R.id.image_view_image_select)
    ImageView img3;
    @BindView(R.id.image_switch)
    ImageView img1;
    @BindView(R.id.transition_scene_layoutid_cache)
    TextView cacheText;
    @BindView(R.id.transition_position)
    TextView positionText;
    @BindView(R.id.transition_layout_save)
    TextView saveText;
    @BindView(R.id.transition_transform)
    TextView transformText;
    @BindView(R.id.handset_txt)
    HeaderView headerView;
    @BindView(R.id.tv_meeting_small)
    TextView tvMoney;
    @BindView(R.id.right_action)
    RelativeLayout actionLayout;
    @BindView(R.id.right_turn_layout)
    RelativeLayout turnLayout;
    @BindView(R.id.right_btn)
    RelativeLayout buttonLayout;
    @BindView(R.id.right_name)
    RelativeLayout nameLayout;
    @BindView(R.id.right_icon)
    RelativeLayout iconLayout;
    @BindView(R.id.right_layout)
    RelativeLayout contentLayout;
    @BindView(R.id.btn_next)
    Button btyPay;
    @BindView(R.id.rb_home)
    RecyclerView recyclerView;
    private String id;
    /**
     * Empty means nothing has been chosen yet. Otherwise it holds a method name from the server
     * list or a row's view tag, or one of the derived codes "yhk" or "yhk_bd" for jdbank items.
     * The pay click and most callbacks decide their branch from it.
     */
    private String type = "";
    /**
     * The last chosen list item. It stays null until a list item is tapped or picked as the
     * default. Its bind id is read by the "yhk" pay call and by both card-binding steps.
     */
    private PayMethodBean.DataBean  selectitem;
    /**
     * Non-empty only while a trade order is being polled; emptying it stops the Handler loop on
     * its next tick.
     */
    private String ordernum = "";
    private String ordernumcard="";
    private String ordertoken = "";
    /**
     * Starts at 1, so the first mindBindCard callback requests the SMS and sets it to 2. Every
     * later callback opens ActivityBindStep3 instead.
     */
    private  int step=1;
    private PayMethodItemAdapter payMethodItemAdapter;
    /**
     * 支付接口抽取公共类
     */
    private PayPresenter mPayPresenter;

    /**
     * 跳转支付界面使用
     */
    protected Context mContext;

    // 有待确认的订单时每秒查询一次支付结果
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick re-posts message 10 only while ordernum is non-empty. The loop ends when
            // onPayBackSuccess clears it or onDestroy removes the pending message.
            if (!ordernum.equals("")) {
                mPayPresenter.payyeeVerify(SpUtils.getToken(mContext), ordernum);
                handler.sendEmptyMessageDelayed(10, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingpp_payment);

        // Must run before any @BindView field is touched; tvMoney and btyPay below would still be
        // null without it.
        ButterKnife.bind(this);
        this.mContext = this;
        id = getIntent().getStringExtra("id");
        Log.v("monitemclick99",""+id);
        tvMoney.setText(getIntent().getStringExtra("money"));
        btyPay.setText("支付"+getIntent().getStringExtra("money"));
        // The activity is passed as both context and view, so every presenter result comes back to
        // the callback methods in this class.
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
                // With no explicit choice, the list item whose def is 1 becomes the default. The
                // loop does not break, so if several items have def 1 the last one wins. A jdbank
                // item whose remark contains the marker text becomes "yhk_bd" and skips the
                // button-text update through continue; any other jdbank item becomes "yhk".
                if (type.equals("")) {
                    for (int i = 0; i < payMethodItemAdapter.getData().size(); i++) {
                      if (payMethodItemAdapter.getItem(i).getDef() == 1) {
                          selectitem= payMethodItemAdapter.getItem(i);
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
                // Reads selectitem's bind id. For "yhk" that is always set, because the default
                // loop and onitemclick both assign selectitem before producing this code.
                if (type.equals("yhk")) {
                    mPayPresenter.JDDigHumancontractpay(SpUtils.getToken(getApplication()), getIntent().getStringExtra("id"), selectitem.getBindId());
                } else if (type.contains("yhk_bd")) {
                    startActivity(new Intent(getApplication(), ActivityBindStep1.class).putExtra("istopay",true)
                            .putExtra("amount",getIntent().getStringExtra("money")).putExtra("ordertoken",ordertoken)
                            .putExtra("ordernum",ordernumcard).putExtra("isplan",0));
                } else {
                    // Balance pay is confirmed in a dialog before charging. The presenter's answer
                    // reaches onWeChatPayPingSuccess, which sends balance to VerifyPingActivity.
                    if (type.equals("balance")) {
                        ConfrimDialog dialog = new ConfrimDialog(mContext, getIntent().getStringExtra("money"));
                        dialog.setmDialogItemClick(new ConfrimDialog.dialogItemClick() {
                            @Override
                            public void onSubmitClick() {
                                mPayPresenter.DighumanPingPay(SpUtils.getToken(getApplication()), getIntent().getStringExtra("id"), type);
                            }
                        });
                        dialog.show();
                    } else {
                        Log.v("activitypay999",type);
                        // jdpay returns early and bypasses the getAndroidPay switch below; its
                        // order arrives in onWeChatPaySuccess(PayJdBean).
                        if (type.equals("jdpay")) {
                            mPayPresenter.appDighumanorderJdpay(SpUtils.getToken(getApplication()), getIntent().getStringExtra("id"));
                            return;
                        }else if (type.equals("alipay")) {
                            if (!AppUtils.isAliPayInstalled(getApplication())) {
                                ToastUtils.showShort(getApplication(), "请先安装支付宝");
                                return;
                            }
                        } else if (type.equals("wx")) {
                            KHBApplication.getApp();
                            if (!KHBApplication.mWxapi.isWXAppInstalled()) {
                                ToastUtils.showShort(getApplication(), "请先安装微信");
                                return;
                            }
                        }
                        // This stored flag chooses the route. When set, the request is keyed by id
                        // and type and answered in onWeChatPayPingSuccess; otherwise the amount
                        // string is sent instead.
                        if (SpUtils.getAndroidPay(ActivitySzrPayMethod.this)) {
                            mPayPresenter.DighumanPingPay(SpUtils.getToken(getApplication()), getIntent().getStringExtra("id"), type);
                        } else {
                            mPayPresenter.appdighumanorderPay(SpUtils.getToken(ActivitySzrPayMethod.this), getIntent().getStringExtra("money"));
                        }
                    }
                }
            }
        });
        headerView.setHeader(getString(R.string.target_text));
        // Each fixed row follows the same steps: update the selection icons, take type from a
        // TextView tag, put the amount into the button text, and reset every list item's def to 2
        // so the list shows no selection.
        buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                // The tag must be set in the layout; a row whose TextView has no tag would throw
                // here on toString().
                type = positionText.getTag().toString();
                btyPay.setText(positionText.getText().toString() + getIntent().getStringExtra("money"));
                // A positive child count means the list has loaded and the adapter exists, so this
                // guard keeps the adapter from being dereferenced before then.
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
            public void onClick(View view) {
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                // Same steps as the row above, but this row marks imgSelected1 and takes its type
                // from saveText.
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
            public void onClick(View view) {
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                // This row marks imgSelected3 and takes its type from cacheText's tag.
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
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                // This row marks imgSelected4 and takes its type from transformText's tag.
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
        nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgSelected4.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected2.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected3.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected1.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unselect));
                imgSelected6.setBackground(getResources().getDrawable(R.mipmap.icon_pay_selected));
                // This row takes its type from plainText's tag; its selection icon is
                // imgSelected6.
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
        // Runs on every return to the screen, for example after a bind or verify activity
        // finishes. Each reload builds a fresh adapter, so def flags reset by row taps are
        // replaced by the server's values.
        mPayPresenter.getPayPingType(SpUtils.getToken(mContext), "1");
    }

    /**
     * 获取ping++订单成功的回调
     */
    @Override
    public void onWeChatPayPingSuccess(PayPingBean payPingBeans) {
        // Any type containing "qr" shows a QR code rather than opening an SDK. If the type also
        // contains "wx", the wx_pub_qr credential is used; otherwise the alipay_qr credential is
        // used.
        if (type.contains("qr")) {
            CommonData.out_trade_no = payPingBeans.getData().getOrderNum();
            if (type.contains("wx")) {
                startActivity(new Intent(getApplication(), ActivityErWeiMa.class).
                        putExtra("url", payPingBeans.getData().getCredential().getWx_pub_qr()).putExtra("money",getIntent().getStringExtra("money")));
            } else {
                startActivity(new Intent(getApplication(), ActivityErWeiMa.class).
                        putExtra("url", payPingBeans.getData().getCredential().getAlipay_qr()).putExtra("money", getIntent().getStringExtra("money")));
            }
            return;
        } else if (type.equals("balance")) {
            startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 1));
            return;
        }

        // Every other type hands the full order data, serialized with Gson, to
        // Pingpp.createPayment. Its result comes back to onActivityResult under
        // Pingpp.REQUEST_CODE_PAYMENT.
        Gson gson = new Gson();
        CommonData.out_trade_no = payPingBeans.getData().getOrderNum();
        Pingpp.createPayment(ActivitySzrPayMethod.this, gson.toJson(payPingBeans.getData()));

    }

    /**
     * 返回错误信息
     */
    @Override
    public void onError(String error_msg) {
        // Errors are shown to the user only for balance pay; for every other type onError shows
        // nothing.
        if (type.equals("balance")) {
            ToastUtil.toastShortMessage(error_msg);
        }
    }

    /**
     * 查询用户是否支付
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A JD result is checked first, whatever the request code. A result containing
        // JDP_PAY_SUCCESS opens the verify screen with flag 12 and returns before the Ping++
        // branch.
        if(data!=null){
            if(data.getStringExtra("jdpay_Result")!=null) {
                Log.v("OrderOverviewP000t", data.getStringExtra("jdpay_Result"));
                if (data.getStringExtra("jdpay_Result").contains("JDP_PAY_SUCCESS")) {
                    startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 12));
                    return;
                }
            }
        }
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            Log.v(getClass().getSimpleName(),"2");
            // A cancelled or empty return carries no result, so there is nothing to verify.
            if (data == null) {
                return;
            }
            String result = data.getExtras().getString("pay_result");
            Log.v("OrderOverviewP000t",result+"**********");
            // Only a pay_result containing "success" leads to verification, with flag 13; the
            // error text is only logged.
            if (result.contains("success")){
                startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 13));
            }
            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            data.getExtras().getString("extra_msg");
            Log.v(getClass().getSimpleName(),String.valueOf(errorMsg));
            Log.v("OrderOverviewP000t",result+"**********"+errorMsg);
        }
    }

    @Override
    public void onWeChatPayPingTypeSuccess(PayMethodBean payPingBeans) {
        Log.v("paymodel88","进入7");
        Log.v("paymodel88","进入7*");
        // The activity is passed as the adapter's click listener, so item taps arrive in
        // onitemclick.
        payMethodItemAdapter = new PayMethodItemAdapter(R.layout.item_organization_0, this);
        payMethodItemAdapter.setNewData(payPingBeans.getData());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(payMethodItemAdapter);
    }

    @Override
    public void onWeChatPaySuccess(PayBean bean) {
        Log.i(this.getClass().getSimpleName(), "onWeChatPaySuccess----");
        // Without order data no request can be built, so the separate WXPayActivity screen is
        // opened instead.
        PayBean.DataBean data = bean.getData();
        if (data != null) {
            CommonData.out_trade_no = data.getOrderNum();
            // Copies the server-signed fields one-to-one into the WeChat SDK request and sends it
            // through the application-wide API instance; extData "pay" tags the request.
            PayReq request = new PayReq();
            request.appId = data.getAppid();
            request.partnerId = data.getPartnerid();
            request.prepayId = data.getPrepayid();
            request.packageValue = data.getPackageX();
            request.nonceStr = data.getNoncestr();
            request.timeStamp = data.getTimestamp();
            request.sign = data.getSign();
            request.extData = "pay";
            KHBApplication.mWxapi.sendReq(request);//微信支付
        } else {
            startActivity(new Intent(mContext, WXPayActivity.class));
        }
    }

    @Override
    public void onitemclick(PayMethodBean.DataBean item) {
        // jdbank names are mapped exactly as in the default loop: a remark with the marker text
        // gives "yhk_bd", any other gives "yhk". All other names are used as the type directly.
        // The fixed-row icons are not touched here.
        type = item.getName();
        if (type.equals("jdbank")) {
            if (item.getRemark().contains("银行卡")) {
                type = "yhk_bd";
                btyPay.setText(item.getRemark()+getIntent().getStringExtra("money"));
                selectitem=item;
            } else {
                selectitem=item;
                btyPay.setText(item.getRemark()+getIntent().getStringExtra("money"));
                type = "yhk";
            }
        }else {
            selectitem=item;
            btyPay.setText(selectitem.getRemark()+getIntent().getStringExtra("money"));
        }
    }

    @Override
    public void onWeChatPayTrade(PayTradeBean bean) {
        // For "yhk", stores the order number and opens the verify screen with flag 11. Any other
        // type opens an alipays: URI whose qrcode parameter is the prepay token.
        if (type.equals("yhk")) {
            CommonData.out_trade_no = bean.getData().getOrderNum();
            startActivity(new Intent(this, VerifyPingActivity.class).putExtra("ischongzhi", 11));
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://platformapi/startapp?saId=10000007" + "&qrcode=" + bean.getData().getResult().getPrePayTn()));
            mContext.startActivity(intent);
            // Storing the order number arms the Handler. After one immediate status query, a check
            // repeats every second until onPayBackSuccess clears ordernum.
            ordernum = bean.getData().getResult().getOrderNum();
            mPayPresenter.payyeeVerify(SpUtils.getToken(mContext), bean.getData().getResult().getOrderNum());
            handler.sendEmptyMessageDelayed(10, 1000);
        }
    }

    @Override
    public void mindBindCard(BindCardBean bean) {
        // The first callback requests the SMS code for the selected card's bind id. The next one
        // opens step 3 with the phone number returned by the server.
        if (step == 1) {
            mPayPresenter.bindpaysendsms(SpUtils.getToken(mContext), ordertoken, selectitem.getBindId());
            step=2;
        }else {
            //绑卡支付
            startActivity(new Intent(getApplication(), ActivityBindStep3.class).putExtra("ordertoken", ordertoken)
                    .putExtra("ordernum", ordernumcard).putExtra("isplan",1).putExtra("phone",bean.getData().getResult().getPhone())
                    .putExtra("bindid",selectitem.getBindId()));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing message 10 stops the payment-status polling once the activity is gone.
        if (handler.hasMessages(10)) {
            handler.removeMessages(10);
        }
    }

    @Override
    public void onPayBackSuccess(PayBackInfoBean bean) {
        // Clearing ordernum makes the next Handler tick stop re-posting. The verify screen
        // receives the paid money as a string under the "type" extra.
        ordernum = "";
        mContext.startActivity(new Intent(getApplication(), VerifyYeeActivity.class).putExtra("type", bean.getData().getMoney() + ""));
    }


    @Override
    public void onWeChatPaySuccess(PayJdBean bean) {
        // The order number is saved for later verification before the JD author call starts.
        CommonData.out_trade_no = bean.getData().getOrderNum();
        JDPayAuthor author = new JDPayAuthor();
        String orderid = bean.getData().getOrderid();
        String merchant = bean.getData().getMerchant();
        // 签名：商户号、订单号与商户 key 拼接后取 MD5
        String sign2 = "merchant="+merchant+"&orderId="+orderid+"&key="+"YOUR_JD_MERCHANT_KEY";
        // The hex MD5 is lowercased before being passed as the signature, next to the order id,
        // merchant and app id from the same response.
        author.author(this, orderid, merchant, bean.getData().getAppid(), MD5Utils.stringToMD5(sign2).toLowerCase(), "");
    }
}
