/*
 * RecyclerView adapter that shows HomeItemBean titles in one of two row layouts. getItemViewType
 * returns each bean's type, onCreateViewHolder maps that type to a layout and holder class, and
 * onBindViewHolder writes the bean's title into whichever holder it receives. The list is kept by
 * reference, so changes the caller makes show up in later counts and binds.
 */
package com.nordalia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbkly.R;

import java.util.List;

public class HomeItemAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<HomeItemBean> mList;
    private LayoutInflater layoutInflater;

    public HomeItemAdapter(Context mContext, List<HomeItemBean> mList) {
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

        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (layoutInflater==null){
            layoutInflater= LayoutInflater.from(parent.getContext());
        }
        // Type 0 inflates yogo_home_item into ItemTypeOne and type 1 inflates yogo_home_item_2
        // into ItemTypeTwo; for example types {0, 1, 1} give one row of the first layout and two
        // rows of the second.
        switch (viewType) {
            case 0:
                View view1 = layoutInflater.inflate(R.layout.yogo_home_item, parent, false);
                return new ItemTypeOne(view1);
            case 1:
                View view2 = layoutInflater.inflate(R.layout.yogo_home_item_2, parent, false);
                return new ItemTypeTwo(view2);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the title is bound; the holder class decides which layout's title view receives it.
        if (holder instanceof ItemTypeOne) {
            ((ItemTypeOne) holder).tvTitle.setText(mList.get(position).getTitle());
        }
        if (holder instanceof ItemTypeTwo) {
            ((ItemTypeTwo) holder).tvTitle.setText(mList.get(position).getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holder for the type 0 layout; its views are looked up once here, so binding does not repeat
     * findViewById.
     */
    public class ItemTypeOne extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tvTitle;
        ImageView imgState;
        TextView tvContent1;
        TextView tvContent2;

        public ItemTypeOne(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent1 = itemView.findViewById(R.id.tv_content1);
            tvContent2 = itemView.findViewById(R.id.tv_content2);
            img = itemView.findViewById(R.id.img_bg);
            imgState = itemView.findViewById(R.id.img_type);
        }
    }

    public class ItemTypeTwo extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvTitle1;
        TextView tvTitle2;
        ImageView img1;
        ImageView img2;
        ImageView imgState1;
        ImageView imgState2;

        public ItemTypeTwo(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent1 = itemView.findViewById(R.id.tv_content1);
            tvContent2 = itemView.findViewById(R.id.tv_content2);
        }
    }
}
