/*
 * Starts payment, card and identity requests and hands each reply to the held view. Every public
 * method builds an ApiManager observable and passes it to request, which subscribes through
 * CommonSubscriber with a success action and the view's onError. The success actions test the
 * view's interfaces with instanceof, so one screen class can implement only the roles it shows.
 * Replies of one kind share a routing helper, so a new request of an existing kind only needs that
 * helper as its action.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.PayBackInfoBean;
import com.ralnoren.khbnew.model.CommonSubscriber;
import com.ralnoren.khbnew.ui.home_all.bean.BindCardBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayJdBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayPingBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayTradeBean;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.pay.GetCardListView;
import com.ralnoren.khbnew.view.pay.GetJDCardListView;
import com.ralnoren.khbnew.view.pay.IsRealView;
import com.ralnoren.khbnew.view.pay.MindBindCardView;
import com.ralnoren.khbnew.view.pay.NewPayBackView;
import com.ralnoren.khbnew.view.pay.UnBindCardView;
import com.ralnoren.khbnew.view.pay.WeChatPayJDView;
import com.ralnoren.khbnew.view.pay.WeChatPayPingTypeView;
import com.ralnoren.khbnew.view.pay.WeChatPayPingView;
import com.ralnoren.khbnew.view.pay.WeChatPayTradeView;
import com.ralnoren.khbnew.view.pay.WeChatPayView;

import rx.Observable;
import rx.functions.Action1;

/**
 * Presenter of the pay screens, card binding and the real-name check. Each reply goes to the view
 * role of its kind (a Ping++ charge to WeChatPayPingView, a JD order to WeChatPayJDView, ...) when
 * the view has that role; every failure goes to onError.
 */
public class PayPresenter {
    /**
     * The only state, and it must not be null, because view::onError in request is a bound method
     * reference that throws NullPointerException when evaluated on a null view.
     */
    private final BaseView view;

    public PayPresenter(Context context, BaseView view) {
        this.view = view;
    }

    /**
     * T is limited to BaseBean replies, and the error action is the same for every request, so a
     * failure of any call reaches the view's onError.
     */
    private <T extends BaseBean> void request(Observable<T> observable, Action1<T> onSuccess) {
        CommonSubscriber.request(observable, onSuccess, view::onError);
    }

    private static ApiManager api() {
        return ApiManager.getInstance();
    }

    /**
     * Each routing helper checks one role; when the view lacks it the reply is dropped without any
     * error, so a screen missing an interface sees nothing happen.
     */
    private void ping(PayPingBean bean) {
        if (view instanceof WeChatPayPingView) ((WeChatPayPingView) view).onWeChatPayPingSuccess(bean);
    }

    private void jd(PayJdBean bean) {
        if (view instanceof WeChatPayJDView) ((WeChatPayJDView) view).onWeChatPaySuccess(bean);
    }

    private void weChat(PayBean bean) {
        if (view instanceof WeChatPayView) ((WeChatPayView) view).onWeChatPaySuccess(bean);
    }

    private void trade(PayTradeBean bean) {
        if (view instanceof WeChatPayTradeView) ((WeChatPayTradeView) view).onWeChatPayTrade(bean);
    }

    /**
     * Shared by the three verify calls below, which differ only in the endpoint they call.
     */
    private void payBack(PayBackInfoBean bean) {
        if (view instanceof NewPayBackView) ((NewPayBackView) view).onPayBackSuccess(bean);
    }

    /**
     * The replies of sending the bind SMS, binding a card and confirming the JD signing all go to
     * mindBindCard.
     */
    private void bindCard(BindCardBean bean) {
        if (view instanceof MindBindCardView) ((MindBindCardView) view).mindBindCard(bean);
    }

    /**
     * The pay-type reply has no helper because only this call produces it.
     */
    public void getPayPingType(String token, String type) {
        request(api().getPingType(token, type), bean -> {
            if (view instanceof WeChatPayPingTypeView) ((WeChatPayPingTypeView) view).onWeChatPayPingTypeSuccess(bean);
        });
    }

    public void payyeeVerify(String token, String orderNum) {
        request(api().payyeeVerify(token, orderNum), this::payBack);
    }

    public void payMoneyyeeVerify(String token, String orderNum) {
        request(api().payMoneyyeeVerify(token, orderNum), this::payBack);
    }

    public void payTerminalyeeVerify(String token, String orderNum) {
        request(api().payTerminalyeeVerify(token, orderNum), this::payBack);
    }

    // ---- bank cards ----

    public void bindpaysendsms(String token, String ordertoken, String bindid) {
        request(api().bindpaysendsms(token, ordertoken, bindid), this::bindCard);
    }

    public void mindBindCard(String token, String cardno, String name, String idno, String phone, String bankcode, String cardtype, String usertype, String validthru, String cvv2) {
        request(api().midBindCard(token, cardno, name, idno, phone, bankcode, cardtype, usertype, validthru, cvv2), this::bindCard);
    }

    public void signJDconfirm(String token, String reqno, String contractno, String code) {
        request(api().signJDconfirm(token, reqno, contractno, code), this::bindCard);
    }

    public void getCardList(String token) {
        request(api().getCardList(token), bean -> {
            if (view instanceof GetCardListView) ((GetCardListView) view).getCardList(bean);
        });
    }

    public void unBindCard(String token, String contractno) {
        request(api().unBindCard(token, contractno), bean -> {
            if (view instanceof UnBindCardView) ((UnBindCardView) view).unbindCard(bean);
        });
    }

    public void GetJDCardList() {
        request(api().JDGetBank(), bean -> {
            if (view instanceof GetJDCardListView) ((GetJDCardListView) view).getJDCardListView(bean);
        });
    }

    public void idmatch(String token, String username, String idcardno, String type, String file) {
        request(api().idmatch(token, username, idcardno, type, file), bean -> {
            if (view instanceof IsRealView) ((IsRealView) view).isRealView(bean);
        });
    }

    // ---- wallet top-up ----

    public void JDcontractmoney(String token, String amount, String type, String contractno) {
        request(api().JDcontractmoney(token, amount, type, contractno), this::trade);
    }

    public void appMoneyJDPay(String token, String amount, String type) {
        request(api().appMoneyJDPay(token, amount, type), this::jd);
    }

    /**
     * "balance" is a trade order paid from the balance; other types an aggregate order.
     */
    public void appMoneyPayTrade(String token, String amount, String type) {
        // Picks the endpoint, not the callback: type "balance" calls appMoneyPay_yue and, say,
        // "wx" calls appMoneyPay_trade, both routed to trade. The constant comes first in equals,
        // so a null type takes the aggregate branch instead of throwing.
        request("balance".equals(type) ? api().appMoneyPay_yue(token, amount, type) : api().appMoneyPay_trade(token, amount, type), this::trade);
    }

    public void appMoneyPayPing(String token, String amount, String type) {
        request(api().appMoneyPingPay(token, amount, type), this::ping);
    }

    // ---- plans and services ----

    public void JDcontractpay(String token, String id, String payType, String distinct, String adminid, String companyid, String contractno) {
        // The channel argument is fixed to "jdbank"; the caller chooses only the order id, pay
        // type, extra fields and contract.
        request(api().JDcontractpay(token, id, payType, distinct, "jdbank", adminid, companyid, contractno), this::trade);
    }

    public void appOtherPayPing(String token, String id, String payType, String distinct, String type, String adminid, String companyid) {
        request(api().appOtherPingPay(token, id, payType, distinct, type, adminid, companyid), this::ping);
    }

    public void appPayPing(String token, String id, String payType, String distinct, String type) {
        request(api().appPingPay(token, id, payType, distinct, type), this::ping);
    }

    public void appPayJd(String token, String id, String payType, String distinct, String type) {
        request(api().appJdPay(token, id, payType, distinct, type), this::jd);
    }

    public void appyeeAggorderPay(String token, String id, String payType, String distinct, String adminid, String companyid) {
        // The channel is fixed to "alipay" here, as in appTerminalAggorder, and both replies are
        // routed as trade orders.
        request(api().appyeeAggorderPay(token, id, payType, distinct, "alipay", adminid, companyid), this::trade);
    }

    public void appPay(String token, String id, String payType, String distinct, String main, String index, String orderType, String adminid, String companyid) {
        // The channel is fixed to "wx", and the reply is a PayBean for WeChatPayView, not a trade
        // order.
        request(api().appPay(token, id, payType, distinct, "wx", main, index, orderType, adminid, companyid), this::weChat);
    }

    // ---- hardware terminals ----

    public void JDappTerminalPay(String token, String id, String payType, int num, String type, String contractno) {
        // num is an int here, unlike the string fields, and goes to the server as given.
        request(api().JDappTerminalPay(token, id, payType, num, type, contractno), this::trade);
    }

    public void appTerminalJdpay(String token, String id, String payType, int num) {
        // Fixes the channel to "jdpay" and reports through jd, the same role as appMoneyJDPay.
        request(api().appTerminalJdpay(token, id, payType, num, "jdpay"), this::jd);
    }

    public void appTerminalAggorder(String token, String id, String payType, int num) {
        request(api().appTerminalAggorder(token, id, payType, num, "alipay"), this::trade);
    }

    public void appTerminalPingPay(String token, String id, String payType, int num, String type) {
        request(api().appTerminalPingPay(token, id, payType, num, type), this::ping);
    }

    // ---- digital humans ----

    public void JDDigHumancontractpay(String token, String id, String bindId) {
        // The digital-human and welfare sections follow one pattern: the contract pay sends a
        // bindId and goes to trade, the Ping++ pay goes to ping and the app pay goes to weChat.
        request(api().dighumanContractPay(token, id, bindId), this::trade);
    }

    public void DighumanPingPay(String token, String id, String type) {
        request(api().dighumanPingPay(token, id, type), this::ping);
    }

    public void appDighumanorderJdpay(String token, String id) {
        request(api().dighumanJdPay(token, id), this::jd);
    }

    /**
     * Sends an amount, money, rather than an item id, unlike the other digital-human calls.
     */
    public void appdighumanorderPay(String token, String money) {
        request(api().dighumanAppPay(token, money), this::weChat);
    }

    // ---- welfare ----

    public void JDwelfareordercontractpay(String token, String id, String bindId) {
        request(api().welfareContractPay(token, id, bindId), this::trade);
    }

    public void welfareorderPingPay(String token, String id, String type) {
        request(api().welfarePingPay(token, id, type), this::ping);
    }

    public void appWelfareorderPay(String token, String id) {
        request(api().welfareAppPay(token, id), this::weChat);
    }
}
