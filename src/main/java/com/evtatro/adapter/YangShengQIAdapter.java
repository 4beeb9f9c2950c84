/*
 * Shows devices in a RecyclerView with single selection, like the camera device list but without
 * opening any screen. Each row shows the device name and an indicator visible only for status 1. A
 * tap or long press calls the OnItemClick callback and then marks only that device with status 1
 * before redrawing all rows. Status changes and removals act directly on the list passed to the
 * constructor.
 */
package com.evtatro.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbkly.R;
import com.evtatro.bean.DeviceBean;

import java.util.List;

public class YangShengQIAdapter extends RecyclerView.Adapter<YangShengQIAdapter.ViewHolder> {
    private Context context;
    private List<DeviceBean> data;
    private OnItemClick onItemClick;

    /**
     * Removes from the shared list and rebinds every row; an out-of-range pos makes List.remove
     * throw.
     */
    public void removeItems(int pos) {
        data.remove(pos);
        notifyDataSetChanged();
    }

    public interface OnItemClick {
        void onItemClick(int pos);

        void onLongClick(int pos);
    }


    public YangShengQIAdapter(Context context, List<DeviceBean> data, OnItemClick onItemClick) {
        this.context = context;
        this.data = data;
        this.onItemClick = onItemClick;
    }

    private int pageN0 = 1;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.group_apply_manager_activity, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvTitle.setText(data.get(position).getName());

        // Status 1 is the only value treated as selected; any other value hides the indicator but
        // keeps its space.
        if (data.get(position).getStatus() == 1) {
            holder.img3.setVisibility(View.VISIBLE);
        } else {
            holder.img3.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before statuses change, so it still sees the previous
                // selection.
                onItemClick.onItemClick(position);
                // For two devices and a tap on index 0, statuses become 1 and 0.
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(position).setStatus(1);
                    } else {
                        data.get(i).setStatus(0);
                    }
                }

                notifyDataSetChanged();
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClick.onLongClick(position);

                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(position).setStatus(1);
                    } else {
                        data.get(i).setStatus(0);
                    }
                }
                notifyDataSetChanged();


                // Returning false leaves the long press unconsumed, so lifting the finger can also
                // run the click handler, which repeats the same selection.
                return false;
            }
        });


    }


    @Override
    public int getItemCount() {
        Log.v("adapter98", "" + data.size());

        return data.size();
    }

    /**
     * Holds the title view (rb_contact) and the selection indicator (et_search), looked up once
     * per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView img3;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.rb_contact);
            img3 = (ImageView) itemView.findViewById(R.id.et_search);
        }

    }
}
