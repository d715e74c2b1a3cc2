/*
 * Runs a search screen: the user types a keyword, the keyword is saved to a local SQLite "records"
 * table, and results appear in one RecyclerView whose adapter is swapped to match searchType.
 * initView reads searchType from the launching intent (default 1), builds the matching adapter and
 * opens the keyboard, and initData fills the history chips from the local table and then from the
 * server. performSearch records the keyword, picks a mode ("#" prefix gives 5, digits give 6,
 * anything else the intent's type), rebuilds the adapter, resets paging and calls
 * loadSearchResults, which sends the request for that mode. The paged loaders share page, hasMore
 * and loadingMore: a first page replaces the backing list and later pages append to it.
 * onActivityResult writes a detail screen's returned bean back into the row at clickedPosition.
 */
package com.jaldeto.hire.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import widget.CustomLoadMoreView;
import widget.ToastHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.CircleRecomAdapter;
import com.jaldeto.hire.adapter.FansRecommendAdapter;
import com.jaldeto.hire.adapter.HomeCircleAdapter;
import com.jaldeto.hire.adapter.HomeFreightAdapter;
import com.jaldeto.hire.adapter.HomeHireWorkerAdapter;
import com.jaldeto.hire.adapter.HomeSkillAdapter;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.CircleListResponse;
import com.jaldeto.hire.bean.response.OrderListResponse;
import com.jaldeto.hire.bean.response.SkillListResponse;
import com.jaldeto.hire.ui.customView.FlowLayout;

import utils.StringUtils2;
import utils.TitleBarClickListener;

import statusbar.StatusBarHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import model.CircleBean;
import model.FanItem;
import model.HireWorker;
import model.SkillBean;
import model.HistoryListResponse;

import listener.CancelLikeListener;

import db.HistoryDbHelper;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

/**
 * All result modes share mRecyclerView, and only the adapter last installed by setupAdapter is
 * attached to it; adapter fields for modes not yet set up are still null.
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    ConstraintLayout mTitleBar;

    @BindView(R.id.search_box)
    EditText mSearchInput;
    @BindView(R.id.search_clear)
    ImageView search_clear;

    /**
     * Shown when the search box is tapped and hidden by loadSearchResults, always the opposite of
     * mRecyclerView's visibility.
     */
    @BindView(R.id.search_history)
    Group mHistoryView;;
    @BindView(R.id.item_history)
    TextView item_history;

    @BindView(R.id.search_history_grid)
    FlowLayout mFlowLayout;

    @BindView(R.id.result_list)
    RecyclerView mRecyclerView;


    /**
     * Keywords behind the history chips. Filled from the local table by loadSearchHistory and
     * replaced by the server list when that list is non-empty.
     */
    private List<String> historyKeywords = new ArrayList<>();

    /**
     * Chips built in the same order as historyKeywords; refreshHistoryViews adds them to the flow
     * layout in reverse.
     */
    private List<TextView> historyViews = new ArrayList<>();

    /**
     * Created while the activity object is constructed; the database is opened lazily by the
     * getReadable/getWritable calls and closed in onDestroy.
     */
    private HistoryDbHelper historyDbHelper = new HistoryDbHelper(this, 1);

    /**
     * Trimmed text of the current search, with "#" removed for mode 5; every loader sends it as
     * the query.
     */
    private String searchKeyword;

    /**
     * Starts empty so the emptiness check in fetchRemoteHistory's onFinish works even when the
     * request fails. Replaced by the response list on success, which may be null.
     */
    private List<String> remoteHistory = new ArrayList<>();

    private HomeHireWorkerAdapter hireWorkerAdapter;

    private List<HireWorker> hireWorkerList = new ArrayList<>();

    private HomeFreightAdapter freightAdapter;

    private List<HireWorker> freightList = new ArrayList<>();

    private HomeSkillAdapter skillAdapter;

    private List<SkillBean> skillList = new ArrayList<>();

    private HomeCircleAdapter circleAdapter;

    private CircleRecomAdapter circleRecomAdapter;

    private List<CircleBean> circleList = new ArrayList<>();

    private List<CircleBean> circleRecomList = new ArrayList<>();

    private FansRecommendAdapter fansAdapter;

    private List<FanItem> fansList = new ArrayList<>();

    /**
     * 1-based page index. Reset to 1 for each new search and incremented by the load-more
     * listeners before they call a loader.
     */
    private int page = 1;

    /**
     * Set by each loader from the response's hasMore(); the load-more listeners do nothing while
     * it is false. The user search always sets it to false.
     */
    private boolean hasMore = false;

    /**
     * True when the pending request is an extra page. Loaders then append instead of clearing;
     * performSearch and the follow-changed reload set it back to false.
     */
    private boolean loadingMore = false;

    /**
     * Mode from the intent, restored by performSearch for ordinary keywords after a "#" or numeric
     * search switched modes.
     */
    private int initialSearchType;

    /**
     * Selects both the adapter (setupAdapter) and the request (loadSearchResults): 1 hire workers,
     * 2 freight, 3 skills, 4 circle list, 5 circle recommend, 6 user search.
     */
    private int searchType;

    /**
     * Index of the row opened with request code 305. Set by the skill, user, circle and
     * circle-recommend click handlers; onActivityResult uses it to find the row to update.
     */
    private int clickedPosition;

    /**
     * Installs a freight adapter over freightList. Rows open FreightDetailActivity with plain
     * startActivity, so no result comes back and clickedPosition is not touched.
     */
    private void setupFreightList() {
        freightAdapter = new HomeFreightAdapter(freightList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        freightAdapter.setOnItemClickListener((adapter, view, position)->
                startActivity(new Intent(context, FreightDetailActivity.class)
                        .putExtra("HireWorkerBean", (Serializable) freightList.get(position))));

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(freightAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        freightAdapter.setLoadMoreView(new CustomLoadMoreView());
        freightAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: page 1 returned with hasMore true; scrolling to the end sets page to 2
                // and loadFreightSearch appends the next rows because loadingMore is now true.
                if (hasMore) {
                    page++;
                    loadingMore = true;
                    loadFreightSearch();
                }
            }
        }, mRecyclerView);
    }

    /**
     * Same wiring as the freight list but for hireWorkerList and HireDetailActivity, with nested
     * scrolling enabled.
     */
    private void setupHireWorkerList() {
        hireWorkerAdapter = new HomeHireWorkerAdapter(hireWorkerList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        hireWorkerAdapter.setOnItemClickListener((adapter, view, position)->startActivity(new Intent(context, HireDetailActivity.class)
                .putExtra("HireWorkerBean", (Serializable) hireWorkerList.get(position))));

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(hireWorkerAdapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        hireWorkerAdapter.setLoadMoreView(new CustomLoadMoreView());
        hireWorkerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    page++;
                    loadingMore = true;
                    loadHireWorkerSearch();
                }
            }
        }, mRecyclerView);
    }

    /**
     * Skill rows open SkillDetailActivity for a result, so an edited SkillBean can be written back
     * into the same row.
     */
    private void setupSkillList() {
        skillAdapter = new HomeSkillAdapter(skillList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        skillAdapter.setOnItemClickListener((adapter, view, position)-> {
            startActivityForResult(new Intent(context, SkillDetailActivity.class)
                    .putExtra("HomeSkillBean", (Serializable) skillList.get(position)), 305);
            // Saved after launching; onActivityResult runs later, once the detail screen returns,
            // so it sees this value.
            clickedPosition = position;
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(skillAdapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        skillAdapter.setLoadMoreView(new CustomLoadMoreView());
        skillAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    page++;
                    loadingMore = true;
                    loadSkillSearch();
                }
            }
        }, mRecyclerView);
    }

    /**
     * The adapter's cancel-like callback reruns the user search so the row shows the server's
     * current state.
     */
    private void setupFansList() {
        fansAdapter = new FansRecommendAdapter(fansList, 2, new CancelLikeListener() {
            @Override
            public void onCancelLike() {
                loadFansRecommend();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        fansAdapter.setOnItemClickListener((adapter, view, position)-> {
            // The row's id is the only extra sent; onActivityResult reads only the follow flag
            // back.
            startActivityForResult(new Intent(context, UserInfoActivity.class)
                    .putExtra("userId", fansList.get(position).id), 305);
            clickedPosition = position;
        });

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(fansAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        fansAdapter.setLoadMoreView(new CustomLoadMoreView());
        fansAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, mRecyclerView);
    }

    /**
     * Replaces historyKeywords with the content column of every row in records, in whatever order
     * the query returns, then rebuilds the chips. getColumnIndexOrThrow throws if the column is
     * missing.
     */
    private void loadSearchHistory() {

        historyKeywords.clear();

        SQLiteDatabase db = historyDbHelper.getReadableDatabase();
        String sql = "select * from records ";
        Cursor cursor = db.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
            historyKeywords.add(content);
        }
        cursor.close();

        refreshHistoryViews();
    }

    /**
     * The user search returns one FanItem rather than a page, so fansList ends with zero or one
     * entry and load-more is closed on both success and error.
     */
    private void loadFansRecommend() {
        showLoadingDialog();
        ApiClient.searchUser(searchKeyword, new FanItem(), new ApiCallback.ResultCallback<FanItem>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                fansList.clear();
                if (fansList.size() <= 0) {
                    fansAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                }
                fansAdapter.loadMoreEnd(false);
                hasMore = false;
            }

            @Override
            public void onSuccess(FanItem data) {
                // A null response leaves the list empty and the adapter is still refreshed, so a
                // previous result does not linger.
                fansList.clear();
                if (data != null) {
                    fansList.add(data);
                }
                fansAdapter.notifyDataSetChanged();
                fansAdapter.loadMoreEnd(false);
                hasMore = false;
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Focus is requested first so the soft keyboard attaches to the search box; SHOW_FORCED keeps
     * it open until hideKeyboard is called.
     */
    private void showSearchKeyboard() {
        mSearchInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mSearchInput, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Pages through circle posts matching searchKeyword. A fresh search scrolls to the top and
     * replaces circleList; an extra page appends.
     */
    private void loadCircleList() {
        showLoadingDialog();
        ApiClient.getCircleDynamicList("", 0, page, searchKeyword, new CircleListResponse(), new ApiCallback.ResultCallback<CircleListResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // On error the empty view is shown only if nothing is loaded yet, so a failed
                // extra page keeps the rows already visible.
                if (circleList.size() <= 0) {
                    circleAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                }
                circleAdapter.loadMoreEnd(false);
                hasMore = false;
            }

            @Override
            public void onSuccess(CircleListResponse data) {
                if (data != null) {
                    if (!loadingMore) {
                        // Scrolling happens only for a fresh search, so a new result set starts at
                        // its first row while extra pages keep the scroll position.
                        mRecyclerView.smoothScrollToPosition(0);
                        circleList.clear();
                        if (data.dataList.size() <= 0) {
                            circleAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                        }
                    }
                    // Example: 10 rows loaded and page 2 returns 10 more, so the list holds 20.
                    circleList.addAll(data.dataList);
                    circleAdapter.notifyDataSetChanged();
                    // loadMoreComplete re-arms the footer for the next page; loadMoreEnd marks the
                    // list as finished, and hasMore mirrors that state for the listeners.
                    if (data.hasMore()) {
                        circleAdapter.loadMoreComplete();
                        hasMore = true;
                    } else {
                        circleAdapter.loadMoreEnd(false);
                        hasMore = false;
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Rebuilds every chip from historyKeywords. All chips share one MarginLayoutParams with 5dp
     * left, right and bottom margins and 15dp by 5dp padding.
     */
    private void refreshHistoryViews() {
        historyViews.clear();

        mFlowLayout.removeAllViews();
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int left = StringUtils2.dp2px(context, 5.0f),
                right = StringUtils2.dp2px(context, 5.0f),
                bottom = StringUtils2.dp2px(context, 5.0f);
        layoutParams.setMargins(left, 0, right, bottom);

        if (historyKeywords.size() > 0) {
            for (int i = 0; i < historyKeywords.size(); i++) {
                TextView textView = new TextView(context);
                textView.setLayoutParams(layoutParams);
                textView.setText(historyKeywords.get(i));
                textView.setTextSize(14);
                textView.setClickable(true);
                textView.setPadding(StringUtils2.dp2px(context, 15.0f), StringUtils2.dp2px(context, 5.0f), StringUtils2.dp2px(context, 15.0f), StringUtils2.dp2px(context, 5.0f));
                textView.setTextColor(context.getResources().getColor(R.color.gray_58));
                textView.setBackgroundResource(R.drawable.shape_label_search_bag);

                // A copy of i is captured because the listener needs a fixed value. At click time
                // it reads whatever historyKeywords holds at that index.
                int position = i;
                textView.setOnClickListener(new TitleBarClickListener() {
                    @Override
                    protected void onViewClick(View v) {
                        searchKeyword = historyKeywords.get(position);
                        mSearchInput.setText(searchKeyword);
                        // performSearch reads the box again and records the keyword again, which
                        // makes it the newest row.
                        performSearch();
                    }
                });

                historyViews.add(textView);
            }
        }

        // newest entries first
        for (int i = historyViews.size() - 1; i > -1; i--) {
            // Example: keywords [a, b, c] produce chips in the order c, b, a.
            mFlowLayout.addView(historyViews.get(i));
        }
    }

    /**
     * Order search with first argument 1 into hireWorkerList. It follows the same
     * replace-or-append and hasMore rules as the circle loader, without scrolling to the top.
     */
    private void loadHireWorkerSearch() {
        showLoadingDialog();
        ApiClient.getOrderList(1, 3, page, searchKeyword, new OrderListResponse(), new ApiCallback.ResultCallback<OrderListResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                if (hireWorkerList.size() <= 0) {
                    hireWorkerAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                }
                hireWorkerAdapter.loadMoreEnd(false);
                hasMore = false;
            }

            @Override
            public void onSuccess(OrderListResponse data) {
                if (data != null) {
                    if (!loadingMore) {
                        hireWorkerList.clear();
                        if (data.dataList.size() <= 0) {
                            hireWorkerAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                        }
                    }
                    hireWorkerList.addAll(data.dataList);
                    hireWorkerAdapter.notifyDataSetChanged();
                    if (data.hasMore()) {
                        hireWorkerAdapter.loadMoreComplete();
                        hasMore = true;
                    } else {
                        hireWorkerAdapter.loadMoreEnd(false);
                        hasMore = false;
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Same as the hire-worker loader except for first argument 2 and the freight list and adapter.
     */
    private void loadFreightSearch() {
        showLoadingDialog();
        ApiClient.getOrderList(2, 3, page, searchKeyword, new OrderListResponse(), new ApiCallback.ResultCallback<OrderListResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                if (freightList.size() <= 0) {
                    freightAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                }
                freightAdapter.loadMoreEnd(false);
                hasMore = false;
            }

            @Override
            public void onSuccess(OrderListResponse data) {
                if (data != null) {
                    if (!loadingMore) {
                        freightList.clear();
                        if (data.dataList.size() <= 0) {
                            freightAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                        }
                    }
                    freightList.addAll(data.dataList);
                    freightAdapter.notifyDataSetChanged();
                    if (data.hasMore()) {
                        freightAdapter.loadMoreComplete();
                        hasMore = true;
                    } else {
                        freightAdapter.loadMoreEnd(false);
                        hasMore = false;
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Skill search into skillList, with the same paging rules as the other list loaders.
     */
    private void loadSkillSearch() {
        showLoadingDialog();
        ApiClient.getSkillList(0, page, searchKeyword, new SkillListResponse(), new ApiCallback.ResultCallback<SkillListResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                if (skillList.size() <= 0) {
                    skillAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                }
                skillAdapter.loadMoreEnd(false);
                hasMore = false;
            }

            @Override
            public void onSuccess(SkillListResponse data) {
                if (data != null) {
                    if (!loadingMore) {
                        skillList.clear();
                        if (data.dataList.size() <= 0) {
                            skillAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                        }
                    }
                    skillList.addAll(data.dataList);
                    skillAdapter.notifyDataSetChanged();
                    if (data.hasMore()) {
                        skillAdapter.loadMoreComplete();
                        hasMore = true;
                    } else {
                        skillAdapter.loadMoreEnd(false);
                        hasMore = false;
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Shared entry point for the search button, the keyboard's search action and history chips. An
     * empty or all-space keyword only hides the keyboard and shows a toast: nothing is recorded or
     * requested.
     */
    private void performSearch() {

        searchKeyword = mSearchInput.getText().toString().trim();

        if (TextUtils.isEmpty(searchKeyword)) {
            hideKeyboard();
            ToastHelper.show((Activity) context, getString(R.string.search_input_empty_tip));
            return;
        }
        // 记入本地搜索历史，同一词只留最新的一条
        SQLiteDatabase db = historyDbHelper.getWritableDatabase();
        // Delete then insert keeps one row per keyword. Example: searching "pipe" twice leaves a
        // single "pipe" row, now the last one inserted.
        db.execSQL("delete from records where content = ?", new Object[]{searchKeyword});
        db.execSQL("insert into records (content) values (?)", new Object[]{searchKeyword});

        // a leading "#" searches recommended circles
        if (searchKeyword.startsWith("#")) {
            searchType = 5;
            // replace removes every "#", not only the leading one: "#a#b" becomes "ab".
            searchKeyword = searchKeyword.replace("#", "");

            // The adapter is rebuilt before the request so the callbacks update the adapter of the
            // new mode.
            setupAdapter();

            // Paging is reset so the first response replaces the list rather than appending to the
            // previous search.
            page = 1;
            loadingMore = false;

            mSearchInput.clearFocus();
            hideKeyboard();

            loadSearchResults();
            return;
        }

        // a numeric keyword searches for a user
        if (StringUtils2.isDigits(searchKeyword)) {
            searchType = 6;

        } else {
            // Example: opened with type 3, searching "123" switches to 6, and a later search for
            // "pipe" returns to 3.
            searchType = initialSearchType;
        }
        // This sequence matches the "#" branch above; the only difference between the two paths is
        // how searchType is chosen.
        setupAdapter();

        page = 1;
        loadingMore = false;

        mSearchInput.clearFocus();
        hideKeyboard();

        loadSearchResults();
    }

    /**
     * Recommended-circle search into circleRecomList, with the same paging rules as the other
     * loaders.
     */
    private void loadCircleRecommend() {
        showLoadingDialog();
        ApiClient.searchCircleRecommend(0, page, searchKeyword, new CircleListResponse(), new ApiCallback.ResultCallback<CircleListResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                if (circleRecomList.size() <= 0) {
                    circleRecomAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                }
                circleRecomAdapter.loadMoreEnd(false);
                hasMore = false;
            }

            @Override
            public void onSuccess(CircleListResponse data) {
                if (data != null) {
                    if (!loadingMore) {
                        circleRecomList.clear();
                        if (data.dataList.size() <= 0) {
                            circleRecomAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                        }
                    }
                    circleRecomList.addAll(data.dataList);
                    circleRecomAdapter.notifyDataSetChanged();
                    if (data.hasMore()) {
                        circleRecomAdapter.loadMoreComplete();
                        hasMore = true;
                    } else {
                        circleRecomAdapter.loadMoreEnd(false);
                        hasMore = false;
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Switches from the history panel to the list, then sends the request for the current mode. A
     * searchType outside 1 to 6 shows the list without requesting anything.
     */
    private void loadSearchResults() {
        mHistoryView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        switch (searchType) {
            case 4:
                loadCircleList();
                break;
            case 2:
                loadFreightSearch();
                break;
            case 1:
                loadHireWorkerSearch();
                break;
            case 6:
                loadFansRecommend();
                break;
            case 3:
                loadSkillSearch();
                break;
            case 5:
                loadCircleRecommend();
                break;
        }
    }

    /**
     * HIDE_NOT_ALWAYS hides a keyboard the user opened implicitly.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Its case mapping must match loadSearchResults, because each loader uses its own adapter
     * field and that field is set only here. An unmatched type leaves the current adapter
     * attached.
     */
    private void setupAdapter() {
        switch (searchType) {
            case 4:
                setupCircleAdapter();
                break;
            case 2:
                setupFreightList();
                break;
            case 1:
                setupHireWorkerList();
                break;
            case 6:
                setupFansList();
                break;
            case 3:
                setupSkillList();
                break;
            case 5:
                setupCircleRecomAdapter();
                break;
        }
    }

    /**
     * Like the other setups, plus a follow-changed callback that reloads the current search from
     * page 1.
     */
    private void setupCircleRecomAdapter() {
        circleRecomAdapter = new CircleRecomAdapter(circleRecomList, 2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        circleRecomAdapter.setOnItemClickListener((adapter, view, position)-> {
            startActivityForResult(new Intent(context,CircleDetailActivity.class)
                    .putExtra("CircleBean", (Serializable) circleRecomList.get(position)), 305);
            clickedPosition = position;
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(circleRecomAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        circleRecomAdapter.setLoadMoreView(new CustomLoadMoreView());
        circleRecomAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    page++;
                    loadingMore = true;
                    loadCircleRecommend();
                }
            }
        }, mRecyclerView);

        circleRecomAdapter.setOnFollowChangedListener(new CircleRecomAdapter.OnFollowChangedListener() {
            @Override
            public void onFollowChanged() {
                // Resetting both fields makes the reload replace the list instead of appending a
                // duplicate page.
                page = 1;
                loadingMore = false;
                loadSearchResults();
            }
        });
    }

    /**
     * Circle rows open CircleDetailSingleActivity for a result, so an updated CircleBean can
     * replace the clicked row.
     */
    private void setupCircleAdapter() {
        circleAdapter = new HomeCircleAdapter(circleList,false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        circleAdapter.setOnItemClickListener((adapter, view, position)-> {
            startActivityForResult(new Intent(context,CircleDetailSingleActivity.class)
                    .putExtra("CircleBean", (Serializable) circleList.get(position)),305);
            clickedPosition = position;
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(circleAdapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        circleAdapter.setLoadMoreView(new CustomLoadMoreView());
        circleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    page++;
                    loadingMore = true;
                    loadCircleList();
                }
            }
        }, mRecyclerView);
    }

    /**
     * Returns early when isFastClick reports true, so a quick double tap does not run two searches
     * or finish twice.
     */
    @OnClick({R.id.page_back, R.id.search_btn, R.id.search_clear})
    void OnClick(View v) {
        if (isFastClick()) return;
        switch (v.getId()) {
            case R.id.page_back:
                hideKeyboard();
                finish();
                break;
            case R.id.search_btn:
                performSearch();
                break;
            case R.id.search_clear:
                mSearchInput.getText().clear();
                break;
        }
    }

    /**
     * Local history is drawn first, then the server request may replace it. The request uses
     * searchType, which initView sets from the intent.
     */
    @Override
    protected void initData() {
        super.initData();
        loadSearchHistory();
        fetchRemoteHistory(searchType);
    }

    /**
     * Tapping the box brings the history panel back, the keyboard's search key runs performSearch,
     * and the clear icon appears only while the box has text.
     */
    @Override
    protected void initListener() {
        super.initListener();
        search_clear.setOnClickListener(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                mSearchInput.getText().clear();
            }
        });

        mSearchInput.setOnClickListener(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                mHistoryView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        });

        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    // Returning true consumes the search action; other actions fall through to
                    // default handling.
                    return true;
                }
                return false;
            }
        });

        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing "a" shows the clear icon, and deleting it hides the icon again.
                if (s.length() > 0) {
                    search_clear.setVisibility(View.VISIBLE);
                } else {
                    search_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Both fields start from the intent value, defaulting to 1 when none is sent.
        initialSearchType= searchType = getIntent().getIntExtra("searchType", 1);
        initStatusBar();
        // An adapter is attached before any search so the list has one when it is first shown.
        setupAdapter();
        showSearchKeyboard();
    }

    @Override
    protected void initStatusBar() {
        // White status bar with light mode, giving dark icons on the white background.
        StatusBarHelper.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarHelper.setLightMode(this, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onDestroy() {
        // The history database is closed before the superclass tears down the activity.
        historyDbHelper.close();
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 305) {
            switch (searchType) {
                case 3:
                    SkillBean skillBean = (SkillBean) data.getSerializableExtra("SkillBean");

                    if (skillBean != null) {
                        // The size check skips the update if the list shrank meanwhile. Example:
                        // clickedPosition 2 with 5 rows is replaced, but after a reload down to 2
                        // rows it is skipped.
                        if (skillList != null && skillList.size() > clickedPosition) {
                            skillList.remove(clickedPosition);
                            skillList.add(clickedPosition, skillBean);
                            skillAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 4:
                    CircleBean circleBean1 = (CircleBean) data.getSerializableExtra("CircleBean");
                    if (circleBean1 != null) {
                        if (circleList != null && circleList.size() > clickedPosition) {
                            circleList.remove(clickedPosition);
                            circleList.add(clickedPosition, circleBean1);
                            circleAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 5:
                    CircleBean circleBean = (CircleBean) data.getSerializableExtra("CircleBean");

                    if (circleBean != null) {
                        if (circleRecomList != null && circleRecomList.size() > clickedPosition) {
                            circleRecomList.remove(clickedPosition);
                            circleRecomList.add(clickedPosition, circleBean);
                            circleRecomAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 6:
                    // A true extra gives 1; false or a missing extra gives 0.
                    int attentFlag = data.getBooleanExtra("attent_flag", false) ? 1 : 0;

                    if (fansList != null && fansList.size() > clickedPosition) {
                        fansList.get(clickedPosition).attent_status = attentFlag;
                        fansAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Loads server-side history for the given mode. A non-empty list replaces the local keywords,
     * and onFinish hides the history header and chips when neither source has anything.
     */
    private void fetchRemoteHistory(int type) {
        ApiClient.getSearchHistory(type, new HistoryListResponse(), new ApiCallback.ResultCallback<HistoryListResponse>() {
            @Override
            public void onFinish() {
                // Runs after success or failure; the null check covers a success response whose
                // dataList was null.
                if (remoteHistory!=null&&remoteHistory.size() == 0 && historyKeywords.size() == 0) {
                    item_history.setVisibility(View.GONE);
                    mFlowLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(HistoryListResponse data) {
                if (data != null) {
                    remoteHistory = data.dataList;
                    if (remoteHistory != null && remoteHistory.size() > 0) {
                        historyKeywords.clear();
                        for (String remoteItem : remoteHistory) {
                            historyKeywords.add(remoteItem);
                        }
                    }
                    // Chips are rebuilt for any non-null response, even when the local keywords
                    // were kept.
                    refreshHistoryViews();
                }
            }
        });
    }
}
