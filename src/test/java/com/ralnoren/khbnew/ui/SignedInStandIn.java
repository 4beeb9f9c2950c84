package com.ralnoren.khbnew.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.bean.LoginUserBean;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.stub.RestStandIn;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.regitser.LoginCallBackRegisterView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * For the screen tests, as a rule: the REST stand-in as the app's server, with the test account
 * signed in through the app's own login and its token saved as after sign-in; and the texts a list
 * shows.
 */
public final class SignedInStandIn extends ExternalResource {
    public RestStandIn server;

    @Override
    protected void before() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // ButterKnife turns clicks back on by a post to the main looper, which Robolectric empties
        // between tests: a click at the end of an earlier test would leave them off.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        server = RestStandIn.start(0, "13800000000", "secret");
        CommonDataUrl.setMainUrl(server.url());
        ApiManager.initApi(server.url());
        new RegisterPresenter(context, new LoginCallBackRegisterView() {
            @Override
            public void onSuccess(LoginUserBean bean) {
                SpUtils.saveUserInfo(context, "token", bean.getData().getToken());
            }

            @Override
            public void onError(String msg) {
                throw new AssertionError(msg);
            }
        }).login("13800000000", "secret");
        idle();
    }

    @Override
    protected void after() {
        server.stop();
        RxJavaHooks.reset();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text of view textId in each row the list shows.
     */
    public static List<String> rows(RecyclerView list, int textId) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
