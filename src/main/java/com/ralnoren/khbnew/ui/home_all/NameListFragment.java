package com.ralnoren.khbnew.ui.home_all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.model.CommonSubscriber;
import com.ralnoren.khbnew.ui.home_all.adapter.NameListAdapter;
import com.ralnoren.khbnew.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The child pages of the cloud space and the message page: a list of names loaded from one
 * endpoint, "暂无数据" while it is empty. A tapped row goes to onItemClick.
 */
public abstract class NameListFragment extends BaseFragment {
    private NameListAdapter adapter;
    private TextView tvEmpty;

    /**
     * Starts loading the list.
     */
    protected abstract void load();

    /**
     * position is the adapter position of the tapped row. This does nothing unless a subclass
     * overrides it.
     */
    protected void onItemClick(int position) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_space_list, container, false);
        tvEmpty = view.findViewById(R.id.tv_space_empty);
        RecyclerView recyclerView = view.findViewById(R.id.rv_space_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new NameListAdapter(R.layout.item_name_list);
        adapter.setOnItemClickListener((a, v, position) -> onItemClick(position));
        recyclerView.setAdapter(adapter);
        // load runs after the adapter and empty text exist, because replies go through show, which
        // uses both.
        load();
        return view;
    }

    /**
     * Shows the names the reply gives; a refused or failed request shows its message.
     */
    protected <T extends BaseBean> void request(Observable<T> observable, Func1<T, List<String>> names) {
        // The names function runs on the reply before show. It may return null, and that shows as
        // an empty list.
        CommonSubscriber.request(observable, bean -> show(names.call(bean)), msg -> ToastUtils.showShort(mContext, msg));
    }

    protected void show(List<String> names) {
        // A null list becomes an empty one, so the adapter never gets null and the empty text
        // appears.
        List<String> list = names == null ? new ArrayList<>() : names;
        adapter.setNewData(list);
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The names of the items of a reply list (null: none).
     */
    protected static <T> List<String> names(List<T> items, Func1<T, String> name) {
        // This always returns a new list. Null items give an empty list, and a null name is added
        // as it is.
        List<String> names = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                names.add(name.call(item));
            }
        }
        return names;
    }
}
