/*
 * Wraps account requests from ApiManager: each public method starts one request on the io
 * scheduler, delivers it on the Android main thread, and forwards the outcome to one presenter
 * callback given to the constructor. All methods except logout and feedback send a response whose
 * isSuccess is false to onError with the server message, while stream failures reach onError as
 * the exception's toString text. login, autologin and captchaloginRegister all report through
 * loginInterface, and both cloudversion overloads share cloudversionInterface. On failure with a
 * working network, the one-argument cloudversion also rotates the shared server base URL kept in
 * CommonDataUrl and saves it through SpUtils.
 */
package com.ralnoren.khbnew.model;

import android.util.Log;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.bean.AdsBean;
import com.ralnoren.khbnew.bean.CaptchaLoginBean;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.bean.ThirdLoginBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterModel {
    /**
     * Receives the results of register.
     */
    RegisterPresenter.AvailableMobileInterface availableMobile;
    /**
     * Receives the results of resetpwd.
     */
    RegisterPresenter.ResetPsdInterface resetPsdInterface;
    /**
     * Receives the results of send.
     */
    RegisterPresenter.SendValidateInterface sendValidateInterface;
    /**
     * Shared by login, autologin and captchaloginRegister, so results from these three calls
     * cannot be told apart by which callback fires.
     */
    RegisterPresenter.LoginInterface loginInterface;
    /**
     * Receives the results of AdsIndex.
     */
    RegisterPresenter.AdsInterface adsInterface;
    /**
     * Receives the results of loginThird.
     */
    RegisterPresenter.LoginThirdInterface loginThirdInterface;
    /**
     * Shared by both cloudversion overloads.
     */
    RegisterPresenter.CloudversionInterface cloudversionInterface;
    /**
     * Receives the results of captchalogin only; captchaloginRegister uses loginInterface instead.
     */
    RegisterPresenter.CaptchaLoginInterface captchaLoginInterface;
    /**
     * Receives every logout response through onNext, whatever its success flag.
     */
    RegisterPresenter.LogoutInterface logoutInterface;
    /**
     * Receives every feedback response through onNext, whatever its success flag.
     */
    RegisterPresenter.FeedBackInterface feedBackInterface;

    /**
     * Only stores the callbacks and checks none for null; a null callback throws a
     * NullPointerException on the main thread when its request's result arrives, not here.
     */
    public RegisterModel(RegisterPresenter.AvailableMobileInterface availableMobile, RegisterPresenter.ResetPsdInterface resetPsdInterface, RegisterPresenter.SendValidateInterface sendValidateInterface, RegisterPresenter.LoginInterface loginInterface, RegisterPresenter.AdsInterface adsInterface, RegisterPresenter.LoginThirdInterface loginThirdInterface, RegisterPresenter.CloudversionInterface cloudversionInterface, RegisterPresenter.CaptchaLoginInterface captchaLoginInterface, RegisterPresenter.LogoutInterface logoutInterface, RegisterPresenter.FeedBackInterface feedBackInterface)
    {
        this.availableMobile = availableMobile;
        this.resetPsdInterface = resetPsdInterface;
        this.sendValidateInterface = sendValidateInterface;
        this.loginInterface = loginInterface;
        this.adsInterface = adsInterface;
        this.loginThirdInterface = loginThirdInterface;
        this.cloudversionInterface = cloudversionInterface;
        this.captchaLoginInterface = captchaLoginInterface;
        this.logoutInterface = logoutInterface;
        this.feedBackInterface = feedBackInterface;
    }
    /**
     * Submits the registration fields in the order ApiManager expects and reports through
     * availableMobile; a successful response is a LoginUserBean passed whole to onNext.
     */
    public void register(String mobile, String password ,String language ,String msgCode, String inviteCode, String area) {
        ApiManager.getInstance().register(mobile ,password ,language ,msgCode, inviteCode, area)
                .subscribeOn(Schedulers.io())                   //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())      //请求完成后在主线程中执行
                .subscribe(new Subscriber<LoginUserBean>() {
                    @Override
                    public void onCompleted() {
                        // If the source completes after its item, this runs after onNext or after
                        // the unsuccessful-bean onError, so a callback can see onError then
                        // onCompleted for one request.
                        availableMobile.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error is terminal in Rx, so onCompleted never follows this
                        // path.
                        availableMobile.onError(e.toString());
                    }

                    @Override
                    public void onNext(LoginUserBean registerBean) {
                        // The server can answer normally yet refuse the request; that case goes to
                        // onError with the bean's message rather than an exception text.
                        if (registerBean.isSuccess()) {
                            availableMobile.onNext(registerBean);
                        } else {
                            availableMobile.onError(registerBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Forwards the reset fields unchanged and reports through resetPsdInterface, sending a
     * BaseBean on success and its message on refusal.
     */
    public void resetpwd(String phone, String password, String code, String multiple, String language) {
        ApiManager.getInstance().resetpwd(phone, password, code, multiple, language)
                .subscribeOn(Schedulers.io())                   //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())      //请求完成后在主线程中执行
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        resetPsdInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        resetPsdInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean resetPsdBean) {
                        if (resetPsdBean.isSuccess()) {
                            resetPsdInterface.onNext(resetPsdBean);
                        } else {
                            resetPsdInterface.onError(resetPsdBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Requests a verification message for mobile; flag, multiple and language are passed through
     * unchecked and the outcome goes to sendValidateInterface.
     */
    public void send(String mobile, String flag, String multiple, String language) {
        ApiManager.getInstance().send(mobile, flag, multiple, language)
                .subscribeOn(Schedulers.io())                   //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())      //请求完成后在主线程中执行
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        sendValidateInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        sendValidateInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // Only a success-flagged bean reaches onNext, so the presenter can treat
                        // onNext as the message having been accepted by the server.
                        if (bean.isSuccess()) {
                            sendValidateInterface.onNext(bean);
                        } else {
                            sendValidateInterface.onError(bean.getMsg());
                        }
                    }
                });
    }
    /**
     * Logs in with a stored token instead of credentials and reports through loginInterface, the
     * same callback as login.
     */
    public void autologin(String token, String language) {
        ApiManager.getInstance().autologin(token, language)
                .subscribeOn(Schedulers.io())                   //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())      //请求完成后在主线程中执行
                .subscribe(new Subscriber<LoginUserBean>() {
                    @Override
                    public void onCompleted() {
                        loginInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(LoginUserBean loginUserBean) {
                        if (loginUserBean.isSuccess()) {
                            loginInterface.onNext(loginUserBean);
                        } else {
                            loginInterface.onError(loginUserBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches AdsBean data for the token and reports through adsInterface, splitting on the bean's
     * success flag.
     */
    public void AdsIndex(String token) {
        ApiManager.getInstance().AdsIndex(token)
                .subscribeOn(Schedulers.io())                   //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())      //请求完成后在主线程中执行
                .subscribe(new Subscriber<AdsBean>() {
                    @Override
                    public void onCompleted() {
                        adsInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        adsInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(AdsBean loginUserBean) {
                        if (loginUserBean.isSuccess()) {
                            adsInterface.onNext(loginUserBean);
                        } else {
                            adsInterface.onError(loginUserBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Credential login; results go to loginInterface and a refused login arrives as onError with
     * the server message.
     */
    public void login(String mobile, String password, String language) {
        ApiManager.getInstance().login(mobile, password, language)
                .subscribeOn(Schedulers.io())                   //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())      //请求完成后在主线程中执行
                .subscribe(new Subscriber<LoginUserBean>() {
                    @Override
                    public void onCompleted() {
                        loginInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(LoginUserBean loginUserBean) {
                        if (loginUserBean.isSuccess()) {
                            loginInterface.onNext(loginUserBean);
                        } else {
                            loginInterface.onError(loginUserBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends a third-party account login plus an app code derived from the running process name,
     * reporting through loginThirdInterface.
     */
    public void loginThird(String userId, String nickname, String account,
                           String type, String avatarUrl) {
        // Default code when the process name matches none of the four checked names.
        String app = "1";
        // Names are compared exactly and in order, first match wins; for example the second name
        // gives "3", while a process name carrying a suffix such as ":push" matches none and keeps
        // "1".
        if ("com.ralnoren.khb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            app = "2";
        } else if ("com.ralnoren.skb".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            app = "3";
        } else if ("com.ralnoren.khbvymeet".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            app = "4";
        } else if ("com.ralnoren.umefit".equals(TUIKit.getAppContext().getApplicationInfo().processName)) {
            app = "5";
        }
        ApiManager.getInstance().loginThird(userId, nickname, account, type, avatarUrl, app)
                .subscribeOn(Schedulers.io())                   //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())      //请求完成后在主线程中执行
                .subscribe(new Subscriber<ThirdLoginBean>() {
                    @Override
                    public void onCompleted() {
                        loginThirdInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginThirdInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(ThirdLoginBean loginUserBean) {
                        if (loginUserBean.isSuccess()) {
                            loginThirdInterface.onNext(loginUserBean);
                        } else {
                            loginThirdInterface.onError(loginUserBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Same request and callback as cloudversion(String), except a failure is only reported and
     * never changes the server address.
     */
    public void cloudversion(String language,int flag1) {
        ApiManager.getInstance().cloudversion(language)
                .subscribeOn(Schedulers.io())                   //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())      //请求完成后在主线程中执行
                .subscribe(new Subscriber<CloudVersionBean>() {
                    @Override
                    public void onCompleted() {
                        cloudversionInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cloudversionInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(CloudVersionBean loginUserBean) {
                        if (loginUserBean.isSuccess()) {
                            cloudversionInterface.onNext(loginUserBean);
                        } else {
                            cloudversionInterface.onError(loginUserBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Checks the cloud version and, on a stream failure, may switch the API to the other server
     * address for later requests.
     */
    public void cloudversion(String language) {
        ApiManager.getInstance().cloudversion(language)
                .subscribeOn(Schedulers.io())                   //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())      //请求完成后在主线程中执行
                .subscribe(new Subscriber<CloudVersionBean>() {
                    @Override
                    public void onCompleted() {
                        cloudversionInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The presenter is told before the switch below, so anything it does
                        // synchronously in onError still sees the old main URL in CommonDataUrl.
                        Log.v("cloudversionerr",e.toString());
                        cloudversionInterface.onError(e.toString());
                        //网络正常时最多切换三次服务器地址
                        if(NetUtil.getNetStatus(KHBApplication.getApp())) {
                            // The count lives in CommonDataUrl, is shared by all callers and is
                            // not reset here; starting at 0 on the primary host, three errors go
                            // backup (1), primary (2), backup (3), and a fourth changes nothing
                            // because 3 < 3 is false.
                            int i = CommonDataUrl.getSeturl();
                            if (i < 3) {
                                // Exact string matches: the primary string has no trailing slash
                                // and the backup string has one, so a main URL spelled any other
                                // way falls to the last branch.
                                if (CommonDataUrl.getMainUrl().equals("https://www.primary-host.example")) {
                                    // ApiManager and CommonDataUrl are both given the same new
                                    // address so requests and stored state agree.
                                    ApiManager.initApi("https://app.backup-host.example/");
                                    CommonDataUrl.setMainUrl("https://app.backup-host.example/");
                                    i += 1;
                                    CommonDataUrl.setSeturl(i);
                                } else if (CommonDataUrl.getMainUrl().equals("https://app.backup-host.example/")){
                                    ApiManager.initApi("https://www.primary-host.example");
                                    CommonDataUrl.setMainUrl("https://www.primary-host.example");
                                    i += 1;
                                    CommonDataUrl.setSeturl(i);
                                } else {
                                    // Any unrecognised main URL resets to the primary host and
                                    // still counts as one switch.
                                    ApiManager.initApi("https://www.primary-host.example");
                                    CommonDataUrl.setMainUrl("https://www.primary-host.example");
                                    i += 1;
                                    CommonDataUrl.setSeturl(i);
                                }
                                // Runs only after a switch, so an offline error or a count of 3
                                // leaves the saved address unchanged.
                                SpUtils.saveMainUrl(KHBApplication.getApp(), CommonDataUrl.getMainUrl());
                            }
                        }
                    }

                    @Override
                    public void onNext(CloudVersionBean loginUserBean) {
                        if (loginUserBean.isSuccess()) {
                            cloudversionInterface.onNext(loginUserBean);
                        } else {
                            // A refused version check goes to onError but, unlike a stream error,
                            // does not trigger a server switch.
                            cloudversionInterface.onError(loginUserBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Captcha-checked registration that returns a LoginUserBean and reports through
     * loginInterface, so its results reach the same callback as login and autologin.
     */
    public void captchaloginRegister(String mobile, String flag, String multiple, String language, String captchaText,
                                     String iRule, String iSize, String iDeviceId) {
        ApiManager.getInstance().captchaloginRegister(mobile, flag, multiple, language, captchaText, iRule, iSize, iDeviceId)
                .subscribeOn(Schedulers.io())                   //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())      //请求完成后在主线程中执行
                .subscribe(new Subscriber<LoginUserBean>() {
                    @Override
                    public void onCompleted() {
                        loginInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(LoginUserBean loginUserBean) {
                        if (loginUserBean.isSuccess()) {
                            loginInterface.onNext(loginUserBean);
                        } else {
                            loginInterface.onError(loginUserBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Captcha-checked login returning a CaptchaLoginBean, reported through captchaLoginInterface
     * with the usual success-flag split.
     */
    public void captchalogin(String mobile, String flag, String multiple, String language,
                             String captchaText, String iRule, String iSize, String iDeviceId) {
        ApiManager.getInstance().captchalogin(mobile, flag, multiple, language, captchaText, iRule, iSize,  iDeviceId)
                .subscribeOn(Schedulers.io())                   //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())      //请求完成后在主线程中执行
                .subscribe(new Subscriber<CaptchaLoginBean>() {
                    @Override
                    public void onCompleted() {
                        captchaLoginInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        captchaLoginInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(CaptchaLoginBean loginUserBean) {
                        if (loginUserBean.isSuccess()) {
                            captchaLoginInterface.onNext(loginUserBean);
                        } else {
                            captchaLoginInterface.onError(loginUserBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Logout outcome goes to logoutInterface; only stream failures reach onError.
     */
    public void logout(String language) {
        ApiManager.getInstance().logout(language)
                .subscribeOn(Schedulers.io())                   //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())      //请求完成后在主线程中执行
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        logoutInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        logoutInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean loginUserBean) {
                        // No success check here, so a refused logout also arrives in onNext and
                        // the presenter must read the bean's flag itself.
                        logoutInterface.onNext(loginUserBean);
                    }
                });
    }

    /**
     * Sends feedback type and content; like logout, every server response goes to onNext
     * unchecked.
     */
    public void feedback(String type, String content) {
        ApiManager.getInstance().feedback(type, content)
                .subscribeOn(Schedulers.io())                   //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())      //请求完成后在主线程中执行
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        feedBackInterface.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        feedBackInterface.onError(e.toString());
                    }

                    @Override
                    public void onNext(BaseBean loginUserBean) {
                        // A refused submission still arrives here, so feedBackInterface must check
                        // isSuccess to detect it.
                        feedBackInterface.onNext(loginUserBean);
                    }
                });
    }
}
