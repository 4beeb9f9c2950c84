/*
 * Loads the app list through TerminalPresent into a vertical list that supports pull-to-refresh.
 * The first getAppList request goes out in onCreate, before the adapter is built. Results come
 * back through the AppListView callbacks: success passes the data to the adapter, and both success
 * and error stop the spinner.
 */
package com.ralnoren.khbnew.ui.szr;

import android.app.Activity;
import android.os.Bundle;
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

/**
 * Screen with the same layout and view set as AppListActivity, showing the same app list. Its
 * list request is issued from onCreate.
 */
public class AiSheJiaoActivity extends Activity implements AppListView {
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
    /**
     * Looks up the views and attaches the list; no header text or tab listeners are attached here.
     */
    private void initView(){
        mRefreshLayout = findViewById(R.id.rb_my);
        // A refresh repeats the onCreate call with the same three integer arguments.
        mRefreshLayout.setOnRefreshListener(() -> terminalPresent.getAppList(1,1,10));
        recyclerView = findViewById(R.id.rb_home);
        tv1 = findViewById(R.id.tvVoiceCallCurrentSpeakerDes);
        tv2 = findViewById(R.id.tvVoiceCallHangUp);
        tv3 = findViewById(R.id.tvVoiceCallMicDes);
        headerView = findViewById(R.id.handset_txt);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void getAppList(AppListBean appListBean) {
        // These callbacks do not check mRefreshLayout for null. It is assigned in initView during
        // onCreate.
        mRefreshLayout.setRefreshing(false);
        adapter.setNewData(appListBean.getData());
    }

    @Override
    public void onError(String msg) {
        // On failure the list keeps its previous contents, and msg is discarded.
        mRefreshLayout.setRefreshing(false);
    }

}
