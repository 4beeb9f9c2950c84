/*
 * Lists devices in a RecyclerView with single selection: each row shows the device name and an
 * indicator visible only when its status is 1. A tap or long press first notifies the OnItemClick
 * callback, then sets status 1 on that device and 0 on every other one and redraws the list; a tap
 * also opens CameraActivity with the row index as the "pos" extra. The adapter works on the list
 * it was given, so status changes and removals are visible to the caller.
 */
package com.evtatro.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbkly.R;
import com.evtatro.activiy.CameraActivity;
import com.evtatro.bean.DeviceBean;

import java.util.List;

public class SheXiangTouListAdapter extends RecyclerView.Adapter<SheXiangTouListAdapter.ViewHolder> {
    private Context context;
    /**
     * Same list object the caller passed in; the adapter keeps the reference rather than a copy.
     */
    private List<DeviceBean> data;
    private OnItemClick onItemClick;

    /**
     * pos must be a valid index, otherwise List.remove throws IndexOutOfBoundsException; the full
     * refresh rebinds all rows with their new indexes.
     */
    public void removeItems(int pos) {
        data.remove(pos);
        notifyDataSetChanged();
    }

    public interface OnItemClick {
        void onItemClick(int pos);

        void onLongClick(int pos);
    }


    public SheXiangTouListAdapter(Context context, List<DeviceBean> data, OnItemClick onItemClick) {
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
        if (data.get(position).getStatus() == 1) {
            holder.img3.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space, so titles stay aligned
            // whether or not a row is selected.
            holder.img3.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before statuses change, so it still sees the previous
                // selection in the list.
                onItemClick.onItemClick(position);


                // Example with three devices and a tap on index 2: statuses become 0, 0, 1,
                // leaving exactly one selected.
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(position).setStatus(1);
                    } else {
                        data.get(i).setStatus(0);
                    }
                }

                notifyDataSetChanged();
                // The activity starts after the refresh and receives the index this row was bound
                // with.
                context.startActivity(new Intent(context, CameraActivity.class).putExtra("pos", position));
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

                // Consumed, so lifting the finger doesn't also click the row.
                return true;
            }
        });


    }


    @Override
    public int getItemCount() {
        // Logs the current size at verbose level on every call.
        Log.v("adapter98", "" + data.size());

        return data.size();
    }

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
