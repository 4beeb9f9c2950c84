package com.ralnoren.khbnew.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import com.ralnoren.khbnew.ui.SignedInStandIn;
import com.ralnoren.khbnew.ui.home_all.bean.CidBean;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.conf.CreateConfView;
import com.ralnoren.khbnew.view.conf.GetConfListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfPresenterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private String token;
    private String error;
    private CidBean created;
    private ConfListBean listed;

    private interface MeetingsView extends CreateConfView, GetConfListView {
    }

    private final MeetingsView view = new MeetingsView() {
        @Override
        public void onCreateConfSuccess(CidBean data) {
            created = data;
        }

        @Override
        public void onGetConfListSuccess(ConfListBean data) {
            listed = data;
        }

        @Override
        public void onError(String msg) {
            error = msg;
        }
    };

    @Rule
    public final SignedInStandIn signedIn = new SignedInStandIn();

    @Before
    public void signIn() {
        token = SpUtils.getToken(context);
    }

    @Test
    public void createdMeetingIsListed() {
        ConfPresenter presenter = new ConfPresenter(context, view);
        presenter.create(token, "周会", "进度", "2030-01-02 10:00:00", "2030-01-02 11:30:00", "", "abcd", "w",
                "0", "1", "1", "0", null, "");
        presenter.all(token, "10", "0");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(error);
        List<ConfListBean.ConfidBean> meetings = listed.getData().getConfid();
        assertEquals(1, meetings.size());
        assertEquals(created.getData().getCid(), meetings.get(0).getCid());
        assertEquals("周会", meetings.get(0).getName());
        assertEquals("2030-01-02 10:00:00", meetings.get(0).getStartTime());
        assertEquals("w", meetings.get(0).getRepeat());

        presenter.all("not-signed-in", "10", "0");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请登录后操作", error);
    }
}
