/*
 * A presenter calls onSuccess with the parsed user, or onError on failure.
 */
package com.ralnoren.khbnew.view.regitser;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.bean.LoginUserBean;

/**
 * Receives the signed-in user.
 */
public interface LoginCallBackRegisterView extends BaseView {
    void onSuccess(LoginUserBean bean);
}
