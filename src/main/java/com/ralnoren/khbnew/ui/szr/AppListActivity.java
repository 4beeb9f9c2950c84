/*
 * Shows the app list from TerminalPresent in a vertical list, with a header title, pull-to-refresh
 * and a three-label tab strip. onCreate sends the first getAppList request, builds the adapter,
 * then wires the views. The AppListView callbacks feed the result back: success hands the data to
 * the adapter, and both success and error end the refresh spinner. The tab labels only swap colors
 * and do not change which data is requested.
 */
package com.ralnoren.khbnew.ui.szr;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.presenter.TerminalPresent;
import com.ralnoren.khbnew.ui.szr.adapter.AppListAdapter;
import com.ralnoren.khbnew.ui.szr.bean.AppListBean;
import com.ralnoren.khbnew.view.terminal.AppListView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class AppListActivity extends Activity implements AppListView {
    private HeaderView headerView;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private AppListAdapter adapter;
    private TerminalPresent terminalPresent;
    private TextView tv1,tv2,tv3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author);
        terminalPresent = new TerminalPresent(getApplicationContext(), this);
        terminalPresent.getAppList(1,1,10);
        adapter = new AppListAdapter(R.layout.item_account,this);
        initView();
    }
    private void initView(){
        mRefreshLayout = findViewById(R.id.rb_my);
        // The listener is registered before the other views are looked up. It only needs
        // terminalPresent, which onCreate has already assigned.
        mRefreshLayout.setOnRefreshListener(() -> terminalPresent.getAppList(1,1,10));
        recyclerView = findViewById(R.id.rb_home);
        tv1 = findViewById(R.id.tvVoiceCallCurrentSpeakerDes);
        tv2 = findViewById(R.id.tvVoiceCallHangUp);
        tv3 = findViewById(R.id.tvVoiceCallMicDes);
        headerView = findViewById(R.id.handset_txt);
        recyclerView.setLayoutManager(new LinearLayoutManager(AppListActivity.this));
        recyclerView.setAdapter(adapter);
        headerView.setHeader("应用市场");
        // The three tab listeners form a one-of-three highlight: the tapped label turns
        // color_f73f43 and the other two turn black. For example, tapping tv3 leaves only tv3 red.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv1.setTextColor(getResources().getColor(R.color.color_f73f43));
                tv2.setTextColor(getResources().getColor(R.color.black));
                tv3.setTextColor(getResources().getColor(R.color.black));
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv2.setTextColor(getResources().getColor(R.color.color_f73f43));
                tv1.setTextColor(getResources().getColor(R.color.black));
                tv3.setTextColor(getResources().getColor(R.color.black));
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv3.setTextColor(getResources().getColor(R.color.color_f73f43));
                tv2.setTextColor(getResources().getColor(R.color.black));
                tv1.setTextColor(getResources().getColor(R.color.black));
            }
        });
    }

    @Override
    public void getAppList(AppListBean appListBean) {
        // Logs a fixed marker at verbose level on every successful response.
        Log.v("applistactivity","666");
        mRefreshLayout.setRefreshing(false);
        // getData() goes to setNewData as it is, with no null or empty check.
        adapter.setNewData(appListBean.getData());
    }

    @Override
    public void onError(String msg) {
        // On error the spinner stops, and the rows from the last success stay on screen.
        mRefreshLayout.setRefreshing(false);
    }
}
