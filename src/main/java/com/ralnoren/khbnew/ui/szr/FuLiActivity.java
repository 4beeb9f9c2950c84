/*
 * Lists welfare entries fetched through TerminalPresent in a vertical list, with a header title,
 * pull-to-refresh and a three-label tab strip. onCreate sends the first getWelfareList request,
 * builds the adapter and wires the views. The WelfareView callbacks return the result: success
 * hands the list to the adapter, and both outcomes stop the refresh spinner. Tapping a tab only
 * changes label colors.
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
import com.ralnoren.khbnew.ui.szr.adapter.FuListAdapter;
import com.ralnoren.khbnew.ui.szr.bean.WelfareBean;
import com.ralnoren.khbnew.view.terminal.WelfareView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class FuLiActivity extends Activity implements WelfareView {
    private HeaderView headerView;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private FuListAdapter adapter;
    private TerminalPresent terminalPresent;
    private TextView tv1,tv2,tv3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author);

        terminalPresent = new TerminalPresent(getApplicationContext(), this);
        terminalPresent.getWelfareList(1,1,10);
        adapter = new FuListAdapter(R.layout.item_expandable_lv1,this);
        initView();

    }
    private void initView(){
        mRefreshLayout = findViewById(R.id.rb_my);
        // A refresh repeats the onCreate request with the same three integer arguments.
        mRefreshLayout.setOnRefreshListener(() -> terminalPresent.getWelfareList(1,1,10));
        recyclerView = findViewById(R.id.rb_home);
        tv1 = findViewById(R.id.tvVoiceCallCurrentSpeakerDes);
        tv2 = findViewById(R.id.tvVoiceCallHangUp);
        tv3 = findViewById(R.id.tvVoiceCallMicDes);
        headerView = findViewById(R.id.handset_txt);
        recyclerView.setLayoutManager(new LinearLayoutManager(FuLiActivity.this));
        recyclerView.setAdapter(adapter);
        headerView.setHeader("福利社");
        // The tab listeners keep exactly one label red. For example, tapping tv1 sets it to
        // color_f73f43 and sets tv2 and tv3 to black.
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
    public void getWelfareList(WelfareBean welfareBean) {
        // Logs the list size, for example "0" for an empty list. This line and the next both read
        // getData().getList() without null checks, so a response without data throws here, before
        // the spinner is turned off.
        Log.v("applistactivity66",""+welfareBean.getData().getList().size());
        mRefreshLayout.setRefreshing(false);
        adapter.setNewData(welfareBean.getData().getList());
    }

    @Override
    public void onError(String msg) {
        // Failures leave the last list in place and ignore msg.
        mRefreshLayout.setRefreshing(false);
    }
}
