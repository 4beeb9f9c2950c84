package com.evtatro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtatro.activiy.PadActivityArrangeMeet;
import com.evtatro.activiy.PadActivityHome;
import com.evtatro.activiy.PadActivitySet;
import com.evtatro.activiy.PadActivitySet2;
import com.evtatro.activiy.PadJoinMeetInput;
import com.evtatro.adapter.MeetListItemAdapter;
import com.evtatro.adapter.SimpleConfListAdapter;
import com.ralnoren.khbkly.R;
import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.home_all.bean.ConfListBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.utils.TextUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.view.conf.GetConfListView;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.khbuse.UserInfoBean;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The signed-in home: the user's meetings (a row starts that meeting; in edit mode a row opens it
 * for editing) and six tiles: arrange, join by number, settings, edit mode, server address and
 * sign-out. Signs the user in to IM when shown and out of it on sign-out.
 * Its callbacks are the top-level classes FirstMeetingClickHandler, ImLogoutCallback and ImLoginCallback.
 */
public class FragmentLogin extends BaseFragment implements GetConfListView {
    TextView tv1;
    TextView tv9;
    TextView tv2;
    TextView tvRefresh;
    LinearLayout llParent;
    LinearLayout ll1;
    LinearLayout ll2content;
    LinearLayout ll2contentb;
    RelativeLayout ll2;
    LinearLayout llleft1;
    LinearLayout llleft2;
    LinearLayout llleft3;
    LinearLayout llleft1b;
    LinearLayout llleft2b;
    LinearLayout llleft3b;
    ImageView imgnot1;
    ImageView imgnot2;
    ImageView imgnot3;
    ImageView imgnot1b;
    ImageView imgnot2b;
    ImageView imgnot3b;
    SwipeRefreshLayout mRefreshLayout;
    RecyclerView mListConf2;

    /**
     * Any message starts the first meeting of the list (the one shown highlighted without touch).
     */
    public Handler handler = new FirstMeetingClickHandler(this);

    private Unbinder unbinder;
    private ConfPresenter confPresenter;
    private SimpleConfListAdapter adapter;
    private MeetListItemAdapter editAdapter;
    private boolean editing;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pad_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The saved user info supplies the nickname for the welcome line.
        tv1.setText(getString(R.string.pad_welcome, SpUtils.getUserInfo(mContext).getNickname()));
        tv9.setText(TextUtils.addFlag(SpUtils.getUserInfo(mContext).getSelf_conf()));
        // Two adapters are kept over the same data. The edit tile only swaps which one the list
        // shows.
        adapter = new SimpleConfListAdapter(R.layout.item_pad_conf, getActivity());
        editAdapter = new MeetListItemAdapter(R.layout.item_pad_conf_edit, getActivity(), this::editMeeting);
        mListConf2.setLayoutManager(new LinearLayoutManager(mContext));
        // Normal mode comes first, matching editing = false.
        mListConf2.setAdapter(adapter);
        // A swipe reloads. The spinner is stopped in onGetConfListSuccess and in onError.
        mRefreshLayout.setOnRefreshListener(this::loadMeetings);
        confPresenter = new ConfPresenter(mContext, this);
        // IM sign-in runs once per view creation, not on every resume.
        loginIM();
        return view;
    }

    /**
     * Reloads on every return, so meetings arranged or edited meanwhile show.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The first load also happens here, not in onCreateView.
        loadMeetings();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound views to null. Replies that arrive later check for that.
        unbinder.unbind();
    }

    private void loadMeetings() {
        confPresenter.all(SpUtils.getToken(mContext), "100", "0");
    }

    @Override
    public void onGetConfListSuccess(ConfListBean data) {
        // A reply that arrives after the view is gone finds mRefreshLayout null and is dropped.
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.setRefreshing(false);
        // Both adapters get the same list object, so the selected flag set by editMeeting holds in
        // both.
        List<ConfListBean.ConfidBean> list = data.getData().getConfid();
        adapter.setNewData(list);
        editAdapter.setNewData(list);
    }

    @Override
    public void onError(String msg) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        // The error toast shows even when the view is gone.
        ToastUtils.showErrorStatus(mContext, msg);
    }

    /**
     * Handles the six tiles and the refresh tile. Each id starts one action.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.img_xc:
                startActivity(new Intent(mContext, PadActivityArrangeMeet.class));
                break;
            case R.id.info:
                startActivity(new Intent(mContext, PadJoinMeetInput.class));
                break;
            case R.id.input_extra_area:
                startActivity(new Intent(mContext, PadActivitySet.class));
                break;
            case R.id.img_content:
                // Switching the mode swaps the adapter and the title. startFirstMeeting does
                // nothing while editing.
                editing = !editing;
                mListConf2.setAdapter(editing ? editAdapter : adapter);
                tv2.setText(editing ? R.string.pad_manage_meetings : R.string.pad_my_meetings);
                break;
            case R.id.input_edittext:
                startActivity(new Intent(mContext, PadActivitySet2.class));
                break;
            case R.id.invisible:
                logout();
                break;
            case R.id.rl_zhongduan:
                // setRefreshing(true) only shows the spinner and does not call the refresh
                // listener, so the load is started here.
                mRefreshLayout.setRefreshing(true);
                loadMeetings();
                break;
        }
    }

    /**
     * Edit mode: marks the tapped meeting and opens it in the arrange screen.
     */
    private void editMeeting(int pos) {
        // pos indexes editAdapter's data and must be below its size, or list.get throws.
        List<ConfListBean.ConfidBean> list = editAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            // Afterwards exactly the tapped row has 1 and every other row has 0.
            list.get(i).setSelected(i == pos ? 1 : 0);
        }
        editAdapter.notifyDataSetChanged();
        // The meeting goes to the arrange screen as the "meet" extra.
        startActivity(new Intent(mContext, PadActivityArrangeMeet.class).putExtra("meet", list.get(pos)));
    }

    /**
     * Starts the first meeting of the list, if it has one.
     */
    public void startFirstMeeting() {
        // A laid-out first child is required, since FirstMeetingClickHandler throws without one.
        // Posting the message runs the click after the current key dispatch ends.
        if (!editing && mListConf2 != null && mListConf2.getChildCount() > 0) {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * IM needs the user's id and UserSig: the saved token fetches the user again, then IM signs in
     * (ImLoginCallback sets the profile).
     */
    private void loginIM() {
        ApiManager.getInstance().autologin(SpUtils.getToken(mContext), "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // On a failed reply or empty data, IM is not signed in. Errors are only
                    // printed.
                    if (bean.isSuccess() && bean.getData() != null) {
                        UserInfoBean userInfoBean = bean.getData().getUser_info();
                        TUIKit.login(userInfoBean.getUid(), userInfoBean.getUserSig(), new ImLoginCallback(this, userInfoBean));
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Signs out of IM and forgets the session; the home then shows the signed-out tiles.
     */
    private void logout() {
        // The IM logout is asynchronous. The session is cleared below without waiting for its
        // result.
        TIMManager.getInstance().logout(new ImLogoutCallback(this));
        // An empty token is what PadActivityHome reads as signed out.
        SpUtils.saveUserInfo(mContext, "token", "");
        // A fresh home is started and this one finished, so the new home builds the signed-out
        // fragment.
        startActivity(new Intent(mContext, PadActivityHome.class));
        getActivity().finish();
    }
}
