/*
 * Shows a two-column grid of clips fetched through TerminalPresent, and lets the user open the
 * upload screen. onCreate sends the first getClipList request, then builds the adapter and wires
 * the views. The presenter answers through the ClipView callbacks getClipList and onError; both
 * stop the refresh spinner, and only the success path hands new items to the adapter. A
 * pull-to-refresh repeats the exact first request. Three TextViews act as a tab strip that changes
 * colors but never sends a request.
 */
package com.ralnoren.khbnew.ui.szr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.presenter.TerminalPresent;
import com.ralnoren.khbnew.ui.szr.adapter.VideoJianJiAdapter;
import com.ralnoren.khbnew.ui.szr.bean.ClipBean;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.khbnew.view.terminal.ClipView;
import com.ralnoren.khbnew.widget.Common.HeaderView;

public class ActivityVideoJianji extends Activity implements ClipView {
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private VideoJianJiAdapter adapter;
    private RelativeLayout rlUpload;
    private HeaderView headerView;
    private TerminalPresent terminalPresent;
    /**
     * These are tab labels. After any click exactly one of them is red, but the choice is not
     * stored or passed to any request.
     */
    private TextView tv1,tv2,tv3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shuiwuju);
        terminalPresent = new TerminalPresent(getApplicationContext(), this);
        // The token is read from SpUtils at call time, so a later refresh uses whatever token is
        // stored at that moment.
        terminalPresent.getClipList(SpUtils.getToken(ActivityVideoJianji.this),1,1,10);
        adapter = new VideoJianJiAdapter(R.layout.item_video,ActivityVideoJianji.this);
        initView();

    }
    private void initView(){
        rlUpload = findViewById(R.id.rl_sms);
        mRefreshLayout = findViewById(R.id.rb_my);
        recyclerView = findViewById(R.id.rb_home);
        tv1 = findViewById(R.id.tvVoiceCallCurrentSpeakerDes);
        tv2 = findViewById(R.id.tvVoiceCallHangUp);
        tv3 = findViewById(R.id.tvVoiceCallMicDes);
        headerView = findViewById(R.id.handset_txt);
        recyclerView.setLayoutManager(new GridLayoutManager(ActivityVideoJianji.this,2));
        recyclerView.setAdapter(adapter);
        headerView.setHeader("视频剪辑");
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This uses the same token lookup and the same three integer arguments as the
                // first load in onCreate.
                terminalPresent.getClipList(SpUtils.getToken(ActivityVideoJianji.this),1,1,10);
            }
        });
        rlUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityVideoJianji.this.getApplication(), ActivityVideoUpload.class));
            }
        });
        // Each tab listener paints its own label color_f73f43 and the other two black. For
        // example, tapping tv2 after tv1 turns tv1 black and tv2 red.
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
    public void getClipList(ClipBean clipBean) {
        // Turning refreshing off ends the spinner started by a pull. On the first load no pull
        // started one, so the call has no visible effect.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        // This reads data and then list without null checks, so the response must carry data. The
        // spinner has already been stopped by this point.
        adapter.setNewData(clipBean.getData().getList());
    }

    @Override
    public void onError(String msg) {
        // Errors only stop the spinner. The grid keeps the items it last showed, and msg is not
        // displayed.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }
}
