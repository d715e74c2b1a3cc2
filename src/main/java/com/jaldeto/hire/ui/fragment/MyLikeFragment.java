/*
 * Shows the signed-in user's liked posts as a paged list, fetched with getMyLikeList by user id
 * and page number. initView reads the user and wires the adapter, and onLazyLoad fetches the first
 * page once. Scrolling to the end raises pageNo and sets loadingMore, so later pages are appended
 * instead of replacing the list. Tapping a row opens a detail screen for result, and a row whose
 * like flag comes back false is removed. The callback hears onLikeChanged when a like is dropped
 * and onComplete after each request.
 */
package com.jaldeto.hire.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.LikeAdapter;
import com.jaldeto.hire.bean.response.CircleListResponse;
import com.jaldeto.hire.ui.activity.CircleDetailSingleActivity;
import com.jaldeto.hire.ui.activity.SkillDetailActivity;

import java.util.ArrayList;
import java.util.List;

import widget.LoadMoreView;

import base.BaseFragment;

import model.CircleBean;
import model.SkillBean;
import model.UserInfo;

import common.UserManager;

import listener.CancelLikeListener;
import listener.LikeActionCallback;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

public class MyLikeFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private LikeAdapter adapter;
    private List<CircleBean> items = new ArrayList<>();
    private int pageNo = 1;
    /**
     * When true, a successful response is appended; when false it replaces the list. Only refresh
     * sets it back to false after a load-more.
     */
    private boolean loadingMore = false;
    /**
     * Gates the load-more listener; it is set false on any error or on a last page, and true again
     * only by a response that reports more.
     */
    private boolean hasMore = true;
    private UserInfo userInfo;
    private LikeActionCallback callback;
    /**
     * Row tapped last, kept so onActivityResult can find the matching item when the detail screen
     * returns.
     */
    private int clickedPosition;

    private void initList() {
        adapter = new LikeAdapter(items);
        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (hasMore) {
                    // The page is raised before the request: after page 1, the next call asks for
                    // page 2.
                    pageNo++;
                    loadingMore = true;
                    loadLikes();
                }
            }
        }, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                CircleBean circleBean = items.get(position);
                // Types other than 3 and 4 open nothing, though clickedPosition is still updated.
                int type = circleBean.type;//3技能 4 发布
                if (type == 3) {
                    // Request code 305 is the one onActivityResult checks; the detail screen gets
                    // other_id as its id.
                    startActivityForResult(new Intent(context, SkillDetailActivity.class).putExtra("id", circleBean.other_id)
                                    .putExtra("user_id", circleBean.user_id),
                            305);
                } else if (type == 4) {
                    startActivityForResult(new Intent(context, CircleDetailSingleActivity.class).putExtra("id", circleBean.other_id)
                                    .putExtra("user_id", circleBean.user_id),
                            305);
                }
            }
        });
        // Dropping a like from the row only informs the callback; the list itself is not changed
        // here.
        adapter.setCancelLikeListener(new CancelLikeListener() {
            @Override
            public void onCancelLike() {
                if (callback != null) {
                    callback.onLikeChanged();
                }
            }
        });
    }

    private void loadLikes() {
        // With no stored user, no request is made, no dialog shows and onComplete is not called.
        if (userInfo != null) {
            showLoadingDialog();
            ApiClient.getMyLikeList(userInfo.id, pageNo, new CircleListResponse(), new ApiCallback.ResultCallback<CircleListResponse>() {
                @Override
                public void onError(ApiError error) {
                    super.onError(error);
                    // The empty view is set only when nothing is loaded, so a failed later page
                    // keeps the rows already shown.
                    if (items.size() <= 0) {
                        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                    }
                    // Any error ends paging, so further scrolls do nothing until a fresh
                    // successful response reports more.
                    adapter.loadMoreEnd(false);
                    hasMore = false;
                }

                @Override
                public void onFinish() {
                    dismissLoadingDialog();
                    if (callback != null) {
                        callback.onComplete();
                    }
                }

                @Override
                public void onSuccess(CircleListResponse response) {
                    if (response != null) {
                        // A first load or refresh clears the list first, so after three pages,
                        // refresh drops them all and shows the new page 1.
                        if (!loadingMore) {
                            items.clear();
                            if (response.dataList.size() <= 0) {
                                adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                            }
                        }
                        items.addAll(response.dataList);
                        adapter.notifyDataSetChanged();
                        if (response.hasMore()) {
                            adapter.loadMoreComplete();
                            hasMore = true;
                        } else {
                            adapter.loadMoreEnd(false);
                            hasMore = false;
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // isLoaded comes from the base class and keeps repeated lazy-load calls from fetching
        // again.
        if (!isLoaded) {
            isLoaded = true;
            loadLikes();
        }
    }

    @Override
    protected void initView(View fragmentRootView) {
        super.initView(fragmentRootView);
        userInfo = UserManager.getUser(context);
        initList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 305) {
                // The size check keeps a stale position from indexing past the list if it shrank
                // since the tap.
                if (items != null && items.size() > clickedPosition) {
                    if (items.get(clickedPosition).type == 3) {//3技能 4 发布
                        // A type 3 row expects a SkillBean back under the key SkillBean; if that
                        // extra is absent nothing changes.
                        SkillBean skillBean = (SkillBean) data.getSerializableExtra("SkillBean");
                        if (skillBean != null) {
                            // A false like flag means the like was removed on the detail screen,
                            // so the row goes away and the callback is told.
                            if (!skillBean.like_flag) {
                                items.remove(clickedPosition);
                                if (callback != null) {
                                    callback.onLikeChanged();
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else if (items.get(clickedPosition).type == 4) {
                        CircleBean circleBean = (CircleBean) data.getSerializableExtra("CircleBean");
                        if (circleBean != null) {
                            if (!circleBean.like_flag) {
                                items.remove(clickedPosition);
                                if (callback != null) {
                                    callback.onLikeChanged();
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Reloads from page 1 and clears loadingMore, so the next success replaces the list instead of
     * appending.
     */
    public void refresh() {
        pageNo = 1;
        loadingMore = false;
        loadLikes();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_dynamic;
    }

    public void setCallback(LikeActionCallback callback) {
        this.callback = callback;
    }
}
