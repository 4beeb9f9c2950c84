/*
 * Declares the app's HTTP client contract as a Retrofit interface. Each abstract method maps one
 * call to one server route, and Retrofit builds the implementation at runtime from the
 * annotations. The calls cover conferences, login and account, contacts and departments, files and
 * recordings, plans, wallet and recharge, payment orders and their verification, messages,
 * shorthand records and app updates. Most authenticated calls send the session string in a "token"
 * header, a few send it as a query parameter, and login, SMS, version and some catalogue calls
 * send none. Every method returns an rx.Observable of a response bean, so a caller subscribes to
 * run the request, and the bean type decides how the reply is parsed.
 */
package com.ralnoren.khbnew.api;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.AdsBean;
import com.ralnoren.khbnew.bean.CaptchaLoginBean;
import com.ralnoren.khbnew.bean.CloudServerBean;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.CompanyBean;
import com.ralnoren.khbnew.bean.ConfDeploy;
import com.ralnoren.khbnew.bean.ConfPsdVerification;
import com.ralnoren.khbnew.bean.FindCustomersBean;
import com.ralnoren.khbnew.bean.FreePlanBean;
import com.ralnoren.khbnew.bean.HomeAdsBean;
import com.ralnoren.khbnew.bean.IsRealBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.bean.MoneyBean;
import com.ralnoren.khbnew.bean.PayBackInfoBean;
import com.ralnoren.khbnew.bean.PayMethodBean;
import com.ralnoren.khbnew.bean.ThirdLoginBean;
import com.ralnoren.khbnew.bean.UpdateAppBean;
import com.ralnoren.khbnew.bean.UserDataBean;
import com.ralnoren.khbnew.bean.YueDetailBean;
import com.ralnoren.khbnew.ui.contact_all.bean.AddInputBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactListBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactNumBean;
import com.ralnoren.khbnew.ui.contact_all.bean.OrganizationBean;
import com.ralnoren.khbnew.ui.file.bean.ConfFileListBean;
import com.ralnoren.khbnew.ui.file.bean.ConfVideoListBean;
import com.ralnoren.khbnew.ui.file.bean.ConfrecordListBean;
import com.ralnoren.khbnew.ui.home_all.bean.BindCardBean;
import com.ralnoren.khbnew.ui.home_all.bean.CenterInfoBean;
import com.ralnoren.khbnew.ui.home_all.bean.CenterListBean;
import com.ralnoren.khbnew.ui.home_all.bean.CidBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.ui.home_all.bean.CurrentData;
import com.ralnoren.khbnew.ui.home_all.bean.CurrentServiceListBean;
import com.ralnoren.khbnew.ui.home_all.bean.GetCardListBean;
import com.ralnoren.khbnew.ui.home_all.bean.GetCodeBean;
import com.ralnoren.khbnew.ui.home_all.bean.HomeManagerBean;
import com.ralnoren.khbnew.ui.home_all.bean.HomeTransBean;
import com.ralnoren.khbnew.ui.home_all.bean.JDCardBean;
import com.ralnoren.khbnew.ui.home_all.bean.ModeDetailBean;
import com.ralnoren.khbnew.ui.home_all.bean.ModeListBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayJdBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayPingBean;
import com.ralnoren.khbnew.ui.home_all.bean.PayTradeBean;
import com.ralnoren.khbnew.ui.home_all.bean.PlanDetailData;
import com.ralnoren.khbnew.ui.home_all.bean.PlanListData;
import com.ralnoren.khbnew.ui.home_all.bean.SortListBean;
import com.ralnoren.khbnew.ui.home_all.bean.SpaceclassBean;
import com.ralnoren.khbnew.ui.home_all.bean.SpacelistBean;
import com.ralnoren.khbnew.ui.home_all.bean.TimePlanBean;
import com.ralnoren.khbnew.ui.home_all.bean.UnBindCardBean;
import com.ralnoren.khbnew.ui.home_all.bean.WalletServerBean;
import com.ralnoren.khbnew.ui.message_all.bean.MessageBean;
import com.ralnoren.khbnew.ui.message_all.bean.MessageListBean;
import com.ralnoren.khbnew.ui.my_all.bean.AvatarBean;
import com.ralnoren.khbnew.ui.my_all.bean.ConfDocListBean;
import com.ralnoren.khbnew.ui.my_all.bean.MyWalletEntity;
import com.ralnoren.khbnew.ui.my_all.bean.OrderListData;
import com.ralnoren.khbnew.ui.my_all.bean.PlanBuyBillListData;
import com.ralnoren.khbnew.ui.my_all.bean.QueryCompanyBean;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeBean;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeListBean;
import com.ralnoren.khbnew.ui.my_all.bean.RechargeSubBean;
import com.ralnoren.khbnew.ui.my_all.bean.ShorthandContactBean;
import com.ralnoren.khbnew.ui.my_all.bean.ShorthandListBean;
import com.ralnoren.khbnew.ui.my_all.bean.TerminalOrderListData;
import com.ralnoren.khbnew.ui.my_all.bean.UploadConfdocBean;
import com.ralnoren.khbnew.ui.my_all.bean.VRURLBean;
import com.ralnoren.khbnew.ui.szr.bean.AppListBean;
import com.ralnoren.khbnew.ui.szr.bean.AppMenuBean;
import com.ralnoren.khbnew.ui.szr.bean.ClipBean;
import com.ralnoren.khbnew.ui.szr.bean.WelfareBean;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {


    //会议列表
    @FormUrlEncoded
    @POST("/api/conference/all")
    Observable<ConfListBean> all(@Header("token") String token, @Field("limit") String limit, @Field("offset") String offset);

    /**
     * With no body annotation and no parameters besides the header, Retrofit sends this POST with
     * an empty request body. The token header is the only input, and a null token drops the header
     * altogether.
     */
    @POST("/api/home_management/index")
    Observable<HomeManagerBean> home_index(@Header("token") String token);

    /**
     * The boolean noSlash becomes its string form, so the form always carries noSlash=true or
     * noSlash=false. A primitive can never be null, so unlike the String fields it is never left
     * out.
     */
    @FormUrlEncoded
    @POST("/api/conference/config")
    Observable<ConfDeploy> config(@Header("token") String token, @Field("conf_id") String conf_id, @Field("noSlash") boolean noSlash);

    /**
     * Annotation order has no effect here. No token is sent, so the call works before login, and a
     * null type leaves an empty form body.
     */
    @POST("/api/index/cloudversion")
    @FormUrlEncoded
    Observable<CloudVersionBean> cloudversion(@Field("type") String type);

    //登陆
    @FormUrlEncoded
    @POST("/api/user/login")
    Observable<LoginUserBean> login(@Field("username") String phone, @Field("countrycode") String code, @Field("password") String password, @Field("loginEquipment") String loginEquipment);

    //获取个人信息
    @POST("/api/user/index")
    Observable<UserDataBean> index(@Header("token") String token);

    //发送验证码
    @POST("/api/sms/send")
    @FormUrlEncoded
    Observable<BaseBean> send(@Field("mobile") String phone, @Field("countrycode") String code, @Field("event") String event, @Field("captchatoken") String captchatoken);

    //找回密码
    @POST("/api/user/resetpwd")
    @FormUrlEncoded
    Observable<BaseBean> resetpwd(@Field("step") String step, @Field("mobile") String phone, @Field("countrycode") String code, @Field("captcha") String captcha, @Field("new_password") String new_password);

    //创建会议
    @POST("/api/conference/create")
    @FormUrlEncoded
    Observable<CidBean> create(@Header("token") String token, @Field("name") String name, @Field("detail") String detail, @Field("startTime") String startTime, @Field("stopTime") String stopTime, @Field("normalPassword") String normalPassword, @Field("mainPassword") String mainPassword, @Field("repeat") String repeat, @Field("mainAudio") String mainAudio, @Field("mainVideo") String mainVideo, @Field("participantVideo") String participantVideo, @Field("participantAudio") String participantAudio, @Field("confMode") String confMode, @Field("confdoc") String confdoc);

    //创建会议
    @POST("/api/conference/create")
    @FormUrlEncoded
    Observable<CidBean> createclass(@Header("token") String token, @Field("name") String name, @Field("detail") String detail, @Field("startTime") String startTime, @Field("stopTime") String stopTime, @Field("normalPassword") String normalPassword, @Field("mainPassword") String mainPassword, @Field("repeat") String repeat, @Field("mainAudio") String mainAudio, @Field("mainVideo") String mainVideo, @Field("participantVideo") String participantVideo, @Field("participantAudio") String participantAudio, @Field("advanced_mode_id") String advanced_mode_id, @Field("confdoc") String confdoc);

    //删除会议
    @POST("/api/conference/del")
    @FormUrlEncoded
    Observable<BaseBean> del(@Header("token") String token, @Field("cid") String cid);

    //修改会议
    @POST("/api/conference/edit")
    @FormUrlEncoded
    Observable<BaseBean> edit(@Header("token") String token, @Field("name") String name, @Field("detail") String detail, @Field("startTime") String startTime,
                              @Field("stopTime") String stopTime, @Field("normalPassword") String normalPassword, @Field("mainPassword") String mainPassword, @Field("repeat") String repeat,
                              @Field("cid") String cid, @Field("mainAudio") String mainAudio, @Field("mainVideo") String mainVideo, @Field("participantVideo") String participantVideo, @Field("participantAudio") String participantAudio, @Field("confMode") String confMode, @Field("confdoc") String confdoc);

    //用户退出登录
    @POST("/api/user/logout")
    Observable<BaseBean> logout(@Header("token") String token);


    /**
     * Empty-body POST to the member route. It returns ContactListBean, while the all(token)
     * overload further down posts to the contact route and returns ContactBean.
     */
    @POST("/api/member/list")
    Observable<ContactListBean> list(@Header("token") String token);

    /**
     * Shares the name info with the three-argument conference-detail call below. Java picks the
     * overload by its parameters, and this one-argument form goes to the address-book route.
     */
    @POST("/api/addressbook/info")
    Observable<ContactBean> info(@Header("token") String token);

    //添加通讯录详情
    @POST("/api/contact/add")
    @FormUrlEncoded
    Observable<BaseBean> add(@Header("token") String token, @Field("mobile") String mobile);

    /**
     * Overload of add. The form with only a mobile posts to the contact route, while this form
     * posts a whole member record to the member route. Any of the six values left null is simply
     * absent from the form.
     */
    @POST("/api/member/add")
    @FormUrlEncoded
    Observable<BaseBean> add(@Header("token") String token, @Field("nickname") String nickname, @Field("mobile") String mobile, @Field("role") String role, @Field("department") String department, @Field("position") String position, @Field("source") String source);

    //关于我们意见反馈
    @POST("/api/user/feedback")
    @FormUrlEncoded
    Observable<BaseBean> feedback(@Header("token") String token, @Field("content") String content);

    /**
     * The mode field is sent verbatim as a string and selects which list the advanced-mode route
     * returns.
     */
    @POST("/api/advanced/modelist")
    @FormUrlEncoded
    Observable<ModeListBean> modelist(@Header("token") String token, @Field("mode") String mode);

    /**
     * Creates a mode order and returns a PayBean, the same response type as appPay. The main and
     * index keys are sent exactly as the caller passes them.
     */
    @POST("/api/advanced/modeorder")
    @FormUrlEncoded
    Observable<PayBean> modeorder(@Header("token") String token, @Field("id") String id, @Field("payType") String payType, @Field("type") String type, @Field("main") String main, @Field("index") String index);

    /**
     * Fetches one mode by the id that modelist returned, so it comes after modelist in use.
     */
    @POST("/api/advanced/modeinfo")
    @FormUrlEncoded
    Observable<ModeDetailBean> modeinfo(@Header("token") String token, @Field("id") String id);


    /**
     * The three profile values travel in the form body. A null value drops its key, so the server
     * receives only the fields the caller supplied.
     */
    @POST("/api/user/perfectuser")
    @FormUrlEncoded
    Observable<BaseBean> perfectuser(@Header("token") String token, @Field("nickname") String nickname, @Field("company_name") String company_name, @Field("position") String position);

    /**
     * Empty-body POST. The counts come back in ContactNumBean.
     */
    @POST("/api/addressbook/modelcount")
    Observable<ContactNumBean> modelcount(@Header("token") String token);

    /**
     * Department info keyed by the pid field. The Java name infodepart is separate from both info
     * overloads, so no overload resolution is involved.
     */
    @POST("/api/department/info")
    @FormUrlEncoded
    Observable<OrganizationBean> infodepart(@Header("token") String token, @Field("pid") String pid);

    /**
     * Searches by name and returns the same ContactBean type as info(token), so the same parsing
     * code can handle both replies.
     */
    @POST("/api/department/usersearch")
    @FormUrlEncoded
    Observable<ContactBean> usersearch(@Header("token") String token, @Field("name") String name);

    /**
     * GET, so the token and loginEquipment travel in the query string, as in
     * ?token=...&loginEquipment=..., rather than in a header. A null value drops its pair, and the
     * reply is a LoginUserBean like the one login returns.
     */
    @GET("/api/user/auto_login")
    Observable<LoginUserBean> AutoLogin(@Query("token") String token, @Query("loginEquipment") String loginEquipment);

    /**
     * The plan_type string picks which current plan the server reports for the token's account.
     */
    @POST("/api/plan/currentplan")
    @FormUrlEncoded
    Observable<CurrentData> currentplan(@Header("token") String token, @Field("plan_type") String plan_type);

    /**
     * The orderType field is sent alongside id and company_id, and each of the three is dropped
     * when it is null.
     */
    @POST("/api/plan/detail")
    @FormUrlEncoded
    Observable<PlanDetailData> detail(@Header("token") String token, @Field("id") String id, @Field("company_id") String company_id, @Field("orderType") String orderType);

    /**
     * Overload without company_id. The form carries only plan_type, whereas the next overload adds
     * a company_id key to the same route.
     */
    @POST("/api/plan/planlist")
    @FormUrlEncoded
    Observable<PlanListData> planlist(@Header("token") String token, @Field("plan_type") String plan_type);

    @POST("/api/plan/planlist")
    @FormUrlEncoded
    Observable<PlanListData> planlist(@Header("token") String token, @Field("plan_type") String plan_type, @Field("company_id") String company_id);

    /**
     * payStatus is sent as text. It shares the name with the query of planbuylist and
     * terminalrecord, but here it goes in a form body.
     */
    @POST("/api/plan/planrecord")
    @FormUrlEncoded
    Observable<OrderListData> planrecord(@Header("token") String token, @Field("payStatus") String payStatus);

    @GET("/api/confdoc/myself")
    Observable<ConfDocListBean> myself(@Header("token") String token);

    @POST("/api/confdoc/newupload")
    @Multipart
    Observable<UploadConfdocBean> newupload(@Header("token") String token, @Part MultipartBody.Part parts);

    /**
     * Retrofit sends the path exactly as written, capital C included, so routes spelled "Confdoc"
     * and "confdoc" stay distinct requests.
     */
    @POST("/api/Confdoc/up_doc")
    @FormUrlEncoded
    Observable<BaseBean> saveFile(@Header("token") String token, @Field("docId") String docId, @Field("get_file_type") String get_file_type, @Field("roomId") String roomId);

    /**
     * The int queries are primitives and are always present. For example, page 1, size 20 and type
     * 0 give ?page=1&size=20&type=0.
     */
    @GET("/api/Confdoc/cloud_disk")
    Observable<ConfFileListBean> getCloudList(@Header("token") String token, @Query("page") int page, @Query("size") int size, @Query("type") int type);


    /**
     * ids is a single query value, so several ids have to be joined into one string before the
     * call. The reply is parsed as the same ConfFileListBean as getCloudList.
     */
    @GET("/api/Confdoc/confdocdetail")
    Observable<ConfFileListBean> getConfdocList(@Header("token") String token, @Query("page") int page, @Query("size") int size, @Query("ids") String ids);

    /**
     * Paged list of conference records. It returns ConfrecordListBean, like getConfrenceList,
     * though the route differs.
     */
    @GET("/api/Confrecord/index_list")
    Observable<ConfrecordListBean> getConfrecordIndexList(@Header("token") String token, @Query("page") int page, @Query("size") int size);

    @GET("/api/Confdoc/conferencesdoc")
    Observable<ConfrecordListBean> getConfrenceList(@Header("token") String token, @Query("page") int page, @Query("size") int size);

    /**
     * Videos for one conference: conf_id chooses the conference and page and size page through its
     * recordings.
     */
    @GET("/api/Confrecord/index")
    Observable<ConfVideoListBean> getConfrecordList(@Header("token") String token, @Query("conf_id") String conf_id, @Query("page") int page, @Query("size") int size);

    /**
     * Sends two headers, token and token2. Either one is omitted when its value is null.
     */
    @GET("/api/index/cloud_address")
    Observable<CloudServerBean> getCloudAddress(@Header("token") String token, @Header("token2") String token2);

    /**
     * Empty-body POST that parses into PlanListData, the same type as planlist.
     */
    @POST("/api/plan/servicelist")
    Observable<PlanListData> servicelist(@Header("token") String token);

    @POST("/api/wallet/service")
    Observable<WalletServerBean> service(@Header("token") String token);

    /**
     * Like detail but without company_id, and on the servicedetail route.
     */
    @FormUrlEncoded
    @POST("/api/plan/servicedetail")
    Observable<PlanDetailData> servicedetail(@Header("token") String token, @Field("id") String id, @Field("orderType") String orderType);

    @POST("/api/plan/freeplan")
    Observable<FreePlanBean> freeplan(@Header("token") String token);
    //中端

    @GET("/api/Home_Management/zhongduan")
    Observable<HomeManagerBean> home_zhongduan(@Header("token") String token);

    /**
     * GET with only the token header. Balance data comes back as a MoneyBean.
     */
    @GET("/api/money/info")
    Observable<MoneyBean> getMoneyInfo(@Header("token") String token);

    /**
     * Paged balance records. page and size are always sent because they are primitives.
     */
    @GET("/api/money/pinglist")
    Observable<YueDetailBean> getPingList(@Header("token") String token, @Query("page") int page, @Query("size") int size);

    /**
     * Both this call and getPingType return PayMethodBean for a type query, but they hit different
     * routes, so the lists may differ.
     */
    @GET("/api/yeepay/paytypelist")
    Observable<PayMethodBean> getyeeType(@Header("token") String token, @Query("type") String type);

    @GET("/api/yeepay/paytype")
    Observable<PayMethodBean> getPingType(@Header("token") String token, @Query("type") String type);

    /**
     * Three-field form. The overload below adds a pingid key and otherwise posts the same route.
     */
    @FormUrlEncoded
    @POST("/api/money/pingpay")
    Observable<PayPingBean> appMoneyPingPay(@Header("token") String token, @Field("amount") String amount, @Field("type") String type);

    @FormUrlEncoded
    @POST("/api/money/pingpay")
    Observable<PayPingBean> appMoneyPingPay(@Header("token") String token, @Field("amount") String amount, @Field("type") String type, @Field("pingid") String pingid);

    /**
     * The Java parameter names differ from the wire keys: admin_account is sent as admin_id, and
     * contactmobile is sent as contractno. Only the annotation value matters on the wire.
     */
    @FormUrlEncoded
    @POST("/api/jdpay/contractpay")
    Observable<PayTradeBean> JDcontractpay(@Header("token") String token, @Field("id") String id, @Field("payType") String payType, @Field("distinct") String distinct, @Field("type") String type, @Field("admin_id") String admin_account, @Field("company_id") String company_id, @Field("contractno") String contactmobile);

    /**
     * The Java parameter distinct is sent under the key number, and as an int it is always
     * present. contactmobile travels as contractno.
     */
    @FormUrlEncoded
    @POST("/api/Wechatterminal/contractpay")
    Observable<PayTradeBean> JDappTerminalPay(@Header("token") String token, @Field("id") String id, @Field("payType") String payType, @Field("number") int distinct, @Field("type") String type, @Field("contractno") String contactmobile);

    /**
     * Balance top-up by contract. The wire keys are amount, type and contractno.
     */
    @FormUrlEncoded
    @POST("/api/money/contractpay")
    Observable<PayTradeBean> JDcontractmoney(@Header("token") String token, @Field("amount") String amount, @Field("type") String type, @Field("contractno") String contactmobile);


    /**
     * The same three-field form as appMoneyPay_trade and appMoneyPay_yue, but each posts a
     * different route. This one returns a PayBean, while the other two return PayTradeBean.
     */
    @FormUrlEncoded
    @POST("/api/money/apppay")
    Observable<PayBean> appMoneyPay(@Header("token") String token, @Field("amount") String amount, @Field("type") String type);

    @FormUrlEncoded
    @POST("/api/money/aggorder")
    Observable<PayTradeBean> appMoneyPay_trade(@Header("token") String token, @Field("amount") String amount, @Field("type") String type);

    @FormUrlEncoded
    @POST("/api/money/tradeorder")
    Observable<PayTradeBean> appMoneyPay_yue(@Header("token") String token, @Field("amount") String amount, @Field("type") String type);

    /**
     * The number field is an int, so a terminal order always states a quantity. id and type are
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("/api/Wechatterminal/tradeorder")
    Observable<PayTradeBean> appTerminalTradeorder(@Header("token") String token, @Field("id") String id, @Field("payType") String payType, @Field("number") int number, @Field("type") String type);

    /**
     * Same form as appTerminalTradeorder, posted to the terminal jdpay route. The reply is parsed
     * as a PayJdBean.
     */
    @FormUrlEncoded
    @POST("/api/Wechatterminal/jdpay")
    Observable<PayJdBean> appTerminalJdpay(@Header("token") String token, @Field("id") String id, @Field("payType") String payType, @Field("number") int number, @Field("type") String type);

    /**
     * Plan payment on the jdpay route. distinct is a String here, unlike the int number in the
     * terminal calls.
     */
    @FormUrlEncoded
    @POST("/api/jdpay/pay")
    Observable<PayJdBean> appJdPay(@Header("token") String token, @Field("id") String id, @Field("payType") String payType, @Field("distinct") String distinct, @Field("type") String type);

    @FormUrlEncoded
    @POST("/api/money/jdpay")
    Observable<PayJdBean> appMoneyJDPay(@Header("token") String token, @Field("amount") String amount, @Field("type") String type);

    /**
     * Shares its seven-field form, including admin_id and company_id, with appyeeTradeorderPay.
     * Only the route differs.
     */
    @FormUrlEncoded
    @POST("/api/yeepay/aggorder")
    Observable<PayTradeBean> appyeeAggorderPay(@Header("token") String token, @Field("id") String id, @Field("payType") String payType, @Field("distinct") String distinct, @Field("type") String type, @Field("admin_id") String admin_account, @Field("company_id") String company_id);

    @FormUrlEncoded
    @POST("/api/yeepay/tradeorder")
    Observable<PayTradeBean> appyeeTradeorderPay(@Header("token") String token, @Field("id") String id, @Field("payType") String payType, @Field("distinct") String distinct, @Field("type") String type, @Field("admin_id") String admin_account, @Field("company_id") String company_id);

    /**
     * Terminal payment through the ping route. It returns a PayPingBean, and its order is checked
     * by the payTerminalPingVerify calls.
     */
    @FormUrlEncoded
    @POST("/api/Wechatterminal/pingPay")
    Observable<PayPingBean> appTerminalPingPay(@Header("token") String token, @Field("id") String id, @Field("payType") String payType, @Field("number") int number, @Field("type") String type);

    @FormUrlEncoded
    @POST("/api/Wechatterminal/aggorder")
    Observable<PayTradeBean> appTerminalAggorder(@Header("token") String token, @Field("id") String id, @Field("payType") String payType, @Field("number") int number, @Field("type") String type);

    /**
     * The order key here is order_num, unlike the orderNum used by the other verify calls, so the
     * two cannot share a field name.
     */
    @FormUrlEncoded
    @POST("/api/wallet/payVerify")
    Observable<PayBackInfoBean> getRechargeBackInfo(@Header("token") String token, @Field("order_num") String order_num, @Field("type") String type);

    /**
     * Terminal verify that also sends a type, unlike the other terminal verify calls, which send
     * only orderNum.
     */
    @FormUrlEncoded
    @POST("/api/Wechatterminal/payVerify")
    Observable<PayBackInfoBean> payZDVerify(@Header("token") String token, @Field("orderNum") String orderNum, @Field("type") String type);


    /**
     * Each verify call posts an order number to its own route and parses a PayBackInfoBean, so the
     * route must match the flow that created the order.
     */
    @FormUrlEncoded
    @POST("/api/Wechatterminal/yeeverify")
    Observable<PayBackInfoBean> payTerminalyeeVerify(@Header("token") String token, @Field("orderNum") String orderNum);

    /**
     * Verifies contract payments made through JDcontractpay, both on the jdpay route family.
     */
    @FormUrlEncoded
    @POST("/api/jdpay/contractverify")
    Observable<PayBackInfoBean> JDjihuabankVerify(@Header("token") String token, @Field("orderNum") String orderNum);


    @FormUrlEncoded
    @POST("/api/yeepay/yeeVerify")
    Observable<PayBackInfoBean> payyeeVerify(@Header("token") String token, @Field("orderNum") String orderNum);

    @FormUrlEncoded
    @POST("/api/Wechatterminal/contractverify")
    Observable<PayBackInfoBean> JDterminalbankVerify(@Header("token") String token, @Field("orderNum") String orderNum);

    @FormUrlEncoded
    @POST("/api/money/contractverify")
    Observable<PayBackInfoBean> JDyuebankVerify(@Header("token") String token, @Field("orderNum") String orderNum);


    @FormUrlEncoded
    @POST("/api/money/yeeverify")
    Observable<PayBackInfoBean> payMoneyyeeVerify(@Header("token") String token, @Field("orderNum") String orderNum);

    /**
     * Overload with a pingid, sent under the lowercase key pingid even though the Java parameter
     * is pingpId.
     */
    @FormUrlEncoded
    @POST("/api/Wechatterminal/pingVerify")
    Observable<PayBackInfoBean> payTerminalPingVerify(@Header("token") String token, @Field("orderNum") String orderNum, @Field("pingid") String pingpId);

    @FormUrlEncoded
    @POST("/api/Wechatterminal/pingVerify")
    Observable<PayBackInfoBean> payTerminalPingVerify(@Header("token") String token, @Field("orderNum") String orderNum);


    /**
     * Balance-side ping verify with orderNum only. Unlike payTerminalPingVerify and payPingVerify,
     * it has no pingid overload.
     */
    @FormUrlEncoded
    @POST("/api/money/pingVerify")
    Observable<PayBackInfoBean> payMoneyPingVerify(@Header("token") String token, @Field("orderNum") String orderNum);


    /**
     * Sends no token header, so it can check a conference password without a session. disting is
     * passed through as written.
     */
    @FormUrlEncoded
    @POST("/api/conference/verify")
    Observable<ConfPsdVerification> verify(@Field("conf_id") String conf_id, @Field("password") String password, @Field("disting") String disting);

    /**
     * The token goes in the query string as ?token=... A null token drops it and gives a plain GET
     * to the route.
     */
    @GET("/api/index/ads")
    Observable<AdsBean> AdsIndex(@Query("token") String token);

    /**
     * GET with no parameters at all.
     */
    @GET("/api/index/homeads")
    Observable<HomeAdsBean> getHomeAds();

    @POST("/api/interpreter/system")
    Observable<HomeTransBean> home_trans(@Header("token") String token);

    /**
     * Balance verify on the money route. Compare payMoneyJDVerify, which despite its name posts to
     * the jdpay route.
     */
    @FormUrlEncoded
    @POST("/api/money/jdverify")
    Observable<PayBackInfoBean> payJDMoneyVerify(@Header("token") String token, @Field("orderNum") String orderNum);

    @FormUrlEncoded
    @POST("/api/jdpay/jdverify")
    Observable<PayBackInfoBean> payMoneyJDVerify(@Header("token") String token, @Field("orderNum") String orderNum);


    @FormUrlEncoded
    @POST("/api/Wechatterminal/jdverify")
    Observable<PayBackInfoBean> payJDTerminalVerify(@Header("token") String token, @Field("orderNum") String orderNum);

    /**
     * Posts the same route and form as payMoneyJDVerify and parses the same type, so on the wire
     * the two calls are identical.
     */
    @FormUrlEncoded
    @POST("/api/jdpay/jdverify")
    Observable<PayBackInfoBean> payJDPlanVerify(@Header("token") String token, @Field("orderNum") String orderNum);

    /**
     * GET with no token, so the bank list can be read before login.
     */
    @GET("/api/jdpay/getbank")
    Observable<JDCardBean> JDGetBank();

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path. The
     * slash-prefixed routes resolve from the host root, and the two agree only when the base URL
     * has no path.
     */
    @GET("api/jdpay/jdbanklist")
    Observable<GetCardListBean> getCardList(@Header("token") String token);

    /**
     * sort_id is taken from the categories that sortlist returns, so sortlist normally comes
     * first.
     */
    @FormUrlEncoded
    @POST("/api/service_center/centerlist")
    Observable<CenterListBean> centerlist(@Header("token") String token, @Field("sort_id") String sort_id);

    @FormUrlEncoded
    @POST("/api/service_center/centerinfo")
    Observable<CenterInfoBean> centerinfo(@Header("token") String token, @Field("id") String id);

    @POST("/api/service_center/sortlist")
    Observable<SortListBean> sortlist(@Header("token") String token);

    /**
     * Overload without card expiry data. The next overload adds validthru and cvv2 to the same
     * banksign route.
     */
    @FormUrlEncoded
    @POST("/api/jdpay/banksign")
    Observable<BindCardBean> midBindCard(@Header("token") String token, @Field("bankcardno") String bankcardno, @Field("username") String username, @Field("idcardno") String idcardno, @Field("phone") String phone, @Field("bankcode") String bankcode, @Field("cardtype") String cardtype, @Field("usertype") String usertype);

    @FormUrlEncoded
    @POST("/api/jdpay/banksign")
    Observable<BindCardBean> midBindCard(@Header("token") String token, @Field("bankcardno") String bankcardno, @Field("username") String username, @Field("idcardno") String idcardno, @Field("phone") String phone, @Field("bankcode") String bankcode, @Field("cardtype") String cardtype, @Field("usertype") String usertype, @Field("validthru") String validthru, @Field("cvv2") String cvv2);


    /**
     * Follows midBindCard. It sends the reqno and contractno from the signing step along with the
     * SMS code.
     */
    @FormUrlEncoded
    @POST("/api/jdpay/signconfirm")
    Observable<BindCardBean> signJDconfirm(@Header("token") String token, @Field("reqno") String reqno, @Field("contractno") String contractno, @Field("code") String code);

    /**
     * GET, so contractno travels in the query string rather than a form body.
     */
    @GET("/api/jdpay/signchannel")
    public Observable<UnBindCardBean> unBindCard(@Header("token") String token, @Query("contractno") String contractno);

    @FormUrlEncoded
    @POST("/api/yeepay/getcardbin")
    public Observable<GetCodeBean> getCardbin(@Header("token") String token, @Field("bankcardno") String bankcardno);


    /**
     * Confirms a card binding by merchantflowid and SMS code. bindcardresendsms sends the same
     * merchantflowid to ask for a new code.
     */
    @GET("/api/yeepay/bindcardConfirm")
    public Observable<BindCardBean> bindcardConfirm(@Header("token") String token, @Query("merchantflowid") String merchantflowid, @Query("smscode") String smscode);

    @GET("/api/yeepay/bindcardresendsms")
    public Observable<BindCardBean> bindcardresendsms(@Header("token") String token, @Query("merchantflowid") String merchantflowid);

    /**
     * Starts a bound-card payment by ordertoken and bindid. bindpayConfirm then sends the same
     * ordertoken with the verification code.
     */
    @GET("/api/yeepay/bindpaysendsms")
    public Observable<BindCardBean> bindpaysendsms(@Header("token") String token, @Query("ordertoken") String ordertoken, @Query("bindid") String bindid);


    @GET("/api/yeepay/bindpayconfirm")
    public Observable<BindCardBean> bindpayConfirm(@Header("token") String token, @Query("ordertoken") String ordertoken, @Query("verifycode") String verifycode);

    /**
     * One-field form. The overload below adds pingid to the same route.
     */
    @FormUrlEncoded
    @POST("/api/wechatplan/pingVerify")
    Observable<PayBackInfoBean> payPingVerify(@Header("token") String token, @Field("orderNum") String orderNum);

    @FormUrlEncoded
    @POST("/api/wechatplan/pingVerify")
    Observable<PayBackInfoBean> payPingVerify(@Header("token") String token, @Field("orderNum") String orderNum, @Field("pingid") String pingId);


    /**
     * The mobile is sent as a query parameter and is URL-encoded.
     */
    @GET("/api/money/getcompany")
    public Observable<CompanyBean> getCompany(@Header("token") String token, @Query("mobile") String mobile);

    /**
     * Posts the same route as querycompany. This form adds loginEquipment and parses a
     * LoginUserBean, while querycompany parses a QueryCompanyBean, so the reply shape depends on
     * which method is called.
     */
    @FormUrlEncoded
    @POST("/api/user/changecompany")
    Observable<LoginUserBean> changecompany(@Header("token") String token, @Field("type") String type, @Field("company_id") String company_id, @Field("loginEquipment") String loginEquipment);

    @FormUrlEncoded
    @POST("/api/user/changecompany")
    Observable<QueryCompanyBean> querycompany(@Header("token") String token, @Field("type") String type, @Field("company_id") String company_id);

    @FormUrlEncoded
    @POST("/api/user/publicinfo")
    Observable<AddInputBean> publicinfo(@Header("token") String token, @Field("type") String type, @Field("role_type") String role_type);

    @Multipart
    @POST("/api/user/changeavatar")
    Observable<AvatarBean> changeavatar(@Header("token") String token, @Part MultipartBody.Part parts);

    /**
     * One route for several profile changes. The form includes whichever of nickname, company_name
     * and the three password fields are non-null, and the password values travel in the form body.
     */
    @FormUrlEncoded
    @POST("/api/user/profile")
    Observable<BaseBean> profile(@Header("token") String token, @Field("type") String type, @Field("nickname") String nickname, @Field("company_name") String company_name, @Field("old_password") String old_password, @Field("new_password") String new_password, @Field("confirm_password") String confirm_password);

    /**
     * mobileList is a single field, so any list of numbers must already be encoded into one
     * string.
     */
    @FormUrlEncoded
    @POST("/api/addressbook/adduser")
    Observable<BaseBean> adduser(@Header("token") String token, @Field("source") String source, @Field("mobileList") String mobileList);

    @POST("/api/wallet/myWallet")
    Observable<MyWalletEntity> getMyWallet(@Header("token") String token);

    @POST("/api/wallet/rechargeAmount")
    Observable<RechargeBean> rechargeAmount(@Header("token") String token);

    /**
     * The Java parameter button is sent under the key button_type.
     */
    @FormUrlEncoded
    @POST("/api/wallet/recharge")
    Observable<RechargeSubBean> recharge(@Header("token") String token, @Field("amount") String amount, @Field("type") String type, @Field("button_type") String button);

    @FormUrlEncoded
    @POST("/api/wallet/closeTimeService")
    Observable<BaseBean> closeTimeService(@Header("token") String token, @Field("id") String id);

    /**
     * distinct and id are both Strings here, so null drops them from the form.
     */
    @FormUrlEncoded
    @POST("/api/wallet/dredgeTimePlan")
    Observable<TimePlanBean> dredgeTimePlan(@Header("token") String token, @Field("distinct") String distinct, @Field("id") String id);

    @POST("/api/wallet/closeTimePlan")
    Observable<BaseBean> closeTimePlan(@Header("token") String token);

    /**
     * Empty-body POST. Its reply lists the categories whose ids message_list takes as
     * classification_id.
     */
    @POST("/api/message/message_classification")
    Observable<MessageListBean> message_classification(@Header("token") String token);

    @FormUrlEncoded
    @POST("/api/message/message_list")
    Observable<MessageBean> message_list(@Header("token") String token, @Field("classification_id") String classification_id);

    /**
     * Four-field contact form. Nulls are omitted, so the server sees only the values supplied.
     */
    @FormUrlEncoded
    @POST("/api/message/contactus")
    Observable<BaseBean> postMessage(@Header("token") String token, @Field("name") String name, @Field("mobile") String mobile, @Field("email") String email,@Field("content") String content);


    /**
     * Paged GET. payStatus is a String query and is dropped when null, while page and size are
     * always sent.
     */
    @GET("/api/wechatplan/buylist")
    Observable<PlanBuyBillListData> planbuylist(@Header("token") String token, @Query("payStatus") String payStatus, @Query("page") int page, @Query("size") int size);

    /**
     * Another path without a leading slash, so it is resolved relative to the base URL's path.
     * sale_type filters the list.
     */
    @GET("api/Terminal/index")
    Observable<TerminalListBean> terminalList(@Header("token") String token, @Query("sale_type") String sale_type);

    /**
     * Sends no token. appList and welfareList below also omit it, while clipList adds it.
     */
    @GET("/api/appmenu/index")
    Observable<AppMenuBean> appMenu();

    @GET("/api/application/index")
    Observable<AppListBean> appList(@Query("type") int type, @Query("page") int page, @Query("size") int size);

    @GET("/api/welfare/index")
    Observable<WelfareBean> welfareList(@Query("type") int type, @Query("page") int page, @Query("size") int size);

    /**
     * Same paging shape as appList but with a token header, which Retrofit omits when it is null.
     */
    @GET("/api/clip/index")
    Observable<ClipBean> clipList(@Header("token") String token, @Query("type") int type, @Query("page") int page, @Query("size") int size);

    @GET("/api/Terminal/myorder")
    Observable<TerminalOrderListData> terminalrecord(@Header("token") String token, @Query("payStatus") String payStatus, @Query("page") int page, @Query("size") int size);

    /**
     * Paged GET whose reply parses into a VRURLBean.
     */
    @GET("/api/conference/livepushlist")
    Observable<VRURLBean> getPushURL(@Header("token") String token, @Query("page") int page, @Query("size") int size);

    /**
     * conf_id travels in the query string. The same IsRealBean type is reused by delReal and
     * idmatch.
     */
    @GET("/api/index/isreal")
    Observable<IsRealBean> isReal(@Header("token") String token, @Query("conf_id") String conf_id);

    @GET("/api/faceauth/del")
    Observable<IsRealBean> delReal(@Header("token") String token);

    /**
     * file is a plain form field, not a multipart part, so whatever it holds must already be a
     * string.
     */
    @FormUrlEncoded
    @POST("/api/faceauth/idmatch")
    Observable<IsRealBean> idmatch(@Header("token") String token, @Field("username") String username, @Field("idcardno") String idcardno, @Field("type") String type, @Field("file") String file);

    /**
     * No token header. All seven values go in the form, and a null one is left out.
     */
    @FormUrlEncoded
    @POST("/api/user/third")
    Observable<ThirdLoginBean> third(@Field("platform") String platform, @Field("code") String code, @Field("openid") String openid, @Field("expires_in") String expires_in,
                                     @Field("loginEquipment") String loginEquipment, @Field("access_token") String access_token, @Field("app") String app);

    /**
     * The same route as captchaloginRegister. This form has no loginEquipment and parses a
     * CaptchaLoginBean, while the other adds loginEquipment and parses a LoginUserBean.
     */
    @FormUrlEncoded
    @POST("/api/user/captchalogin")
    Observable<CaptchaLoginBean> captchalogin(@Field("step") String step, @Field("mobile") String mobile, @Field("countrycode") String countrycode, @Field("captcha") String captcha, @Field("password") String password,
                                              @Field("source") String source, @Field("platform") String platform, @Field("openid") String openid);

    @FormUrlEncoded
    @POST("/api/user/captchalogin")
    Observable<LoginUserBean> captchaloginRegister(@Field("step") String step, @Field("mobile") String mobile, @Field("countrycode") String countrycode, @Field("captcha") String captcha, @Field("password") String password,
                                                   @Field("source") String source, @Field("loginEquipment") String loginEquipment, @Field("platform") String platform, @Field("openid") String openid);

    /**
     * step is sent as a string. The rest of the form mirrors captchaloginRegister minus platform
     * and openid.
     */
    @FormUrlEncoded
    @POST("/api/user/register")
    Observable<LoginUserBean> register(@Field("step") String step, @Field("mobile") String mobile, @Field("countrycode") String countrycode, @Field("captcha") String captcha, @Field("password") String password,
                                       @Field("source") String source, @Field("loginEquipment") String loginEquipment);

    /**
     * Java names and wire keys differ: parentFlag is sent as main, subFlag as index and num as
     * orderType. The next overload adds admin_id and company_id.
     */
    @FormUrlEncoded
    @POST("/api/wechatplan/appPay")
    Observable<PayBean> appPay(@Header("token") String token, @Field("id") String id, @Field("payType") String payType, @Field("distinct") String distinct, @Field("type") String type, @Field("main") String parentFlag, @Field("index") String subFlag, @Field("orderType") String num);

    @FormUrlEncoded
    @POST("/api/wechatplan/appPay")
    Observable<PayBean> appPay(@Header("token") String token, @Field("id") String id, @Field("payType") String payType, @Field("distinct") String distinct, @Field("type") String type, @Field("main") String parentFlag, @Field("index") String subFlag, @Field("orderType") String num,@Field("admin_id") String admin_id,@Field("company_id") String company_id);

    /**
     * Adds a user to a group keyed by confSerial.
     */
    @FormUrlEncoded
    @POST("/api/txim/add_group_member")
    Observable<BaseBean> add_group_member(@Header("token") String token, @Field("confSerial") String confSerial, @Field("username") String username);

    /**
     * Pairs with the overload below, which adds a pingid key. Both post the same route as
     * appPingPay, with admin_id and company_id added.
     */
    @FormUrlEncoded
    @POST("/api/wechatplan/pingpay")
    Observable<PayPingBean> appOtherPingPay(@Header("token") String token, @Field("id") String id, @Field("payType") String payType, @Field("distinct") String distinct, @Field("type") String type, @Field("admin_id") String admin_id, @Field("company_id") String company_id);

    @FormUrlEncoded
    @POST("/api/wechatplan/pingpay")
    Observable<PayPingBean> appOtherPingPay(@Header("token") String token, @Field("id") String id, @Field("payType") String payType, @Field("distinct") String distinct, @Field("type") String type, @Field("admin_id") String admin_id, @Field("company_id") String company_id, @Field("pingid") String pingId);


    @FormUrlEncoded
    @POST("/api/wechatplan/pingpay")
    Observable<PayPingBean> appPingPay(@Header("token") String token, @Field("id") String id, @Field("payType") String payType, @Field("distinct") String distinct, @Field("type") String type);

    @FormUrlEncoded
    @POST("/api/wechatplan/pingpay")
    Observable<PayPingBean> appPingPay(@Header("token") String token, @Field("id") String id, @Field("payType") String payType, @Field("distinct") String distinct, @Field("type") String type, @Field("pingid") String pingId);

    /**
     * Overload of all with only the token. It posts the contact route with an empty body and
     * returns ContactBean, while the three-argument all lists conferences.
     */
    @POST("/api/contact/all")
    Observable<ContactBean> all(@Header("token") String token);

    /**
     * number is an int and is always sent. The reply is a PayBean, like appPay.
     */
    @FormUrlEncoded
    @POST("/api/Wechatterminal/appPay")
    Observable<PayBean> appTerminalPay(@Header("token") String token, @Field("id") String id, @Field("payType") String payType, @Field("number") int number, @Field("type") String type);

    /**
     * The dighumanorder routes each take a short form: contractpay needs id and contractno,
     * pingpay needs id and type, jdpay needs only id, and appPay needs only amount.
     */
    @FormUrlEncoded
    @POST("/api/dighumanorder/contractpay")
    Observable<PayTradeBean> dighumanContractPay(@Header("token") String token, @Field("id") String id, @Field("contractno") String contractno);

    @FormUrlEncoded
    @POST("/api/dighumanorder/pingpay")
    Observable<PayPingBean> dighumanPingPay(@Header("token") String token, @Field("id") String id, @Field("type") String type);

    @FormUrlEncoded
    @POST("/api/dighumanorder/jdpay")
    Observable<PayJdBean> dighumanJdPay(@Header("token") String token, @Field("id") String id);

    @FormUrlEncoded
    @POST("/api/dighumanorder/appPay")
    Observable<PayBean> dighumanAppPay(@Header("token") String token, @Field("amount") String amount);

    /**
     * Mirrors the dighumanorder calls on the welfareorder routes. This one sends id and
     * contractno.
     */
    @FormUrlEncoded
    @POST("/api/welfareorder/contractpay")
    Observable<PayTradeBean> welfareContractPay(@Header("token") String token, @Field("id") String id, @Field("contractno") String contractno);

    @FormUrlEncoded
    @POST("/api/welfareorder/pingpay")
    Observable<PayPingBean> welfarePingPay(@Header("token") String token, @Field("id") String id, @Field("type") String type);

    @FormUrlEncoded
    @POST("/api/welfareorder/appPay")
    Observable<PayBean> welfareAppPay(@Header("token") String token, @Field("id") String id);

    /**
     * Empty-body POST. The reply parses into CurrentServiceListBean.
     */
    @POST("/api/plan/currentservice")
    Observable<CurrentServiceListBean> currentservice(@Header("token") String token);

    @POST("/api/customerss/findcustomerss")
    Observable<FindCustomersBean> findcustomerss(@Header("token") String token);

    @POST("/api/message/home_message")
    Observable<MessageBean> home_message(@Header("token") String token);

    /**
     * Conference detail by cid. The advice field is sent verbatim, and this overload of info
     * differs from the address-book one by its extra parameters.
     */
    @FormUrlEncoded
    @POST("/api/conference/info")
    Observable<ConfDetailBean> info(@Header("token") String token, @Field("cid") String cid, @Field("advice") String advice);

    /**
     * Form version of the bound-payment start. It takes the same ordertoken and bindid as the
     * bindpaysendsms GET.
     */
    @FormUrlEncoded
    @POST("/api/yeepay/bindpay")
    Observable<BindCardBean> midBindpay(@Header("token") String token, @Field("ordertoken") String ordertoken, @Field("bindid") String bindid);

    /**
     * Verify by order number plus type on the money route. payVerify below does the same on the
     * plan route.
     */
    @FormUrlEncoded
    @POST("/api/money/appVerify")
    Observable<PayBackInfoBean> payAppVerify(@Header("token") String token, @Field("orderNum") String orderNum, @Field("type") String type);

    @FormUrlEncoded
    @POST("/api/wechatplan/payVerify")
    Observable<PayBackInfoBean> payVerify(@Header("token") String token, @Field("orderNum") String orderNum, @Field("type") String type);

    /**
     * status is an int, so it is always in the form. A null meeting_id drops only that key.
     */
    @FormUrlEncoded
    @POST("/api/customerss/savecallLog")
    Observable<BaseBean> savecallLog(@Header("token") String token, @Field("status") int status, @Field("meeting_id") String meeting_id);

    /**
     * GET on the same path that shorthandContactAll posts to. The HTTP method and the reply type,
     * ShorthandListBean versus ShorthandContactBean, tell the two apart.
     */
    @GET("/api/shorthand/all")
    Observable<ShorthandListBean> shorthandAll(@Header("token") String token);

    /**
     * offset and limit are Strings, so a page starting at 0 with 20 rows is passed as "0" and
     * "20".
     */
    @FormUrlEncoded
    @POST("/api/shorthand/all")
    Observable<ShorthandContactBean> shorthandContactAll(@Header("token") String token, @Field("conf_id") String conf_id, @Field("offset") String offset, @Field("limit") String limit);

    /**
     * Nine string fields describe one record: source text and language code, target text and
     * language code, plus who recorded it and when. A null value drops its key.
     */
    @FormUrlEncoded
    @POST("/api/shorthand/record")
    Observable<BaseBean> shorthandRecord(@Header("token") String token, @Field("conf_id") String conf_id, @Field("record_user_id") String record_user_id, @Field("record_user_name") String record_user_name, @Field("src_text") String src_text,
                                         @Field("src_lan_code") String src_lan_code, @Field("tar_text") String tar_text, @Field("tar_lan_code") String tar_lan_code, @Field("time") String time);

    /**
     * Empty-body POST. Its reply supplies the ids that spacelist takes as spaceclass_id.
     */
    @POST("/api/cloudspace/spaceclass")
    Observable<SpaceclassBean> spaceclass(@Header("token") String token);

    @FormUrlEncoded
    @POST("/api/cloudspace/spacelist")
    Observable<SpacelistBean> spacelist(@Header("token") String token, @Field("spaceclass_id") String spaceclass_id);

    /**
     * No token. versionCode is sent as a String, so a numeric code must be converted before the
     * call.
     */
    @FormUrlEncoded
    @POST("/api/version/update")
    Observable<UpdateAppBean> update(@Field("versionCode") String versionCode, @Field("packageName") String packageName, @Field("device") String device);

    /**
     * arr is one form field, so the whole contact set has to be serialized into a single string.
     */
    @FormUrlEncoded
    @POST("/api/addressbook/update")
    Observable<BaseBean> updateLocalContact(@Header("token") String token, @Field("arr") String arr);

    /**
     * Fetches records for one wallet by wallet_id, and the reply is a RechargeListBean.
     */
    @FormUrlEncoded
    @POST("/api/wallet/walletRecord")
    Observable<RechargeListBean> walletRecord(@Header("token") String token, @Field("wallet_id") String wallet_id);

}
