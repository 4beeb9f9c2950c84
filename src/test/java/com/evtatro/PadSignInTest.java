/*
 * Sign-in flows on the pad, driven through the PadScreens rule. They cover a successful sign-in
 * that lands on PadActivityHome with FragmentLogin and an IM login, and a choice between two
 * companies on CompanyActivity. They also cover refusing an empty password before any request, and
 * setting the server address with a chosen scheme from PadActivitySet2.
 */
package com.evtatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evtatro.activiy.PadActivityHome;
import com.evtatro.activiy.PadActivitySet2;
import com.evtatro.activiy.PadLogInActivity;
import com.evtatro.fragment.FragmentLogin;
import com.ralnoren.khbkly.R;
import com.ralnoren.khbnew.stub.im.ShadowTIMFriendshipManager;
import com.ralnoren.khbnew.ui.login.CompanyActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PadSignInTest {
    @Rule
    public final PadScreens pad = new PadScreens();

    @Test
    public void signInShowsTheSignedInHomeAndSignsInToIm() throws Exception {
        // settle() runs after signIn() so the home screen and the IM login have finished before
        // anything is checked.
        pad.signIn().settle();

        PadActivityHome home = (PadActivityHome) pad.screen;
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.detect_top_tips) instanceof FragmentLogin);
        assertEquals("13800000000，您好", ((android.widget.TextView) pad.view("rb_china")).getText().toString());
        // A non-empty stored token shows the login response was kept.
        assertTrue(!SpUtils.getToken(home).isEmpty());
        // The IM login must have completed, with "1" as the logged-in user.
        assertEquals("1", TIMManager.getInstance().getLoginUser());
        // The IM nickname is set to the account number.
        assertEquals("13800000000", ShadowTIMFriendshipManager.getSelfProfile().get("Tag_Profile_IM_Nick"));
    }

    @Test
    public void signInWithTwoCompaniesSignsInToTheOneChosen() throws Exception {
        // With two companies on offer, sign-in must stop at CompanyActivity instead of going
        // straight to the home screen.
        pad.rest.companies("研发部", "市场部");
        pad.tap("ll_left_2").type("chat_message_layout", PadScreens.ACCOUNT).type("chat_notice_layout", PadScreens.PASSWORD)
                .tap("rl_item_hylx");
        assertTrue(pad.screen instanceof CompanyActivity);

        ListView list = (ListView) pad.view("company_list");
        assertEquals("市场部", list.getItemAtPosition(1));
        // Position 1 is the second company. Its name is checked first, so the click below is known
        // to pick it.
        list.performItemClick(list.getChildAt(1), 1, 1);
        pad.settle();

        assertTrue(pad.screen instanceof PadActivityHome);
        // The chosen company name is stored in the user_info preferences.
        assertEquals("市场部", pad.screen.getSharedPreferences("user_info", 0).getString("company_name", ""));
        assertEquals("13800000000，您好", ((TextView) pad.view("rb_china")).getText().toString());
    }

    @Test
    public void signInScreenRefusesAnEmptyPassword() throws Exception {
        pad.tap("ll_left_2");
        assertTrue(pad.screen instanceof PadLogInActivity);

        // Only the account is typed, so the password field stays empty.
        pad.type("chat_message_layout", PadScreens.ACCOUNT).tap("rl_item_hylx");

        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Zero login calls prove the empty password is refused before any request is sent.
        assertEquals(0, pad.rest.calls("/api/user/login"));
        assertTrue(SpUtils.getToken(pad.screen).isEmpty());
    }

    @Test
    public void signedInHomeSetsTheServerAddressWithTheChosenScheme() throws Exception {
        pad.signIn().tap("input_edittext");
        assertTrue(pad.screen instanceof PadActivitySet2);

        // Clicking rl_8 shows ivSafeModeChat, and clicking rt_root hides it again. This is the
        // scheme choice.
        pad.click("rl_8");
        assertEquals(View.VISIBLE, pad.view("ivSafeModeChat").getVisibility());
        pad.click("rt_root");
        assertEquals(View.GONE, pad.view("ivSafeModeChat").getVisibility());
        String port = pad.rest.url().replaceAll(".*:(\\d+)/?$", "$1");
        pad.type("rb_china", "127.0.0.1").type("rb_chinese", port).tap("relative_suc_head");

        assertEquals("http://127.0.0.1:" + port, CommonDataUrl.getMainUrl());
        assertEquals(1, pad.rest.calls("/api/index/cloudversion"));
        assertEquals("http://", ((TextView) pad.view("rl_8")).getText().toString());
    }
}
