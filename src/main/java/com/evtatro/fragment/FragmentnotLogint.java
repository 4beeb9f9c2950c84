/*
 * Shows the signed-out start screen: a sign-in panel with account and password fields plus three
 * tiles, all sized in code from the app-wide screen width and height. onCreateView inflates and
 * binds the views, then sizes them. It wires a RegisterPresenter to a NotLogintLoginCallback that
 * acts on the login result, attaches one NotLogintKeyListener to both fields, and fills the
 * account field from saved preferences. Clicks arrive through the binding's listeners at
 * onClickView, which either starts a login with the trimmed field text or opens another screen.
 */
package com.evtatro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtatro.activiy.PadActivitySet;
import com.evtatro.activiy.PadJoinMeetInput;
import com.evtatro.activiy.PadLogInActivity;
import com.ralnoren.khbkly.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.presenter.RegisterPresenter;
import com.ralnoren.khbnew.utils.SpUtils;

//未登录 选择界面
public class FragmentnotLogint extends BaseFragment {

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    public TextView tv3;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2_content)
    LinearLayout ll2content;
    @BindView(R.id.ll_2)
    RelativeLayout ll2;
    @BindView(R.id.ll_left_1)
    public LinearLayout llleft1;
    @BindView(R.id.ll_left_2)
    LinearLayout llleft2;
    @BindView(R.id.ll_left_3)
    public LinearLayout llleft3;


    @BindView(R.id.img_not1)
    ImageView imgnot1;
    @BindView(R.id.img_not2)
    ImageView imgnot2;
    @BindView(R.id.img_not3)
    ImageView imgnot3;
    @BindView(R.id.et_not_login_account)
    EditText edtAccount;
    @BindView(R.id.et_not_login_password)
    EditText edtPassword;

    /**
     * Created in onCreateView, so onClickView depends on the view having been created. It sends
     * login requests and reports back through the callback, which holds this fragment.
     */
    private RegisterPresenter registerPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_psd, container, false);
        // Binding must come before initLayout and the listener setup, since both use the bound
        // fields, which are null until then.
        ButterKnife.bind(this, view);
        initLayout();
        registerPresenter = new RegisterPresenter(mContext, new NotLogintLoginCallback(this));
        NotLogintKeyListener keyListener = new NotLogintKeyListener(this);
        edtAccount.setOnKeyListener(keyListener);
        edtPassword.setOnKeyListener(keyListener);
        // Only the account is prefilled from saved preferences; the password field starts empty.
        edtAccount.setText(SpUtils.getAccountNumber(mContext));
        return view;
    }

    /**
     * The four tiles: tv3 signs in with the two fields, the others open joining by number, the
     * sign-in screen and the settings.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_3:
                // Both strings are trimmed, so leading or trailing spaces never reach the
                // presenter; an empty field is still passed as an empty string.
                registerPresenter.login(edtAccount.getText().toString().trim(), edtPassword.getText().toString().trim());
                break;
            case R.id.ll_left_1:
                startActivity(new Intent(mContext, PadJoinMeetInput.class));
                break;
            case R.id.ll_left_2:
                startActivity(new Intent(mContext, PadLogInActivity.class));
                break;
            case R.id.ll_left_3:
                startActivity(new Intent(mContext, PadActivitySet.class));
                break;
        }
    }


    /**
     * Overrides the layout's sizes with fractions of the app-wide width and height, using integer
     * division. With 1920 by 1080, ll1 becomes 480 by 540 and ll2 720 by 540. Each icon is 126
     * square, tv1's top margin is 180, tv2's and tv3's are 40, and tv3 is 160 by 48.
     */
    private void initLayout() {
        int width = KHBApplication.getApp().width;
        int height = KHBApplication.getApp().height;

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width / 4, height / 2);
        ll1.setLayoutParams(lp1);

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(width * 3 / 8, height / 2);
        ll2.setLayoutParams(lp2);


        // Centres the content vertically inside ll2 and insets it 40 at start and end. These
        // margins are raw pixels, not scaled by screen density.
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp3.addRule(RelativeLayout.CENTER_VERTICAL);
        lp3.setMarginStart(40);
        lp3.setMarginEnd(40);
        ll2content.setLayoutParams(lp3);
        //图片
        LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(height * 7 / 60, height * 7 / 60);
        lp4.gravity = Gravity.CENTER_HORIZONTAL;
        imgnot1.setLayoutParams(lp4);

        LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Zero width with weight 1, as the other two tiles also get, lets the parent split its
        // spare width by weight, so sibling tiles receive equal shares.
        lp5.weight = 1;
        llleft1.setLayoutParams(lp5);

        LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(height * 7 / 60, height * 7 / 60);
        lp6.gravity = Gravity.CENTER_HORIZONTAL;
        imgnot2.setLayoutParams(lp6);

        LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp7.weight = 1;
        llleft2.setLayoutParams(lp7);

        LinearLayout.LayoutParams lp8 = new LinearLayout.LayoutParams(height * 7 / 60, height * 7 / 60);
        lp8.gravity = Gravity.CENTER_HORIZONTAL;
        imgnot3.setLayoutParams(lp8);

        LinearLayout.LayoutParams lp9 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp9.weight = 1;
        llleft3.setLayoutParams(lp9);


        //字体
        LinearLayout.LayoutParams ll4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll4.topMargin = height / 6;
        ll4.gravity = Gravity.CENTER_HORIZONTAL;
        tv1.setLayoutParams(ll4);

        LinearLayout.LayoutParams ll6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll6.topMargin = height / 27;
        ll6.gravity = Gravity.CENTER_HORIZONTAL;
        tv2.setLayoutParams(ll6);

        LinearLayout.LayoutParams ll7 = new LinearLayout.LayoutParams(width / 12, width / 40);
        ll7.topMargin = height / 27;
        ll7.gravity = Gravity.CENTER_HORIZONTAL;
        tv3.setLayoutParams(ll7);

    }




}
