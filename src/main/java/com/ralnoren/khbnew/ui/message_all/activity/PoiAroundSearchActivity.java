/*
 * Lets the user pick a nearby place to send. It gets a device location fix, centers a 2D AMap map
 * on it and lists up to 20 POIs within 5000 m of the map center. The list refreshes each time a
 * camera move finishes. Rows are single-choice through each ItemPoiBean's check flag, and the
 * right header button posts a SendLocationEvent for the checked POI and closes the page. Tapping
 * the search bar opens SearchPoiActivity, whose pick comes back as a CallPoiSelectEvent and is
 * shown as the first row of the next result list. The MapView's lifecycle is forwarded from this
 * activity's own callbacks.
 */
package com.ralnoren.khbnew.ui.message_all.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.BaseActivity;
import com.ralnoren.khbnew.ui.message_all.adapter.PoiAroundAdapter;
import com.ralnoren.khbnew.ui.message_all.bean.ItemPoiBean;
import com.ralnoren.khbnew.ui.message_all.event.CallPoiSelectEvent;
import com.ralnoren.khbnew.ui.message_all.event.SendLocationEvent;
import com.ralnoren.khbnew.utils.AppManager;
import com.ralnoren.khbnew.utils.MapLocUtils;
import com.ralnoren.khbnew.utils.ToastUtils;
import com.ralnoren.khbnew.widget.Common.HeaderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PoiAroundSearchActivity extends BaseActivity implements View.OnClickListener, AMap.InfoWindowAdapter,
        PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener {
    /**
     * Current search center. It is set by the location fix, by every camera change and by a
     * selected search result; doSearchQuery does nothing while it is null.
     */
    private LatLng lp;
    private PoiResult poiResult; // poi返回的结果
    private List<PoiItem> poiItems;// poi数据

    private PoiSearch poiSearch;
    private PoiAroundAdapter poiAroundAdapter;

    @BindView(R.id.mIMCamera)
    RecyclerView recyclerView;

    private List<ItemPoiBean> list = new ArrayList<>();

    private AMap mAMap;

    @BindView(R.id.group_member_bar)
    ImageView ivCenter;

    @BindView(R.id.ll_8)
    MapView mapview;


    /**
     * One-shot flag set by callPoiSelectEvent and cleared at the end of every onPoiSearched. Only
     * the first result list after a selection gets searchedItem on top.
     */
    private boolean isHasHead = false;//是否选择了条目

    //搜索页选中的条目
    private ItemPoiBean searchedItem;

    @BindView(R.id.etInput)
    HeaderView headerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_home_more);
        // Registered before any event can arrive and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        headerView.setHeader(getString(R.string.poi_title)).setLeftText(getResources().getString(R.string.poi_cancel))
                .setRightText(getResources().getString(R.string.poi_send)).setOnBtnClickListener(new HeaderView.OnBtnClickListener() {
            @Override
            public void onLeftClick() {
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onRightClick() {
                // Posts an event and finishes for each checked row. If no row is checked, nothing
                // happens and the page stays open.
                List<ItemPoiBean> data = poiAroundAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isCheck()) {
                        PoiItem poiItem = data.get(i).getPoiItem();
                        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                        // The address text is city name, district name and snippet joined with no
                        // separators.
                        EventBus.getDefault().post(new SendLocationEvent(latLonPoint.getLatitude(),
                                latLonPoint.getLongitude(), poiItem.getTitle(), poiItem.getCityName()+
                                poiItem.getAdName()+poiItem.getSnippet()));
                        AppManager.getAppManager().finishActivity();
                    }
                }
            }
        });
        // The MapView must receive onCreate with the saved state before init calls getMap on it.
        mapview.onCreate(savedInstanceState);// 此方法必须重写
        init();
    }

    /**
     * poi被选中的回调
     *
     * @param callPoiSelectEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callPoiSelectEvent(CallPoiSelectEvent callPoiSelectEvent) {
        // Kept so the next result list can put this item first; it arrives already checked from
        // SearchPoiActivity.
        searchedItem = callPoiSelectEvent.getItemPoiBean();
        LatLonPoint latLonPoint = callPoiSelectEvent.getItemPoiBean().getPoiItem().getLatLonPoint();
        lp = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        isHasHead = true;
        // lp is set just above, so the search that follows this camera move centers on the
        // selected place.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), 14f));
    }

    /**
     * 初始化控件
     */
    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        poiAroundAdapter = new PoiAroundAdapter(R.layout.group_fragment_del_members);
        recyclerView.setAdapter(poiAroundAdapter);
        // Makes the tapped row the only checked one, then redraws every row so the old check mark
        // disappears.
        poiAroundAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<ItemPoiBean> data = poiAroundAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (i == position) {
                    data.get(i).setCheck(true);
                } else {
                    data.get(i).setCheck(false);
                }
            }
            poiAroundAdapter.notifyDataSetChanged();
        });
        // mAMap is null only on the first init, so the listeners and the location request are set
        // up once.
        if (mAMap == null) {
            mAMap = mapview.getMap();

            mAMap.setInfoWindowAdapter(this);
            mAMap.setOnCameraChangeListener(this);// 对amap添加移动地图事件监听器

            findViewById(R.id.msg_content_ll).setOnClickListener(this);
            MapLocUtils mapLocUtils = new MapLocUtils();
            // Once a fix arrives, the callback places a centered marker at the device position and
            // zooms to level 14. It then runs the first nearby search and reveals the center
            // image.
            mapLocUtils.getLonLat(this, location -> {
                lp = new LatLng(location.getLatitude(), location.getLongitude());
                Log.e("AAAAA", location.getLatitude() + location.getStreet() + location.getBuildingId() +
                        location.getFloor() + location.getLongitude());
                mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory
                                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.item_recharge_bg)))
                        .position(lp));
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lp, 14f));
                doSearchQuery();
                ivCenter.setVisibility(View.VISIBLE);
            });
        }
    }


    // 开始进行poi搜索
    protected void doSearchQuery() {
        // Keyword, type and city are empty, so the results are limited only by the area bound set
        // below.
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页

        // Before the first location fix lp is null, so camera moves that finish earlier start no
        // search.
        if (lp != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // 设置搜索区域为以lp点为圆心，其周围5000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lp.latitude, lp.longitude), 5000, true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapview.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mapview.onDestroy();
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // 1000 is AMap's success code; any other code is shown raw in a toast.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {
                poiResult = result;
                poiItems = poiResult.getPois();
                List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();
                if (poiItems != null && poiItems.size() > 0) {
                    list.clear();
                    // After a selection, row 0 is searchedItem (checked) and all fetched POIs are
                    // unchecked. With 20 POIs that gives 21 rows with only row 0 checked. Without
                    // a selection, the first POI is checked instead.
                    if (isHasHead) {
                        list.add(0, searchedItem);
                    }
                    for (int i = 0; i < result.getPois().size(); i++) {
                        ItemPoiBean itemPoiBean = new ItemPoiBean();
                        if (isHasHead) {
                            itemPoiBean.setCheck(false);
                        } else {
                            if (i == 0) {
                                itemPoiBean.setCheck(true);
                            } else {
                                itemPoiBean.setCheck(false);
                            }
                        }
                        itemPoiBean.setPoiItem(result.getPois().get(i));
                        list.add(itemPoiBean);
                    }
                    // The same list instance is handed to the adapter on every search, after being
                    // cleared and refilled above.
                    poiAroundAdapter.setNewData(list);
                } else if (suggestionCities != null && suggestionCities.size() > 0) {
                    showSuggestCity(suggestionCities);
                } else {
                    ToastUtils.showShort(getApplicationContext(), "对不起，没有搜索到相关数据！");
                }
            } else {
                ToastUtils.showShort(getApplicationContext(), "对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtils.showShort(getApplicationContext(), rcode);
        }
        // Cleared whatever the outcome, so a failed or empty search also drops the pending head
        // item.
        isHasHead = false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.msg_content_ll) {
            startActivity(new Intent(this, SearchPoiActivity.class));
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rcode) {
    }

    /**
     * 显示建议城市
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        // Builds one toast text with a line for each suggested city giving its name, city code and
        // ad code.
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:" + cities.get(i).getCityCode() +
                    "城市编码:" + cities.get(i).getAdCode() + "\n";
        }
        ToastUtils.showShort(this, infomation);

    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Updates the center continuously while the map moves; the search waits for
        // onCameraChangeFinish so it uses the final center.
        lp = cameraPosition.target;
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        doSearchQuery();
    }
}
