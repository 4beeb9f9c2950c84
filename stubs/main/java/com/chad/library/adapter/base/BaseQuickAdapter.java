// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), not served:
// only the members the project's adapters call.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: one layout (or one per type in BaseMultiItemQuickAdapter),
 * rows bound by convert(), item and child-view clicks handed to listeners, and expandable items
 * whose children are inserted below them.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    /**
     * Binding again only skips setAdapter, and the view is not kept; the library instead throws a
     * RuntimeException when the adapter was already bound, and keeps the RecyclerView for its own
     * later lookups.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /**
     * Shows the children of the expandable item at position below it; returns how many.
     */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        AbstractExpandableItem<?> item = expandable(position);
        if (item == null || item.isExpanded()) {
            return 0;
        }
        item.setExpanded(true);
        List<?> subItems = item.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) {
            mData.addAll(position + 1, (List<T>) subItems);
            notifyItemRangeInserted(position + 1, count);
        }
        notifyItemChanged(position);
        return count;
    }

    /**
     * Hides the children (and their expanded children) of the item at position; returns how many
     * of its own children were removed.
     */
    public int collapse(int position) {
        AbstractExpandableItem<?> item = expandable(position);
        if (item == null || !item.isExpanded()) {
            return 0;
        }
        List<?> subItems = item.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        for (int i = 0; i < count; i++) {
            collapse(position + 1 + i);
        }
        item.setExpanded(false);
        if (count > 0) {
            mData.subList(position + 1, position + 1 + count).clear();
            notifyItemRangeRemoved(position + 1, count);
        }
        notifyItemChanged(position);
        return count;
    }

    private AbstractExpandableItem<?> expandable(int position) {
        T item = getItem(position);
        return item instanceof AbstractExpandableItem ? (AbstractExpandableItem<?>) item : null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    /**
     * The layout of a row of this view type.
     */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        // Always a plain BaseViewHolder cast to K, whereas the library builds the adapter's own K
        // subclass by reflection, so a custom holder subclass is never created by this stub.
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (mOnItemClickListener != null) {
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, getItem(position));
    }
}
