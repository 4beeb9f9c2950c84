package com.nordalia.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbkly.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.nordalia.adapter.HomeItemAdapter;
import com.nordalia.adapter.HomeItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen that lists HomeItemBean entries with HomeItemAdapter.
 */
public class YogoHomeActivity extends BaseActivity {

    private Context mContext;
    private RecyclerView recyclerView;
    private List<HomeItemBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yogo_activity_home);
        // The list starts empty and nothing here fills it, so the screen shows no rows until items
        // are added and the adapter is notified.
        mList = new ArrayList<>();
        recyclerView = findViewById(R.id.recycle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initData();
    }

    private void initData() {
        // mContext is never assigned in this class, so the adapter receives null here.
        HomeItemAdapter homeItemAdapter = new HomeItemAdapter(mContext, mList);
        recyclerView.setAdapter(homeItemAdapter);
    }
}
