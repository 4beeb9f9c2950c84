/*
 * Home screen that lists entries in a vertical RecyclerView; the entries are built from two
 * parallel resource arrays and drawn by HomeItemAdapter, which picks each row's layout from the
 * entry's type.
 */
package com.nordalia.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbkly.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.nordalia.adapter.HomeItemAdapter;
import com.nordalia.adapter.HomeItemBean;

import java.util.ArrayList;
import java.util.List;

public class YogoHomeActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private List<HomeItemBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yogo_activity_home);
        mList = new ArrayList<>();
        recyclerView = findViewById(R.id.recycle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initData();
    }

    private void initData() {
        // The home's entries: titles and row types from the resources.
        String[] titles = getResources().getStringArray(R.array.yogo_home_titles);
        int[] types = getResources().getIntArray(R.array.yogo_home_types);
        // Pairs titles[i] with types[i], so the type array needs at least as many entries as the
        // title array; for example titles {A, B} with types {0, 1} give row A of type 0 and row B
        // of type 1.
        for (int i = 0; i < titles.length; i++) {
            mList.add(new HomeItemBean(types[i], titles[i]));
        }
        HomeItemAdapter homeItemAdapter = new HomeItemAdapter(mContext, mList);
        recyclerView.setAdapter(homeItemAdapter);
    }
}
