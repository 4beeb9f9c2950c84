/*
 * Shows a full-screen settings screen with a close button, six tab rows and one container that
 * holds one of six settings fragments at a time. onCreate first records the screen size on the
 * application object. initLayout then sizes every row and the container from that size. onCreate
 * next recovers any fragments the fragment manager restored and shows tab 0. A row click calls
 * setSelected, which in one transaction hides every fragment created so far, then adds the chosen
 * one on first use or shows it; the click handler makes only that row's indicator image visible.
 */
package com.evtatro.activiy;

import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbkly.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.base.KHBApplication;
import com.evtatro.fragment.FragmentChangGui;
import com.evtatro.fragment.FragmentFuWuPeiZhi;
import com.evtatro.fragment.FragmentMaiKeFeng;
import com.evtatro.fragment.FragmentNetWork;
import com.evtatro.fragment.FragmentSheXiangTou;
import com.evtatro.fragment.FragmentYangShengQi;

public class PadActivitySet extends BaseActivity {


    /**
     * The six indicator images are numbered to match setSelected's indexes: tabindicator0 goes
     * with the tab-0 row and tabindicator5 with the tab-5 row.
     */
    @BindView(R.id.expand_activities_button)
    ImageView tabindicator5;
    @BindView(R.id.exitUntilCollapsed)
    ImageView tabindicator4;
    @BindView(R.id.et_view)
    ImageView tabindicator3;
    @BindView(R.id.et_url)
    ImageView tabindicator2;
    @BindView(R.id.et_unit)
    ImageView tabindicator1;
    @BindView(R.id.et_search)
    ImageView tabindicator0;
    @BindView(R.id.img_check)
    LinearLayout linearLayout;
    @BindView(R.id.mOpenResolution)
    RelativeLayout mOpenResolution;
    @BindView(R.id.mQZEnableHDVideo)
    RelativeLayout mQZEnableHDVideo;
    @BindView(R.id.mRLToolbar)
    RelativeLayout mRLToolbar;
    @BindView(R.id.mRVUserList)
    RelativeLayout mRVUserList;
    @BindView(R.id.mRVVideoList)
    RelativeLayout mRVVideoList;
    @BindView(R.id.mRoomLockSwitch)
    RelativeLayout mRoomLockSwitch;
    @BindView(R.id.mRVChatList)
    RelativeLayout mRVChatList;
    @BindView(R.id.mShareBackgroundView)
    RelativeLayout mShareBackgroundView;
    /**
     * Container that every settings fragment is added to; initLayout sizes it to half the screen
     * width.
     */
    @BindView(R.id.detect_face_round)
    RelativeLayout detect_face_round;
    @BindView(R.id.rb_china)
    TextView tvhttp;
    /**
     * setSelected replaces this with a fresh transaction on every call, because a transaction that
     * has been committed cannot be committed again.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * Each fragment stays null until its tab is first selected or it is recovered after
     * recreation; setSelected and hideTransaction treat null as not yet added.
     */
    private FragmentChangGui fragmentChangGui;
    private FragmentYangShengQi fragmentYangShengQi;
    private FragmentSheXiangTou fragmentSheXiangTou;
    private FragmentFuWuPeiZhi fragmentFuWuPeiZhi;
    private FragmentNetWork fragmentNetWork;
    private FragmentMaiKeFeng fragmentMaiKeFeng;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏最上层导航
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pad_set);
        ButterKnife.bind(this);

        // The size is stored on the application object before initLayout runs, because initLayout
        // reads it from there and not from the display.
        Display mDisplay = getWindowManager().getDefaultDisplay();
        KHBApplication.getApp().width = mDisplay.getWidth();
        KHBApplication.getApp().height = mDisplay.getHeight();

        initLayout();
        if (savedInstanceState != null) {
            // Fragments restored by the fragment manager are picked up again, so they are not added twice.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof FragmentChangGui) fragmentChangGui = (FragmentChangGui) f;
                if (f instanceof FragmentMaiKeFeng) fragmentMaiKeFeng = (FragmentMaiKeFeng) f;
                if (f instanceof FragmentYangShengQi) fragmentYangShengQi = (FragmentYangShengQi) f;
                if (f instanceof FragmentSheXiangTou) fragmentSheXiangTou = (FragmentSheXiangTou) f;
                if (f instanceof FragmentFuWuPeiZhi) fragmentFuWuPeiZhi = (FragmentFuWuPeiZhi) f;
                if (f instanceof FragmentNetWork) fragmentNetWork = (FragmentNetWork) f;
            }
        }
        // Runs after the restore loop, so a recovered tab-0 fragment is shown instead of a second
        // one being added.
        setSelected(0);
    // Row backgrounds and starting focus are changed only when the application's ISTouch flag is
    // set.
    if (KHBApplication.getApp().ISTouch){
        initfocus();
    }

    }

    /**
     * Turns off focus on mOpenResolution and gives the six tab rows one shared background. The
     * close button mQZEnableHDVideo gets a different background, and focus then moves to the tab-0
     * row.
     */
    private void initfocus() {
        mOpenResolution.setFocusable(false);
        mRLToolbar.setBackground(getResources().getDrawable(R.drawable.navigation_empty_icon));
        mRVChatList.setBackground(getResources().getDrawable(R.drawable.navigation_empty_icon));
        mRVUserList.setBackground(getResources().getDrawable(R.drawable.navigation_empty_icon));
        mRVVideoList.setBackground(getResources().getDrawable(R.drawable.navigation_empty_icon));
        mRoomLockSwitch.setBackground(getResources().getDrawable(R.drawable.navigation_empty_icon));
        mShareBackgroundView.setBackground(getResources().getDrawable(R.drawable.navigation_empty_icon));
        mQZEnableHDVideo.setBackground(getResources().getDrawable(R.drawable.blue_radius_90));
        mRLToolbar.requestFocus();
    }

    /**
     * One listener serves the close button and all six tab rows.
     */
    @OnClick({R.id.mQZEnableHDVideo, R.id.mOpenResolution, R.id.mRLToolbar, R.id.mRVChatList, R.id.mRVUserList, R.id.mRVVideoList, R.id.mRoomLockSwitch, R.id.mShareBackgroundView})
    public void onClickView(View view) {
        // Each tab case pairs a setSelected index with making the indicator of the same number the
        // only visible one; for example, a click on mRVUserList selects index 2 and shows only
        // tabindicator2.
        switch (view.getId()) {
            // The close button ends the activity and leaves the fragments alone.
            case R.id.mQZEnableHDVideo:
                finish();
                break;
            case R.id.mRLToolbar://常规设置
                setSelected(0);
                tabindicator0.setVisibility(View.VISIBLE);
                tabindicator1.setVisibility(View.GONE);
                tabindicator2.setVisibility(View.GONE);
                tabindicator3.setVisibility(View.GONE);
                tabindicator4.setVisibility(View.GONE);
                tabindicator5.setVisibility(View.GONE);
                break;
            case R.id.mRVChatList://麦克风
                setSelected(1);
                tabindicator0.setVisibility(View.GONE);
                tabindicator1.setVisibility(View.VISIBLE);
                tabindicator2.setVisibility(View.GONE);
                tabindicator3.setVisibility(View.GONE);
                tabindicator4.setVisibility(View.GONE);
                tabindicator5.setVisibility(View.GONE);
                break;
            case R.id.mRVUserList://扬声器
                setSelected(2);
                tabindicator0.setVisibility(View.GONE);
                tabindicator1.setVisibility(View.GONE);
                tabindicator2.setVisibility(View.VISIBLE);
                tabindicator3.setVisibility(View.GONE);
                tabindicator4.setVisibility(View.GONE);
                tabindicator5.setVisibility(View.GONE);
                break;
            case R.id.mRVVideoList://摄像头
                setSelected(3);
                tabindicator0.setVisibility(View.GONE);
                tabindicator1.setVisibility(View.GONE);
                tabindicator2.setVisibility(View.GONE);
                tabindicator3.setVisibility(View.VISIBLE);
                tabindicator4.setVisibility(View.GONE);
                tabindicator5.setVisibility(View.GONE);
                break;
            // This case and the next change the indicators before calling setSelected. setSelected
            // does not read the indicators, so the result matches the cases above.
            case R.id.mRoomLockSwitch://服务配置
                tabindicator0.setVisibility(View.GONE);
                tabindicator1.setVisibility(View.GONE);
                tabindicator2.setVisibility(View.GONE);
                tabindicator3.setVisibility(View.GONE);
                tabindicator4.setVisibility(View.VISIBLE);
                tabindicator5.setVisibility(View.GONE);
                setSelected(4);

                break;
            case R.id.mShareBackgroundView://网络配置
                tabindicator0.setVisibility(View.GONE);
                tabindicator1.setVisibility(View.GONE);
                tabindicator2.setVisibility(View.GONE);
                tabindicator3.setVisibility(View.GONE);
                tabindicator5.setVisibility(View.VISIBLE);
                tabindicator4.setVisibility(View.GONE);
                setSelected(5);

                break;
        }
    }

    /**
     * 切换Fragment
     */
    private void setSelected(int index) {
        // Hiding everything and then showing one fragment in the same transaction leaves one
        // fragment visible after commit. An index outside 0 to 5 matches no case, so the commit
        // only hides every fragment.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideTransaction(fragmentTransaction);
        switch (index) {
            case 0:
                // The first time a tab is selected, its fragment is created and added to
                // detect_face_round. Later selections only show that same instance, so hide and
                // show keep it alive between tab switches.
                if (fragmentChangGui == null) {
                    fragmentChangGui = new FragmentChangGui();
                    fragmentTransaction.add(R.id.detect_face_round, fragmentChangGui);
                }
                fragmentTransaction.show(fragmentChangGui);
                break;
            case 1:
                if (fragmentMaiKeFeng == null) {
                    fragmentMaiKeFeng = new FragmentMaiKeFeng();
                    fragmentTransaction.add(R.id.detect_face_round, fragmentMaiKeFeng);
                }
                fragmentTransaction.show(fragmentMaiKeFeng);
                break;
            case 2:
                if (fragmentYangShengQi == null) {
                    fragmentYangShengQi = new FragmentYangShengQi();
                    fragmentTransaction.add(R.id.detect_face_round, fragmentYangShengQi);
                }
                fragmentTransaction.show(fragmentYangShengQi);
                break;
            case 3:
                if (fragmentSheXiangTou == null) {
                    fragmentSheXiangTou = new FragmentSheXiangTou();
                    fragmentTransaction.add(R.id.detect_face_round, fragmentSheXiangTou);
                }
                fragmentTransaction.show(fragmentSheXiangTou);
                break;
            case 4:
                if (fragmentFuWuPeiZhi == null) {
                    fragmentFuWuPeiZhi = new FragmentFuWuPeiZhi();
                    fragmentTransaction.add(R.id.detect_face_round, fragmentFuWuPeiZhi);
                }
                fragmentTransaction.show(fragmentFuWuPeiZhi);
                break;
            case 5:
                if (fragmentNetWork == null) {
                    fragmentNetWork = new FragmentNetWork();
                    fragmentTransaction.add(R.id.detect_face_round, fragmentNetWork);
                }
                fragmentTransaction.show(fragmentNetWork);
                break;

        }
        // commit schedules the queued hide, add and show operations; it does not apply them at
        // once.
        fragmentTransaction.commit();
    }
    //隐藏Fragment
    private void hideTransaction(FragmentTransaction fragmentTransaction) {
        if (fragmentChangGui != null) {
            fragmentTransaction.hide(fragmentChangGui);
        }
        if (fragmentYangShengQi != null) {
            // The media player is stopped on every tab switch, even when this fragment's own tab
            // is chosen again, because this runs before the chosen fragment is shown.
            fragmentYangShengQi.stopMediaplayer();
            fragmentTransaction.hide(fragmentYangShengQi);
        }
        if (fragmentSheXiangTou != null) {
            fragmentTransaction.hide(fragmentSheXiangTou);
        }
        if (fragmentFuWuPeiZhi != null) {
            fragmentTransaction.hide(fragmentFuWuPeiZhi);
        }
        if (fragmentNetWork != null) {
            fragmentTransaction.hide(fragmentNetWork);
        }
        if (fragmentMaiKeFeng != null) {
            fragmentTransaction.hide(fragmentMaiKeFeng);
        }
    }


    /**
     * Sizes views as fractions of the stored screen size, using integer division that drops the
     * fraction. On a 1920x1080 screen each tab row is 576 by 118 pixels (1080*11/100 = 118.8) and
     * rows 1 to 5 have a 21-pixel gap above them. The close button is 108 by 108 with a 153-pixel
     * right margin.
     */
    private void initLayout() {
        int width = KHBApplication.getApp().width;
        int height = KHBApplication.getApp().height;
        LinearLayout.LayoutParams lparams_match_match = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lparams_match_match.topMargin = height / 100;
        mOpenResolution.setLayoutParams(lparams_match_match);

        RelativeLayout.LayoutParams lparams_match_width = new RelativeLayout.LayoutParams(height / 10,
                height / 10);
        lparams_match_width.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lparams_match_width.rightMargin = width * 2 / 25;
        mQZEnableHDVideo.setLayoutParams(lparams_match_width);


        // On a 1920x1080 screen this gives a 75-pixel top margin and 115-pixel left and right
        // margins.
        LinearLayout.LayoutParams layout_match_wr = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout_match_wr.topMargin = height * 7 / 100;
        layout_match_wr.leftMargin = layout_match_wr.rightMargin = width * 6 / 100;
        linearLayout.setLayoutParams(layout_match_wr);

        LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(width * 3 / 10
                , height * 11 / 100);
        mRLToolbar.setLayoutParams(llparams);
        LinearLayout.LayoutParams llparams1 = new LinearLayout.LayoutParams(width * 3 / 10
                , height * 11 / 100);
        llparams1.topMargin = height / 50;
        mRVChatList.setLayoutParams(llparams1);

        LinearLayout.LayoutParams llparams3 = new LinearLayout.LayoutParams(width * 3 / 10
                , height * 11 / 100);
        llparams3.topMargin = height / 50;
        mRVUserList.setLayoutParams(llparams3);
        LinearLayout.LayoutParams llparams4 = new LinearLayout.LayoutParams(width * 3 / 10
                , height * 11 / 100);
        llparams4.topMargin = height / 50;
        mRVVideoList.setLayoutParams(llparams4);
        LinearLayout.LayoutParams llparams5 = new LinearLayout.LayoutParams(width * 3 / 10
                , height * 11 / 100);
        llparams5.topMargin = height / 50;
        mRoomLockSwitch.setLayoutParams(llparams5);
        LinearLayout.LayoutParams llparams6 = new LinearLayout.LayoutParams(width * 3 / 10
                , height * 11 / 100);
        llparams6.topMargin = height / 50;
        mShareBackgroundView.setLayoutParams(llparams6);

        //fragment
        LinearLayout.LayoutParams llparamsFgm = new LinearLayout.LayoutParams(width / 2
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        llparamsFgm.leftMargin = width * 7 / 100;
        detect_face_round.setLayoutParams(llparamsFgm);

    }

}
