package com.ralnoren.khbnew.view.regitser;

import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.bean.CloudVersionBean;

/**
 * Receives the server's version and switches.
 */
public interface CloudVeisionCallBackRegisterView extends BaseView {
    void onSuccess(CloudVersionBean bean);
}
