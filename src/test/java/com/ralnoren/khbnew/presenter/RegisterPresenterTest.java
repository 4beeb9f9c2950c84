/*
 * Drives RegisterPresenter against a RestStandIn server that holds one account, and reads results
 * through view callbacks that store the user or the error message. setUp makes Rx IO work run at
 * once on the test thread and points ApiManager and CommonDataUrl at the server, so each call
 * finishes by posting to the main looper, which settle() drains. The second test covers the
 * base-URL fallback: a failed request moves CommonDataUrl to the primary host, counts the switch
 * in seturl and saves the address with SpUtils, but not once the count is 3.
 */
package com.ralnoren.khbnew.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.bean.CloudVersionBean;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.stub.RestStandIn;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.regitser.CloudVeisionCallBackRegisterView;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class RegisterPresenterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private RestStandIn server;
    private LoginUserBean user;
    private String error;

    private final LoginCallBackRegisterView loginView = new LoginCallBackRegisterView() {
        @Override
        public void onSuccess(LoginUserBean bean) {
            user = bean;
        }

        @Override
        public void onError(String msg) {
            error = msg;
        }
    };

    private final CloudVeisionCallBackRegisterView versionView = new CloudVeisionCallBackRegisterView() {
        @Override
        public void onSuccess(CloudVersionBean bean) {
        }

        @Override
        public void onError(String msg) {
            error = msg;
        }
    };

    @Before
    public void setUp() throws Exception {
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        server = RestStandIn.start(0, "13800000000", "secret");
        ApiManager.initApi(server.url());
        CommonDataUrl.setMainUrl(server.url());
        // The switch count is static in CommonDataUrl, so it is set to 0 at the start of each
        // test; the fallback test expects it to read 1 after one failure.
        CommonDataUrl.setSeturl(0);
    }

    @After
    public void tearDown() {
        server.stop();
        // Restores Rx's own schedulers so later test classes run with them.
        RxJavaHooks.reset();
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wrongPasswordIsRefused() {
        RegisterPresenter presenter = new RegisterPresenter(context, loginView);
        // The server was started with the password secret, so this login is refused.
        presenter.login("13800000000", "wrong");
        settle();
        assertNull(user);
        assertEquals("账号或密码错误", error);
    }

    @Test
    public void unreachableServerSwitchesBaseUrlAtMostThreeTimes() {
        // Nothing answers on port 1 of the local host, so every request to this address fails to
        // connect.
        String dead = "http://127.0.0.1:1/";
        ApiManager.initApi(dead);
        CommonDataUrl.setMainUrl(dead);
        RegisterPresenter presenter = new RegisterPresenter(context, versionView);
        presenter.cloudversion();
        settle();
        assertNotNull(error);
        // Trace: the count is 0, the request fails, the address becomes the primary host and the
        // count becomes 1.
        assertEquals("https://www.primary-host.example", CommonDataUrl.getMainUrl());
        assertEquals(1, CommonDataUrl.getSeturl());
        assertEquals(CommonDataUrl.getMainUrl(), SpUtils.getMainUrl(context));

        // from the backup host the switch goes back to the primary
        ApiManager.initApi(dead);
        // Starting from the backup host, a failure switches back to the primary and the count goes
        // from 1 to 2.
        CommonDataUrl.setMainUrl("https://app.backup-host.example/");
        presenter.cloudversion();
        settle();
        assertEquals("https://www.primary-host.example", CommonDataUrl.getMainUrl());
        assertEquals(2, CommonDataUrl.getSeturl());

        // after three switches the address stays where it is
        ApiManager.initApi(dead);
        CommonDataUrl.setMainUrl(dead);
        // At a count of 3, a failure leaves both the address and the count as they are.
        CommonDataUrl.setSeturl(3);
        presenter.cloudversion();
        settle();
        assertEquals(dead, CommonDataUrl.getMainUrl());
        assertEquals(3, CommonDataUrl.getSeturl());
    }
}
