package com.ralnoren.khbnew.ui;

import static com.ralnoren.khbnew.ui.SignedInStandIn.idle;
import static com.ralnoren.khbnew.ui.SignedInStandIn.rows;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.MeetingFileFragment;
import com.ralnoren.khbnew.ui.home_all.MyFileFragment;
import com.ralnoren.khbnew.ui.home_all.PhoneVideoFragment;
import com.ralnoren.khbnew.ui.home_all.TeamFragment;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity home;

    @Rule
    public final SignedInStandIn signedIn = new SignedInStandIn();

    @Before
    public void setUp() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void tap(int id) {
        home.findViewById(id).performClick();
        idle();
    }

    @Test
    public void appsGridsFilledFromServer() {
        assertEquals(Arrays.asList("视频会议", "云空间"), rows(home.findViewById(R.id.recording_tips), R.id.tv_name));
        tap(R.id.tab_menu);
        assertEquals(Arrays.asList("视频会议", "云空间"), rows(home.findViewById(R.id.rb_http), R.id.tv_more_meeting));
    }

    @Test
    public void cloudSpaceTabsSwapFragments() {
        tap(R.id.tab_space);
        assertSpace(MeetingFileFragment.class, "周例会纪要.docx");
        tap(R.id.tv_team_file);
        assertSpace(TeamFragment.class, "研发部空间");
        RecyclerView list = home.findViewById(R.id.rv_space_list);
        list.getChildAt(0).performClick();
        assertEquals(Collections.singletonList("需求说明.docx"), rows(list, R.id.tv_item_name));
        tap(R.id.tv_my_file);
        assertSpace(MyFileFragment.class, "个人简历.pdf");
        tap(R.id.tv_phone_video);
        assertSpace(PhoneVideoFragment.class, "周例会录像.mp4");
    }

    @Test
    public void messagesTabListsTheConversationsMessagesWereSentIn() {
        TIMManager.getInstance().login("1", "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                TIMManager.getInstance().getConversation(TIMConversationType.C2C, "13900000000")
                        .sendMessage(new TIMMessage(), new TIMValueCallBack<TIMMessage>() {
                            @Override
                            public void onError(int code, String desc) {
                            }

                            @Override
                            public void onSuccess(TIMMessage message) {
                            }
                        });
            }
        });
        idle();
        tap(R.id.tab_message);
        assertEquals(Collections.singletonList("13900000000"), rows(home.findViewById(R.id.rv_space_list), R.id.tv_item_name));
    }

    private void assertSpace(Class<? extends Fragment> page, String row) {
        idle();
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout1);
        assertEquals(page, shown.getClass());
        assertEquals(Collections.singletonList(row), rows(shown.getView().findViewById(R.id.rv_space_list), R.id.tv_item_name));
    }
}
