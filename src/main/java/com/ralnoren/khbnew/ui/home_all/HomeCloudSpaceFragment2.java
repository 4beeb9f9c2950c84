/*
 * Shows a team-space screen with four tabs over one content area, frame_layout1. onCreateView
 * binds the views, then initView sets the header and places TeamFragment as the starting content.
 * A tap on any of the four labels reaches onClickView through the generated binding. onClickView
 * highlights that label, shows the card under it, hides the other three cards and loads the
 * matching fragment. The layout is shared with HomeCloudSpaceFragment, so the view ids and their
 * pairing match that class.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.utils.APPUtil;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.FragmentManagerUtil;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * No constructor is declared, so Java supplies the public no-argument one that fragment recreation
 * needs.
 */
public class HomeCloudSpaceFragment2 extends BaseFragment {

    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.tv_team_file)
    TextView tvTeam;
    @BindView(R.id.tv_my)
    TextView tvMeetingFile;
    @BindView(R.id.tv_my_file)
    TextView tvMyFile;
    @BindView(R.id.tv_phone_video)
    TextView tvPhoneVideo;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.card_view1)
    CardView cardView1;
    @BindView(R.id.card_view2)
    CardView cardView2;
    @BindView(R.id.card_view3)
    CardView cardView3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_cloud_space, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // On tablets the header is left without a back button; on phones its left tap finishes the
        // current activity through AppManager.
        if (APPUtil.isTabletDevice(mContext)){
        }else{
            headerView.setLeftImage(true)
                    .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                        @Override
                        public void onLeftClick() {
                            AppManager.getAppManager().finishActivity();
                        }

                        @Override
                        public void onRightClick() {

                        }
                    });
        }
        // Set after the device branch so both tablets and phones get the title.
        headerView.setHeader("团队空间");
        setDefaultFragment();
    }

    private void setDefaultFragment() {
        // Content goes into the activity's fragment manager rather than a child manager of this
        // fragment. getActivity() is non-null while onCreateView runs.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.frame_layout1, new TeamFragment());
        // Allows the commit after the state has been saved; the replacement is then not guaranteed
        // to survive a restore.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.tv_team_file, R.id.tv_my, R.id.tv_my_file, R.id.tv_phone_video})
    public void onClickView(View view) {
        // Tab mapping: tv_team_file shows cardView1 and loads TeamFragment, tv_my shows cardView
        // with MeetingFileFragment, tv_my_file shows cardView2 with MyFileFragment, and
        // tv_phone_video shows cardView3 with PhoneVideoFragment. Tapping tv_team_file right after
        // creation calls replaceFragment with TeamFragment, the same class setDefaultFragment
        // already placed.
        switch (view.getId()) {
            case R.id.tv_team_file:         // 切换到团队空间
                // The selected label gets mainColor and every other label gets largeTextColor, so
                // exactly one label is highlighted after any tap.
                tvTeam.setTextColor(getResources().getColor(R.color.mainColor));
                cardView1.setVisibility(View.VISIBLE);
                cardView.setVisibility(View.GONE);
                cardView2.setVisibility(View.GONE);
                cardView3.setVisibility(View.GONE);
                tvMeetingFile.setTextColor(getResources().getColor(R.color.largeTextColor));
                tvMyFile.setTextColor(getResources().getColor(R.color.largeTextColor));
                tvPhoneVideo.setTextColor(getResources().getColor(R.color.largeTextColor));
                // Only the class is passed on, with null arguments.
                FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(),
                        TeamFragment.class, R.id.frame_layout1, null);
                break;
            case R.id.tv_my:            // 我的空间会议文件
                tvMeetingFile.setTextColor(getResources().getColor(R.color.mainColor));
                cardView1.setVisibility(View.GONE);
                cardView.setVisibility(View.VISIBLE);
                cardView2.setVisibility(View.GONE);
                cardView3.setVisibility(View.GONE);
                tvTeam.setTextColor(getResources().getColor(R.color.largeTextColor));
                tvMyFile.setTextColor(getResources().getColor(R.color.largeTextColor));
                tvPhoneVideo.setTextColor(getResources().getColor(R.color.largeTextColor));
                FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(),
                        MeetingFileFragment.class, R.id.frame_layout1, null);
                break;
            case R.id.tv_my_file:           // 我的空间文件
                tvMyFile.setTextColor(getResources().getColor(R.color.mainColor));
                cardView.setVisibility(View.GONE);
                cardView1.setVisibility(View.GONE);
                cardView2.setVisibility(View.VISIBLE);
                cardView3.setVisibility(View.GONE);
                tvTeam.setTextColor(getResources().getColor(R.color.largeTextColor));
                tvMeetingFile.setTextColor(getResources().getColor(R.color.largeTextColor));
                tvPhoneVideo.setTextColor(getResources().getColor(R.color.largeTextColor));
                FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(),
                        MyFileFragment.class, R.id.frame_layout1, null);
                break;
            case R.id.tv_phone_video:           // 手机视频
                tvPhoneVideo.setTextColor(getResources().getColor(R.color.mainColor));
                cardView.setVisibility(View.GONE);
                cardView1.setVisibility(View.GONE);
                cardView2.setVisibility(View.GONE);
                cardView3.setVisibility(View.VISIBLE);
                tvTeam.setTextColor(getResources().getColor(R.color.largeTextColor));
                tvMeetingFile.setTextColor(getResources().getColor(R.color.largeTextColor));
                tvMyFile.setTextColor(getResources().getColor(R.color.largeTextColor));
                FragmentManagerUtil.replaceFragment(getActivity().getSupportFragmentManager(),
                        PhoneVideoFragment.class, R.id.frame_layout1, null);
                break;
        }
    }

}
