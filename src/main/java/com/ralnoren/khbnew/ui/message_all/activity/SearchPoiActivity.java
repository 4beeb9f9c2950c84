/*
 * Runs a keyword place search. A non-empty trimmed keyword from the input field hides the keyboard
 * and starts an asynchronous AMap POI query for the first page of 20 results. Results fill the
 * list, all unchecked. Tapping a row posts a CallPoiSelectEvent carrying a new checked item with
 * that row's POI, then closes the page; PoiAroundSearchActivity subscribes to that event. Failed
 * or empty searches show a toast. This class only posts events and never registers with EventBus.
 */
package com.ralnoren.khbnew.ui.message_all.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.ui.message_all.adapter.PoiAroundAdapter;
import com.ralnoren.khbnew.ui.message_all.bean.ItemPoiBean;
import com.ralnoren.khbnew.ui.message_all.event.CallPoiSelectEvent;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图搜索框
 **/
public class SearchPoiActivity extends BaseActivity implements View.OnClickListener, AMap.InfoWindowAdapter,
        PoiSearch.OnPoiSearchListener {
    /**
     * Looked up manually in setup rather than through the ButterKnife bindings.
     */
    private EditText mSearchText;

    private PoiResult poiResult; // poi返回的结果
    private List<PoiItem> poiItems;// poi数据
    private PoiSearch poiSearch;
    @BindView(R.id.etInput)
    HeaderView headerView;
    @BindView(R.id.mIMCamera)
    RecyclerView recyclerView;
    private List<ItemPoiBean> list = new ArrayList<>();
    private PoiAroundAdapter poiAroundAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        ButterKnife.bind(this);
        headerView.setHeader(getString(R.string.poi_title)).setLeftText(getResources().getString(R.string.poi_cancel))
                .setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        AppManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
        init();
    }

    /**
     * 初始化控件
     */
    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        poiAroundAdapter = new PoiAroundAdapter(R.layout.group_fragment_del_members);
        recyclerView.setAdapter(poiAroundAdapter);
        poiAroundAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A fresh bean is sent rather than the adapter's row, so the checked flag is set only
            // on the copy handed to the receiving page.
            ItemPoiBean chosen = new ItemPoiBean();
            chosen.setCheck(true);
            chosen.setPoiItem(poiAroundAdapter.getItem(position).getPoiItem());
            EventBus.getDefault().post(new CallPoiSelectEvent(chosen));
            AppManager.getAppManager().finishActivity();
        });
        setup();
    }

    /**
     * 初始化搜索框
     */
    private void setup() {

        mSearchText = findViewById(R.id.fragment_my);

        findViewById(R.id.amount_nose).setOnClickListener(this);

    }

    // 开始进行poi搜索
    protected void doSearchQuery(String key) {
        // No city and no area bound are set, so the keyword alone decides the results.
        PoiSearch.Query query = new PoiSearch.Query(key, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // 1000 is AMap's success code; other codes are shown raw in a toast.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                poiResult = result;
                poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                if (poiItems != null && poiItems.size() > 0) {
                    // Each successful search replaces the previous rows entirely.
                    list.clear();
                    for (int i = 0; i < result.getPois().size(); i++) {
                        ItemPoiBean itemPoiBean = new ItemPoiBean();
                        itemPoiBean.setCheck(false);
                        itemPoiBean.setPoiItem(result.getPois().get(i));
                        list.add(itemPoiBean);
                    }
                    poiAroundAdapter.setNewData(list);
                } else if (suggestionCities == null || suggestionCities.size() <= 0) {
                    ToastUtils.showShort(getApplicationContext(), "对不起，没有搜索到相关数据！");
                }
            } else {
                ToastUtils.showShort(getApplicationContext(), "对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtils.showShort(getApplicationContext(), rcode);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.amount_nose) {
            String trim = mSearchText.getText().toString().trim();
            // An empty or whitespace-only keyword only shows a toast and starts no search.
            if ("".equals(trim)) {
                ToastUtils.showShort(this, "请输入搜索关键字");
                return;
            } else {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when the window already has a decor view; the search
                // runs either way.
                if (getWindow().peekDecorView() != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                doSearchQuery(trim);
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rcode) {
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
