/*
 * Screen tests of MainActivity under the SignedInStandIn rule, which starts the RestStandIn server
 * and signs the test account in before each test. setUp then builds the activity through its full
 * lifecycle, so every test starts on the home page with server data already requested. Taps go
 * through tap(), which clicks and then drains the main looper. List contents are read with rows(),
 * and assertSpace checks which fragment sits in frame_layout1 and what its list shows.
 */
package com.ralnoren.khbnew.ui;

import static com.ralnoren.khbnew.ui.SignedInStandIn.idle;
import static com.ralnoren.khbnew.ui.SignedInStandIn.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import com.ralnoren.khbnew.utils.SpUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        // Both grids list the server's two apps in the order they were served: first the home
        // page's recording_tips list, then the rb_http list behind tab_menu.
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
        // Clicking the first team opens its files in the same RecyclerView, so the list now holds
        // that team's single document.
        list.getChildAt(0).performClick();
        assertEquals(Collections.singletonList("需求说明.docx"), rows(list, R.id.tv_item_name));
        tap(R.id.tv_my_file);
        assertSpace(MyFileFragment.class, "个人简历.pdf");
        tap(R.id.tv_phone_video);
        assertSpace(PhoneVideoFragment.class, "周例会录像.mp4");
    }

    @Test
    public void messagesTabListsTheConversationsMessagesWereSentIn() {
        // Logs user 1 in to the IM SDK and, on success, sends an empty message in a one-to-one
        // conversation with 13900000000, which the messages tab should then list.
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
        // Drains the main looper so that any callbacks posted by the login and the send have run
        // before the tab opens.
        idle();
        tap(R.id.tab_message);
        assertEquals(Collections.singletonList("13900000000"), rows(home.findViewById(R.id.rv_space_list), R.id.tv_item_name));
    }

    @Test
    public void aDocumentUploadedFromTheMeetingPagesIsListedInMeetingFiles() throws Exception {
        // what the document pages' script sends for a chosen file (JS doesn't run here): the file, the
        // meeting and the page's target, with the session's token, to the doc server (the app server)
        String script = new String(home.getAssets().open("doc-share.js").readAllBytes(), StandardCharsets.UTF_8);
        // Pulls out the path that the script appends to shareInfo.webUrl for its POST, so the test
        // uploads to the same endpoint the page would use.
        Matcher post = Pattern.compile("xhr.open\\('POST', \\(shareInfo.webUrl \\|\\| ''\\) \\+ '([^']+)'\\)").matcher(script);
        assertTrue(post.find());
        MultipartBody form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "方案.pdf", okhttp3.RequestBody.create(MediaType.parse("application/pdf"), "%PDF-1.4"))
                .addFormDataPart("conf_id", "800000000").addFormDataPart("target", "local").build();
        OkHttpClient http = new OkHttpClient();
        // Trailing slashes are cut from the server URL before the extracted path is appended, so
        // the join does not depend on how the URL ends. The token saved at sign-in goes in the
        // token header.
        String answer = http.newCall(new Request.Builder().url(signedIn.server.url().replaceAll("/+$", "") + post.group(1))
                .header("token", SpUtils.getToken(home)).post(form).build()).execute().body().string();
        // the script shows the file to everyone from the address answered
        String url = new JSONObject(answer).getJSONObject("data").getString("url");
        // Fetching the answered URL returns the bytes just uploaded, which shows that the server
        // stores and serves the file.
        assertEquals("%PDF-1.4", http.newCall(new Request.Builder().url(url).build()).execute().body().string());

        tap(R.id.tab_space);
        // The uploaded file heads the meeting-files list, ahead of the document already there.
        assertSpace(MeetingFileFragment.class, "方案.pdf", "周例会纪要.docx");
    }

    /**
     * Fails if the fragment in frame_layout1 is not of class page, or if its rv_space_list shows
     * other texts or another order than rows.
     */
    private void assertSpace(Class<? extends Fragment> page, String... rows) {
        idle();
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout1);
        assertEquals(page, shown.getClass());
        assertEquals(Arrays.asList(rows), rows(shown.getView().findViewById(R.id.rv_space_list), R.id.tv_item_name));
    }
}
