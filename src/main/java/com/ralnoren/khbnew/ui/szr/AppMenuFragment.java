/*
 * Shows the app menu as a four-column grid inside a fragment, with pull-to-refresh and a
 * no-network banner. onCreateView inflates the layout, binds views through ButterKnife and starts
 * the first getAppmenr request, then builds the adapter and header. The presenter reports back
 * through getAppmenuList or onError. onResume checks connectivity again each time the fragment
 * returns to the foreground.
 */
package com.ralnoren.khbnew.ui.szr;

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
import com.ralnoren.khbnew.presenter.TerminalPresent;
import com.ralnoren.khbnew.ui.szr.adapter.AppMenuAdapter;
import com.ralnoren.khbnew.ui.szr.bean.AppMenuBean;
import com.ralnoren.khbnew.utils.NetUtil;
import com.ralnoren.khbnew.view.terminal.AppMenuView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class AppMenuFragment extends BaseFragment implements AppMenuView {
    /**
     * The bound fields must stay non-private, because AppMenuFragment_ViewBinding in the same
     * package assigns them directly.
     */
    @BindView(R.id.tv_money_youhui)
    TextView tvNet;
    @BindView(R.id.handset_txt)
    HeaderView mHeaderView;
    @BindView(R.id.rb_http)
    RecyclerView recyclerView;
    @BindView(R.id.rb_my)
    SwipeRefreshLayout mRefreshLayout;
    private TerminalPresent terminalPresent;
    private AppMenuAdapter appMenuAdapter;
    private int tag = -1;
    @Override
    public void onResume() {
        super.onResume();
        // This runs after onCreateView has bound tvNet. The banner is hidden when getNetStatus
        // returns true and shown otherwise, and it is only updated on resume.
        if (NetUtil.getNetStatus(mContext)) {
            tvNet.setVisibility(View.GONE);
        } else {
            tvNet.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_user_list_details, container, false);
        // Binding must happen before initLayout and onResume touch the annotated fields.
        ButterKnife.bind(this, view);
        terminalPresent = new TerminalPresent(mContext, this);
        terminalPresent.getAppmenr();
        initLayout();
        return view;
    }
    private void initLayout() {
        // A pull calls getAppmenr with no arguments again; the result arrives through the same
        // getAppmenuList callback as the first load.
        mRefreshLayout.setColorSchemeResources(R.color.line_normal);
        mRefreshLayout.setOnRefreshListener(() -> {
            terminalPresent.getAppmenr();
        });
        appMenuAdapter = new AppMenuAdapter(R.layout.item_head_search_confdoc,mContext,getFragmentManager());
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        recyclerView.setAdapter(appMenuAdapter);
        mHeaderView.setHeader("应用")
                .setRightImage(true)
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {
                    }
                });


    }

    @Override
    public void onError(String msg) {
        // Errors only stop the spinner and leave the grid as it was.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void getAppmenuList(AppMenuBean appMenuBean) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        // getData() is passed to the adapter without a null check.
        appMenuAdapter.setNewData(appMenuBean.getData());
    }
}
