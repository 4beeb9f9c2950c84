/*
 * Shows a grid of app menu entries fetched through ConfPresenter and keeps a no-network label in
 * step with connectivity. onCreateView binds the views, creates the presenter with this fragment
 * as its callback view, requests the menu, then sets up the refresh layout, header and four-column
 * grid. The presenter answers through onGetHomeManagerSuccess, which hands the data to
 * homeMenuAdapter, or through onError. Both callbacks stop the refresh spinner, and a
 * pull-to-refresh repeats the same request.
 */
package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ConfPresenter;
import com.ralnoren.khbnew.ui.home_all.adapter.HomeMenuAdapter;
import com.ralnoren.khbnew.ui.home_all.bean.HomeManagerBean;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.view.conf.GetHomeManagerView;
import com.ralnoren.khbnew.widget.Common.HeaderView;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

public class HomeAppFragment extends BaseFragment implements GetHomeManagerView {

    @BindView(R.id.tv_my)
    TextView tvNet;
    @BindView(R.id.headerview)
    HeaderView mHeaderView;
    @BindView(R.id.recycle_list)
    SwipeRefreshLayout mRefreshLayout;
    private ConfPresenter confPresenter;
    private int tag = -1;
    @BindView(R.id.recording_tips)
    RecyclerView recyclerView1;
    private HomeMenuAdapter homeMenuAdapter;


    public HomeAppFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so returning to the screen updates the label: it is hidden when
        // NetUtil reports a connection and shown otherwise.
        if (NetUtil.getNetStatus(mContext)){
            tvNet.setVisibility(View.GONE);
        }else {
            tvNet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_all, container, false);
        // Binding must come before the presenter and initLayout, because initLayout reads the
        // annotated fields, which stay null until ButterKnife fills them.
        ButterKnife.bind(this, view);
        confPresenter = new ConfPresenter(mContext, this);
        confPresenter.home_appmenu();
        initLayout();
        return view;
    }


    private void initLayout() {
        mRefreshLayout.setColorSchemeResources(R.color.line_normal);
        // Pulling down repeats the menu request; the spinner started by the gesture is stopped
        // only in onError or onGetHomeManagerSuccess.
        mRefreshLayout.setOnRefreshListener(() -> {
            confPresenter.home_appmenu();
        });
        // The ISPAD flag only chooses which right-hand icon the header shows.
        if (CommonDataUrl.ISPAD){
            mHeaderView.setRightImageRes(R.drawable.icon_yqhb);
        }else {
            mHeaderView.setRightImageRes(R.drawable.icon_ycyl);
        }
        mHeaderView.setHeader("应用").setRightImage(true)
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                      @Override
                      public void onLeftClick() {

                      }

                      @Override
                      public void onRightClick() {

                      }
                });
        // Four columns per row, so eight entries fill two rows.
        recyclerView1.setLayoutManager(new GridLayoutManager(mContext,4));
        //创建适配器
        homeMenuAdapter = new HomeMenuAdapter(R.layout.item_empty,mContext);
        recyclerView1.setAdapter(homeMenuAdapter);
    }

    @Override
    public void onError(String error) {
        // The binding's unbind sets mRefreshLayout to null, so this check keeps a reply that
        // arrives afterwards from throwing.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 获取应用成功
     * @param bean
     */
    @Override
    public void onGetHomeManagerSuccess(HomeManagerBean bean) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        // homeMenuAdapter has no null check; it is assigned in initLayout during onCreateView.
        homeMenuAdapter.setNewData(bean.getData());
    }
}
