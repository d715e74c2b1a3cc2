/*
 * Lets the user pick a place. On start it asks LocationManager for a fix and, if the list is still
 * empty, shows the city (or 当前位置) as a single entry; a keyword search through the AMap POI search
 * replaces the list with its results. showPoiItems keeps poiItems and the ArrayAdapter in the same
 * order, so a tapped row's position indexes poiItems directly when the chosen item is sent back to
 * the caller. Location is stopped in onDestroy.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.LocationManager;
import utils.TitleBarClickListener;
import utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：选择地点。列出当前位置和搜索到的地点，点选一项后以 "PoiItem" 返回，
 * 并带回调用方给的 "tagPosition"
 */
public class MapPointActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.et_keyword)
    EditText et_keyword;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.list_view)
    ListView list_view;

    /**
     * The places listed, in the order of the adapter's rows.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    /**
     * Holds only the display strings; poiItems holds the matching PoiItem for each row at the same
     * index.
     */
    private ArrayAdapter<String> adapter;

    /**
     * Replaces both poiItems and the adapter's rows in one pass, keeping their indexes aligned; a
     * caller must never change one without the other.
     */
    private void showPoiItems(List<PoiItem> items) {
        poiItems.clear();
        poiItems.addAll(items);
        adapter.clear();
        for (PoiItem item : items) {
            // A place with an empty snippet shows just its title; otherwise the title and snippet
            // go on two lines, e.g. "车站" with snippet "东路1号" becomes "车站\n东路1号".
            adapter.add(TextUtils.isEmpty(item.getSnippet()) ? item.getTitle() : item.getTitle() + "\n" + item.getSnippet());
        }
    }

    private void search() {
        // Trimmed first, so a keyword of only spaces counts as empty and shows the toast without
        // searching.
        String keyword = et_keyword.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.show("请输入地点");
            return;
        }
        PoiSearch poiSearch = new PoiSearch(context, new PoiSearch.Query(keyword, "", ""));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // A null or empty result keeps the list as it was and only shows a toast.
                if (result == null || result.getPois().isEmpty()) {
                    ToastUtils.show("没有找到该地点");
                    return;
                }
                showPoiItems(result.getPois());
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
        // The search runs in the background; results reach onPoiSearched later and then replace
        // the whole list.
        poiSearch.searchPOIAsyn();
    }

    /**
     * Lists the current position first while nothing has been searched.
     */
    private void locate() {
        LocationManager.getInstance().startLocation(context, new LocationManager.LocationCallback() {
            @Override
            public void onLocationSuccess(AMapLocation location) {
                // A fix that arrives after a search has filled the list is dropped, so the
                // location entry never overwrites search results.
                if (poiItems.isEmpty()) {
                    String title = TextUtils.isEmpty(location.getCity()) ? "当前位置" : location.getCity();
                    List<PoiItem> items = new ArrayList<>();
                    // The entry gets an empty snippet, so its row shows the title alone; it
                    // carries the fix's latitude and longitude.
                    items.add(new PoiItem("", new LatLonPoint(location.getLatitude(), location.getLongitude()), title, ""));
                    showPoiItems(items);
                }
            }

            @Override
            public void onLocationFailure(AMapLocation location) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_point;
    }

    @Override
    protected void initView() {
        super.initView();
        // simple_list_item_1 gives one TextView per row, enough for the title-and-snippet strings.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        list_view.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                finish();
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on the adapter and poiItems sharing indexes; PoiItem is Parcelable, so it
                // travels in the result intent whole.
                Intent data = new Intent().putExtra("PoiItem", poiItems.get(position));
                // The caller's tagPosition is echoed back only if it was sent, letting the caller
                // tell which of its fields asked; the -1 default is never used because of this
                // check.
                if (getIntent().hasExtra("tagPosition")) {
                    data.putExtra("tagPosition", getIntent().getIntExtra("tagPosition", -1));
                }
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        locate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the updates that locate started so no fix is delivered to a closed screen.
        LocationManager.getInstance().stopLocation();
    }
}
