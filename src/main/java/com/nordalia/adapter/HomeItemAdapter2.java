/*
 * Adapter whose every row, whatever the bean's type, inflates yogo_home_item_2 and holds the
 * nested RecyclerView found there. Binding gives that nested list a two-column GridLayoutManager;
 * the beans' titles are not shown.
 */
package com.nordalia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbkly.R;

import java.util.List;

public class HomeItemAdapter2 extends RecyclerView.Adapter {

    private Context mContext;
    private List<HomeItemBean> mList;
    private LayoutInflater layoutInflater;

    public HomeItemAdapter2(Context mContext, List<HomeItemBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (layoutInflater==null){
            layoutInflater= LayoutInflater.from(parent.getContext());
        }
        // The viewType from getItemViewType is ignored here, so all rows share one layout and one
        // holder class.
        View view = layoutInflater.inflate(R.layout.yogo_home_item_2, parent, false);
        return new ItemTypeOne(view);
    }

    /**
     * Each bind sets a new two-column grid manager, replacing the one set when the holder was last
     * bound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemTypeOne)holder).recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ItemTypeOne extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public ItemTypeOne(@NonNull View itemView) {
            super(itemView);
            // Looks up the nested list by its id inside the row layout.
            recyclerView=itemView.findViewById(R.id.recycle_list);
        }
    }
}
