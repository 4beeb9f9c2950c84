/*
 * Shows a swipe-refreshable list of terminals for one of two sale types, chosen with two tab
 * headers. TerminalPresent fetches the list using the stored token and the sale type as a string.
 * It reports back through getTerminalList or onError, and both of these stop the refresh spinner.
 * saletype is shared by the tabs, pull-to-refresh and the row clicks: it picks which list is
 * reloaded, and it is forwarded with the tapped item to the detail or order screen.
 */
package com.ralnoren.khbnew.ui.yingjian;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.presenter.TerminalPresent;
import com.ralnoren.khbnew.ui.yingjian.adapter.ZhiNengAdapter;
import com.ralnoren.khbnew.ui.yingjian.bean.TerminalListBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.terminal.TerminalView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ActivityZhinengList extends AppCompatActivity implements TerminalView {
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.recycle_list)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_meeting_plan)
    TextView tvMeetingPlan;
    @BindView(R.id.tv_expanding_services)
    TextView tvExpandingServices;
    @BindView(R.id.view_meeting_plan)
    View viewMeetingPlan;
    @BindView(R.id.view_expanding_services)
    View viewExpandingServices;
    private ZhiNengAdapter mZhiNengAdapter;
    private TerminalPresent mTerminalPresent;
    /**
     * Sale type of the active tab: 2 for the meeting-plan tab (the starting value) and 1 for the
     * expanding-services tab.
     */
    private int saletype = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhineng_list);
        // Fills the @BindView fields and wires the @OnClick handler. It must run before any of
        // those views is used below.
        ButterKnife.bind(this);
        mTerminalPresent = new TerminalPresent(this, this);
        headerView.setLeftImage(true).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        headerView.setHeader(getResources().getString(R.string.zhineng_yingjian));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads whichever tab is active. For example, after switching to
                // expanding services it requests type "1".
                mTerminalPresent.getTerminalList(SpUtils.getToken(ActivityZhinengList.this), saletype + "");
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mZhiNengAdapter = new ZhiNengAdapter(R.layout.item_zhineng);
        recyclerView.setAdapter(mZhiNengAdapter);
        // The first load asks for type "2", which matches saletype's starting value and the
        // meeting-plan tab.
        mTerminalPresent.getTerminalList(SpUtils.getToken(ActivityZhinengList.this), "2");
        // For child clicks in a row, the content area opens ActivityZhinengInfo and the buy button
        // opens ActivityZhinengOrder. Both screens receive the item at that position and the
        // current saletype. Clicks on any other child do nothing.
        mZhiNengAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_content:
                    Intent intent=new Intent(getApplication(),ActivityZhinengInfo.class)
                            .putExtra("databean",mZhiNengAdapter.getItem(position))
                            .putExtra("saletype",saletype);
                    startActivity(intent);
                    break;
                case R.id.tv_buy:
                    startActivity(new Intent(getApplication(),ActivityZhinengOrder.class)
                            .putExtra("databean",mZhiNengAdapter.getItem(position))
                            .putExtra("saletype",saletype));
                    break;
            }
        }));
    }

    @OnClick({R.id.ll_meeting_plan, R.id.ll_expanding_services})
    public void onClickView(View view) {
        // Each tab highlights its own label and underline, dims the other tab's, and requests its
        // list. The request is sent even when that tab was already active.
        switch (view.getId()) {
            case R.id.ll_meeting_plan:
                tvMeetingPlan.setTextColor(getResources().getColor(R.color.mainColor));
                viewMeetingPlan.setVisibility(View.VISIBLE);
                tvExpandingServices.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewExpandingServices.setVisibility(View.INVISIBLE);
                mTerminalPresent.getTerminalList(SpUtils.getToken(ActivityZhinengList.this), "2");
                saletype=2;
                break;
            case R.id.ll_expanding_services:
                saletype=1;
                mTerminalPresent.getTerminalList(SpUtils.getToken(ActivityZhinengList.this), "1");
                tvMeetingPlan.setTextColor(getResources().getColor(R.color.color_5a5a5a));
                viewMeetingPlan.setVisibility(View.INVISIBLE);
                tvExpandingServices.setTextColor(getResources().getColor(R.color.mainColor));
                viewExpandingServices.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void getTerminalList(TerminalListBean terminalListBean) {
        Log.v("getTerminalList", "getTerminalList" + terminalListBean.getData().getList().size());
        // setNewData replaces the whole list, so each response fully replaces what the previous
        // tab or refresh showed.
        mZhiNengAdapter.setNewData(terminalListBean.getData().getList());
        // The code never starts the spinner itself, so it runs only after a pull gesture. The
        // isRefreshing check lets tab switches and the first load finish without touching it.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void onError(String error) {
        // On error the spinner is stopped, the list is cleared and the error is shown.
        mZhiNengAdapter.setNewData(new ArrayList<>());
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
