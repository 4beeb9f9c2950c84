package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.bean.AdsBean;
import com.ralnoren.khbnew.bean.CaptchaLoginBean;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.bean.ThirdLoginBean;
import com.ralnoren.khbnew.model.RegisterModel;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.regitser.CloudVeisionCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;

/**
 * Presenter of sign-in and the server check. The view passed in gets the results of the role it
 * implements: the signed-in user, or the server's version and switches.
 */
public class RegisterPresenter {
    /** Country code sent with a password sign-in. */
    private static final String COUNTRY_CODE = "86";
    /** Client type sent with the version check. */
    private static final String CLIENT_TYPE = "android";

    /**
     * Each field is set only when the view has that role; otherwise it stays null and the
     * callbacks below drop both results and errors.
     */
    private LoginCallBackRegisterView loginView;
    private CloudVeisionCallBackRegisterView cloudVersionView;
    private final RegisterModel registerModel;

    /**
     * A view with both roles is stored in both fields.
     */
    public RegisterPresenter(Context context, BaseView view) {
        if (view instanceof LoginCallBackRegisterView) {
            loginView = (LoginCallBackRegisterView) view;
        }
        if (view instanceof CloudVeisionCallBackRegisterView) {
            cloudVersionView = (CloudVeisionCallBackRegisterView) view;
        }
        // Only the two requests this presenter makes get a callback.
        registerModel = new RegisterModel(null, null, null, loginInterface, null, null, cloudversionInterface, null, null, null);
    }

    public void login(String username, String password) {
        // The country code sent is always the same; username and password go as given.
        registerModel.login(username, password, COUNTRY_CODE);
    }

    /**
     * Asks the server set in ApiManager for its version; on a transport error the model moves to
     * its next server address.
     */
    public void cloudversion() {
        registerModel.cloudversion(CLIENT_TYPE);
    }

    /**
     * Written after the constructor, but field initializers run before the constructor body, so
     * the model receives it non-null. Turning it into a constructor assignment after the model is
     * built would hand the model null.
     */
    private final LoginInterface loginInterface = new LoginInterface() {
        @Override
        public void onError(String msg) {
            // Sign-in errors go only to the login role; a view with only the version role never
            // sees them.
            if (loginView != null) {
                loginView.onError(msg);
            }
        }

        @Override
        public void onNext(LoginUserBean bean) {
            if (loginView != null) {
                loginView.onSuccess(bean);
            }
        }

        @Override
        public void onCompleted() {
        }
    };

    /**
     * Like loginInterface, this is set before the constructor passes it to the model.
     */
    private final CloudversionInterface cloudversionInterface = new CloudversionInterface() {
        @Override
        public void onError(String msg) {
            if (cloudVersionView != null) {
                cloudVersionView.onError(msg);
            }
        }

        @Override
        public void onNext(CloudVersionBean bean) {
            if (cloudVersionView != null) {
                cloudVersionView.onSuccess(bean);
            }
        }

        @Override
        public void onCompleted() {
        }
    };

    /**
     * Callback types of the model's requests; only LoginInterface and CloudversionInterface get an
     * instance here.
     */
    public interface AvailableMobileInterface extends CommonInterface<LoginUserBean> {
    }

    public interface ResetPsdInterface extends CommonInterface<BaseBean> {
    }

    public interface SendValidateInterface extends CommonInterface<BaseBean> {
    }

    public interface LoginInterface extends CommonInterface<LoginUserBean> {
    }

    public interface AdsInterface extends CommonInterface<AdsBean> {
    }

    public interface LoginThirdInterface extends CommonInterface<ThirdLoginBean> {
    }

    public interface CloudversionInterface extends CommonInterface<CloudVersionBean> {
    }

    public interface CaptchaLoginInterface extends CommonInterface<CaptchaLoginBean> {
    }

    public interface LogoutInterface extends CommonInterface<BaseBean> {
    }

    public interface FeedBackInterface extends CommonInterface<BaseBean> {
    }
}
