/*
 * One ApiManager is kept in a static field. getInstance builds it lazily and initApi replaces it,
 * both under the class lock. Each instance wraps one ApiService built by Retrofit with a Gson
 * converter and the RxJava 1 call adapter, fixed for that instance's lifetime. The public methods
 * forward to ApiService one call each, often reordering arguments or adding LOGIN_EQUIPMENT or a
 * constant. No request goes out until the returned Observable is subscribed, and each new
 * subscription sends the request again.
 */
package com.ralnoren.khbnew.api;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.AdsBean;
import com.ralnoren.khbnew.bean.CaptchaLoginBean;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.ConfDeploy;
import com.ralnoren.khbnew.bean.IsRealBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.bean.PayBackInfoBean;
import com.ralnoren.khbnew.bean.PayMethodBean;
import com.ralnoren.khbnew.bean.ThirdLoginBean;
import com.ralnoren.khbnew.bean.UpdateAppBean;
import com.ralnoren.khbnew.ui.contact_all.bean.AddInputBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactListBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactNumBean;
import com.ralnoren.khbnew.ui.contact_all.bean.OrganizationBean;
import com.ralnoren.khbnew.ui.home_all.bean.BindCardBean;
import com.ralnoren.khbnew.ui.home_all.bean.CidBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.ui.home_all.bean.GetCardListBean;
import com.ralnoren.khbnew.ui.home_all.bean.HomeManagerBean;
import com.ralnoren.khbnew.ui.home_all.bean.JDCardBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayJdBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayPingBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayTradeBean;
import com.ralnoren.khbnew.ui.home_all.bean.SpaceclassBean;
import com.ralnoren.khbnew.ui.home_all.bean.SpacelistBean;
import com.ralnoren.khbnew.ui.home_all.bean.UnBindCardBean;
import com.ralnoren.khbnew.ui.file.bean.ConfFileListBean;
import com.ralnoren.khbnew.ui.file.bean.ConfrecordListBean;
import com.ralnoren.khbnew.ui.message_all.bean.MessageBean;
import com.ralnoren.khbnew.ui.message_all.bean.MessageListBean;
import com.ralnoren.khbnew.ui.my_all.bean.QueryCompanyBean;
import com.ralnoren.khbnew.ui.szr.bean.AppListBean;
import com.ralnoren.khbnew.ui.szr.bean.AppMenuBean;
import com.ralnoren.khbnew.ui.szr.bean.ClipBean;
import com.ralnoren.khbnew.ui.szr.bean.WelfareBean;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

/**
 * Holds the Retrofit ApiService for the server address the app is set to, and hands out one
 * Observable per request. Callers schedule and subscribe themselves.
 */
public class ApiManager {
    /** What the login calls report as the signing-in device. */
    private static final String LOGIN_EQUIPMENT = "android";

    /**
     * Replaced as a whole by initApi. Because service is final, a caller that kept an older
     * reference goes on using the older address.
     */
    private static ApiManager instance;
    private final ApiService service;

    /**
     * Private, so instances only come from initApi. Retrofit also requires baseUrl to end with "/"
     * and throws IllegalArgumentException otherwise.
     */
    private ApiManager(String baseUrl) {
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Points every later request at baseUrl. Throws IllegalArgumentException for an address that
     * is not an http(s) URL, and the previous address stays in use.
     */
    public static synchronized void initApi(String baseUrl) {
        // The constructor finishes before the assignment, so if Retrofit rejects the address the
        // exception leaves the old manager in the field.
        instance = new ApiManager(baseUrl);
    }

    /**
     * The manager for the current address; before any initApi it starts from CommonDataUrl's main
     * URL.
     */
    public static synchronized ApiManager getInstance() {
        // Lazy start: the first caller pays for building Retrofit. initApi is entered again while
        // this thread already holds the class lock, which Java monitors allow.
        if (instance == null) {
            initApi(CommonDataUrl.getMainUrl());
        }
        return instance;
    }

    // ---- account ----

    public Observable<LoginUserBean> register(String mobile, String password, String countrycode, String captcha, String source, String step) {
        // ApiService takes step first and the password after the captcha, an order unlike this
        // method's. A new parameter must be placed by name, not by position. LOGIN_EQUIPMENT is
        // appended last as the device.
        return service.register(step, mobile, countrycode, captcha, password, source, LOGIN_EQUIPMENT);
    }

    public Observable<BaseBean> resetpwd(String mobile, String newPassword, String captcha, String countrycode, String step) {
        // Reordered as step, mobile, country code, captcha, then the new password.
        return service.resetpwd(step, mobile, countrycode, captcha, newPassword);
    }

    public Observable<BaseBean> send(String mobile, String event, String countrycode, String captchatoken) {
        // event and countrycode swap places on the way to ApiService, so callers pass event second
        // while the service receives it third.
        return service.send(mobile, countrycode, event, captchatoken);
    }

    public Observable<LoginUserBean> autologin(String token, String loginEquipment) {
        // Unlike login and register, the device string here is whatever the caller passes, not
        // LOGIN_EQUIPMENT.
        return service.AutoLogin(token, loginEquipment);
    }

    public Observable<AdsBean> AdsIndex(String token) {
        // Sends only the token.
        return service.AdsIndex(token);
    }

    public Observable<LoginUserBean> login(String username, String password, String countrycode) {
        // The service order is username, country code, password, device. For example, login("u",
        // "p", "86") sends "u", "86", "p", "android".
        return service.login(username, countrycode, password, LOGIN_EQUIPMENT);
    }

    public Observable<ThirdLoginBean> loginThird(String openid, String code, String accessToken, String platform, String expiresIn, String app) {
        // Reordered for ApiService as platform, code, openid, expiresIn, device, accessToken, app.
        // A call loginThird("o", "c", …) therefore sends "c" before "o", and platform goes first.
        return service.third(platform, code, openid, expiresIn, LOGIN_EQUIPMENT, accessToken, app);
    }

    public Observable<CloudVersionBean> cloudversion(String type) {
        // One of the calls that send no token, so it can run before sign-in.
        return service.cloudversion(type);
    }

    public Observable<LoginUserBean> captchaloginRegister(String mobile, String step, String countrycode, String password, String captcha, String source, String platform, String openid) {
        // Step and mobile swap places, and password and captcha swap places, on the way to the
        // service. LOGIN_EQUIPMENT goes in between source and platform.
        return service.captchaloginRegister(step, mobile, countrycode, captcha, password, source, LOGIN_EQUIPMENT, platform, openid);
    }

    public Observable<CaptchaLoginBean> captchalogin(String mobile, String step, String countrycode, String password, String captcha, String source, String platform, String openid) {
        // Same reordering as captchaloginRegister, but no device string is sent and the reply is a
        // CaptchaLoginBean.
        return service.captchalogin(step, mobile, countrycode, captcha, password, source, platform, openid);
    }

    public Observable<BaseBean> logout(String token) {
        // The token is the only argument.
        return service.logout(token);
    }

    /**
     * type "1": the companies of the user (QueryCompanyBean.data); company_id is not used.
     */
    public Observable<QueryCompanyBean> querycompany(String token, String type, String companyId) {
        // The three arguments pass through unchanged. callers still pass companyId even though
        // type "1" ignores it.
        return service.querycompany(token, type, companyId);
    }

    /**
     * type "2": signs the user in to company companyId; the reply is a new sign-in.
     */
    public Observable<LoginUserBean> changecompany(String token, String type, String companyId) {
        // LOGIN_EQUIPMENT is appended last, as in login, since the reply is a sign-in.
        return service.changecompany(token, type, companyId, LOGIN_EQUIPMENT);
    }

    public Observable<BaseBean> feedback(String token, String content) {
        return service.feedback(token, content);
    }

    public Observable<UpdateAppBean> update(String versionCode, String packageName, String device) {
        // No token: the update check carries only the version code, package name and device, so it
        // can run signed out.
        return service.update(versionCode, packageName, device);
    }

    // ---- conference ----

    public Observable<ConfListBean> all(String token, String limit, String offset) {
        // Paging values stay strings here, while the cloud-space and app lists below take int page
        // and size.
        return service.all(token, limit, offset);
    }

    public Observable<HomeManagerBean> home_index(String token) {
        return service.home_index(token);
    }

    public Observable<CidBean> create(String token, String name, String detail, String startTime, String stopTime, String normalPassword, String mainPassword, String repeat, String mainAudio, String mainVideo, String participantVideo, String participantAudio, String confMode, String confdoc) {
        // All fourteen values pass through in the same order. Every one is a String, times and
        // audio/video flags included, so the caller does all formatting.
        return service.create(token, name, detail, startTime, stopTime, normalPassword, mainPassword, repeat, mainAudio, mainVideo, participantVideo, participantAudio, confMode, confdoc);
    }

    public Observable<CidBean> createclass(String token, String name, String detail, String startTime, String stopTime, String normalPassword, String mainPassword, String repeat, String mainAudio, String mainVideo, String participantVideo, String participantAudio, String advancedModeId, String confdoc) {
        // Same shape as create, except that the thirteenth argument is advancedModeId where create
        // has confMode.
        return service.createclass(token, name, detail, startTime, stopTime, normalPassword, mainPassword, repeat, mainAudio, mainVideo, participantVideo, participantAudio, advancedModeId, confdoc);
    }

    public Observable<BaseBean> edit(String token, String name, String detail, String startTime, String stopTime, String normalPassword, String mainPassword, String repeat, String cid, String mainAudio, String mainVideo, String participantVideo, String participantAudio, String confMode, String confdoc) {
        // Like create plus cid, which ApiService receives between repeat and mainAudio.
        return service.edit(token, name, detail, startTime, stopTime, normalPassword, mainPassword, repeat, cid, mainAudio, mainVideo, participantVideo, participantAudio, confMode, confdoc);
    }

    public Observable<ConfDetailBean> info(String token, String cid, String advice) {
        // Overloaded with info(String) in the contacts section. This three-argument form returns
        // ConfDetailBean and the one-argument form returns ContactBean.
        return service.info(token, cid, advice);
    }

    public Observable<ConfDeploy> config(String token, String confId) {
        // The third ApiService argument is fixed at true, so callers cannot change it.
        return service.config(token, confId, true);
    }

    public Observable<BaseBean> del(String token, String cid) {
        // Token and conference id pass through unchanged.
        return service.del(token, cid);
    }

    // ---- terminal, apps, welfare, clips ----

    public Observable<TerminalListBean> terminalList(String token, String saleType) {
        // Token and sale type pass through unchanged.
        return service.terminalList(token, saleType);
    }

    public Observable<AppMenuBean> appMenu() {
        // appMenu, appList and welfareList send no token.
        return service.appMenu();
    }

    public Observable<AppListBean> appList(int type, int page, int size) {
        // type, page and size are ints, unlike the string paging of all(token, limit, offset).
        return service.appList(type, page, size);
    }

    public Observable<WelfareBean> welfareList(int type, int page, int size) {
        return service.welfareList(type, page, size);
    }

    public Observable<ClipBean> clipList(String token, int type, int page, int size) {
        // The only call in this group that sends a token.
        return service.clipList(token, type, page, size);
    }

    // ---- cloud space and messages ----

    public Observable<ConfrecordListBean> getConfrenceList(String token, int page, int size) {
        // getConfrenceList and getConfrecordIndexList both reply with ConfrecordListBean, so one
        // bean parses either list.
        return service.getConfrenceList(token, page, size);
    }

    public Observable<ConfrecordListBean> getConfrecordIndexList(String token, int page, int size) {
        return service.getConfrecordIndexList(token, page, size);
    }

    public Observable<ConfFileListBean> getCloudList(String token, int page, int size, int type) {
        // Here type comes last, after page and size.
        return service.getCloudList(token, page, size, type);
    }

    public Observable<SpaceclassBean> spaceclass(String token) {
        return service.spaceclass(token);
    }

    public Observable<SpacelistBean> spacelist(String token, String spaceclassId) {
        // spaceclassId passes through as a String.
        return service.spacelist(token, spaceclassId);
    }

    public Observable<MessageListBean> message_classification(String token) {
        return service.message_classification(token);
    }

    public Observable<MessageBean> message_list(String token, String classificationId) {
        // classificationId passes through as a String.
        return service.message_list(token, classificationId);
    }

    // ---- contacts ----

    public Observable<ContactListBean> list(String token) {
        // The token is the only argument.
        return service.list(token);
    }

    public Observable<ContactBean> info(String token) {
        // The one-argument info overload. The compiler picks this form or the conference form by
        // argument count.
        return service.info(token);
    }

    public Observable<BaseBean> add(String token, String mobile) {
        // Two add overloads: this one sends only a mobile number, and the seven-argument one below
        // sends a full contact record. A call with two strings resolves here.
        return service.add(token, mobile);
    }

    public Observable<BaseBean> add(String token, String nickname, String mobile, String role, String department, String position, String source) {
        return service.add(token, nickname, mobile, role, department, position, source);
    }

    public Observable<BaseBean> updateLocalContact(String token, String arr) {
        // arr is a single String, so any list of contacts must already be serialised by the
        // caller.
        return service.updateLocalContact(token, arr);
    }

    public Observable<OrganizationBean> infodepart(String token, String pid) {
        // pid passes through unchanged.
        return service.infodepart(token, pid);
    }

    public Observable<ContactNumBean> modelcount(String token) {
        return service.modelcount(token);
    }

    public Observable<BaseBean> adduser(String token, String source, String mobileList) {
        // mobileList is likewise one string holding all numbers.
        return service.adduser(token, source, mobileList);
    }

    public Observable<AddInputBean> publicinfo(String token, String type, String roleType) {
        // type and roleType pass through in the same order.
        return service.publicinfo(token, type, roleType);
    }

    public Observable<ContactBean> usersearch(String token, String name) {
        return service.usersearch(token, name);
    }

    public Observable<ContactBean> all(String token) {
        // One argument returns ContactBean, while all(token, limit, offset) above returns the
        // paged ConfListBean.
        return service.all(token);
    }

    public Observable<BaseBean> shorthandRecord(String token, String confId, String recordUserId, String recordUserName, String srcText, String srcLanCode, String tarText, String tarLanCode, String time) {
        // Nine strings passed in order; time is a string as well.
        return service.shorthandRecord(token, confId, recordUserId, recordUserName, srcText, srcLanCode, tarText, tarLanCode, time);
    }

    // ---- payment, cards, real name ----

    public Observable<PayMethodBean> getPingType(String token, String type) {
        // Token and type pass through unchanged.
        return service.getPingType(token, type);
    }

    public Observable<PayBackInfoBean> payyeeVerify(String token, String orderNum) {
        // The twelve verify methods from here down share one shape, token plus order number, and
        // differ only in which ApiService method they call and so in what they query. Calling the
        // wrong one checks another kind of payment.
        return service.payyeeVerify(token, orderNum);
    }

    public Observable<PayBackInfoBean> payMoneyyeeVerify(String token, String orderNum) {
        return service.payMoneyyeeVerify(token, orderNum);
    }

    public Observable<PayBackInfoBean> payTerminalyeeVerify(String token, String orderNum) {
        return service.payTerminalyeeVerify(token, orderNum);
    }

    public Observable<PayBackInfoBean> payPingVerify(String token, String orderNum) {
        return service.payPingVerify(token, orderNum);
    }

    public Observable<PayBackInfoBean> payMoneyPingVerify(String token, String orderNum) {
        return service.payMoneyPingVerify(token, orderNum);
    }

    public Observable<PayBackInfoBean> payTerminalPingVerify(String token, String orderNum) {
        return service.payTerminalPingVerify(token, orderNum);
    }

    public Observable<PayBackInfoBean> payJDPlanVerify(String token, String orderNum) {
        return service.payJDPlanVerify(token, orderNum);
    }

    public Observable<PayBackInfoBean> payJDMoneyVerify(String token, String orderNum) {
        return service.payJDMoneyVerify(token, orderNum);
    }

    public Observable<PayBackInfoBean> payJDTerminalVerify(String token, String orderNum) {
        return service.payJDTerminalVerify(token, orderNum);
    }

    public Observable<PayBackInfoBean> JDjihuabankVerify(String token, String orderNum) {
        return service.JDjihuabankVerify(token, orderNum);
    }

    public Observable<PayBackInfoBean> JDyuebankVerify(String token, String orderNum) {
        return service.JDyuebankVerify(token, orderNum);
    }

    public Observable<PayBackInfoBean> JDterminalbankVerify(String token, String orderNum) {
        return service.JDterminalbankVerify(token, orderNum);
    }

    public Observable<BindCardBean> bindpaysendsms(String token, String ordertoken, String bindid) {
        // ordertoken and bindid keep their order.
        return service.bindpaysendsms(token, ordertoken, bindid);
    }

    public Observable<BindCardBean> midBindCard(String token, String bankcardno, String username, String idcardno, String phone, String bankcode, String cardtype, String usertype, String validthru, String cvv2) {
        // Token then nine card fields in unchanged order, with validthru and cvv2 last, all as
        // strings.
        return service.midBindCard(token, bankcardno, username, idcardno, phone, bankcode, cardtype, usertype, validthru, cvv2);
    }

    public Observable<BindCardBean> signJDconfirm(String token, String reqno, String contractno, String code) {
        // reqno, contractno and code keep their order.
        return service.signJDconfirm(token, reqno, contractno, code);
    }

    public Observable<GetCardListBean> getCardList(String token) {
        // The token is the only argument.
        return service.getCardList(token);
    }

    public Observable<UnBindCardBean> unBindCard(String token, String contractno) {
        // contractno passes through as a String.
        return service.unBindCard(token, contractno);
    }

    public Observable<JDCardBean> JDGetBank() {
        // The only call in this payment section that sends no token.
        return service.JDGetBank();
    }

    public Observable<IsRealBean> idmatch(String token, String username, String idcardno, String type, String file) {
        // file is passed as a String, not as a file part.
        return service.idmatch(token, username, idcardno, type, file);
    }

    public Observable<PayTradeBean> JDcontractmoney(String token, String amount, String type, String contractno) {
        // amount, type and contractno keep their order.
        return service.JDcontractmoney(token, amount, type, contractno);
    }

    public Observable<PayJdBean> appMoneyJDPay(String token, String amount, String type) {
        // The four appMoney calls take the same (token, amount, type) and differ in the reply:
        // PayJdBean here, PayTradeBean for _trade and _yue, and PayPingBean for the Ping call.
        return service.appMoneyJDPay(token, amount, type);
    }

    public Observable<PayTradeBean> appMoneyPay_trade(String token, String amount, String type) {
        return service.appMoneyPay_trade(token, amount, type);
    }

    public Observable<PayTradeBean> appMoneyPay_yue(String token, String amount, String type) {
        return service.appMoneyPay_yue(token, amount, type);
    }

    public Observable<PayPingBean> appMoneyPingPay(String token, String amount, String type) {
        return service.appMoneyPingPay(token, amount, type);
    }

    public Observable<PayTradeBean> JDcontractpay(String token, String id, String payType, String distinct, String type, String adminId, String companyId, String contractno) {
        // Eight strings in unchanged order, with contractno last.
        return service.JDcontractpay(token, id, payType, distinct, type, adminId, companyId, contractno);
    }

    public Observable<PayPingBean> appOtherPingPay(String token, String id, String payType, String distinct, String type, String adminId, String companyId) {
        // Like JDcontractpay without contractno, and the reply is a PayPingBean.
        return service.appOtherPingPay(token, id, payType, distinct, type, adminId, companyId);
    }

    public Observable<PayPingBean> appPingPay(String token, String id, String payType, String distinct, String type) {
        // The same first five values as appOtherPingPay, without adminId and companyId.
        return service.appPingPay(token, id, payType, distinct, type);
    }

    public Observable<PayJdBean> appJdPay(String token, String id, String payType, String distinct, String type) {
        // Same arguments as appPingPay but a PayJdBean reply.
        return service.appJdPay(token, id, payType, distinct, type);
    }

    public Observable<PayTradeBean> appyeeAggorderPay(String token, String id, String payType, String distinct, String type, String adminId, String companyId) {
        // Seven strings, with the same layout as appOtherPingPay.
        return service.appyeeAggorderPay(token, id, payType, distinct, type, adminId, companyId);
    }

    public Observable<PayBean> appPay(String token, String id, String payType, String distinct, String type, String main, String index, String orderType, String adminId, String companyId) {
        // The widest pay call: ten strings passed in unchanged order.
        return service.appPay(token, id, payType, distinct, type, main, index, orderType, adminId, companyId);
    }

    public Observable<PayTradeBean> JDappTerminalPay(String token, String id, String payType, int number, String type, String contractno) {
        // In the terminal pay calls number is an int, unlike the String values of the other pay
        // calls.
        return service.JDappTerminalPay(token, id, payType, number, type, contractno);
    }

    public Observable<PayJdBean> appTerminalJdpay(String token, String id, String payType, int number, String type) {
        return service.appTerminalJdpay(token, id, payType, number, type);
    }

    public Observable<PayTradeBean> appTerminalAggorder(String token, String id, String payType, int number, String type) {
        return service.appTerminalAggorder(token, id, payType, number, type);
    }

    public Observable<PayPingBean> appTerminalPingPay(String token, String id, String payType, int number, String type) {
        return service.appTerminalPingPay(token, id, payType, number, type);
    }

    public Observable<PayTradeBean> dighumanContractPay(String token, String id, String contractno) {
        // Only token, id and contractno are sent.
        return service.dighumanContractPay(token, id, contractno);
    }

    public Observable<PayPingBean> dighumanPingPay(String token, String id, String type) {
        // type is the third argument here, where the contract variant has contractno.
        return service.dighumanPingPay(token, id, type);
    }

    public Observable<PayJdBean> dighumanJdPay(String token, String id) {
        // dighumanJdPay takes only the token and id.
        return service.dighumanJdPay(token, id);
    }

    public Observable<PayBean> dighumanAppPay(String token, String amount) {
        // Takes an amount, not an id, unlike the other dighuman calls.
        return service.dighumanAppPay(token, amount);
    }

    public Observable<PayTradeBean> welfareContractPay(String token, String id, String contractno) {
        // Same shape as dighumanContractPay.
        return service.welfareContractPay(token, id, contractno);
    }

    public Observable<PayPingBean> welfarePingPay(String token, String id, String type) {
        // Same shape as dighumanPingPay.
        return service.welfarePingPay(token, id, type);
    }

    public Observable<PayBean> welfareAppPay(String token, String id) {
        // Only token and id, and the reply is a PayBean.
        return service.welfareAppPay(token, id);
    }
}
