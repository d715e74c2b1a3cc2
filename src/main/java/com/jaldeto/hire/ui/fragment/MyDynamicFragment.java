/*
 * Lists the stored user's circle posts page by page and lets the user open a post or delete one
 * with a long press. initView reads the user and builds the adapter. The first request waits for
 * onLazyLoad, and later requests come from load-more or the public reload. A post is opened with
 * request code 305, so an updated copy returned by the detail screen can replace the row at
 * mClickedPosition. An optional LikeActionCallback hears when a load finishes and when a delete
 * succeeds.
 */
package com.jaldeto.hire.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.HomeCircleAdapter;
import com.jaldeto.hire.bean.response.BaseResponse;
import com.jaldeto.hire.bean.response.CircleListResponse;
import com.jaldeto.hire.ui.activity.CircleDetailSingleActivity;

import dialog.BottomDialog;
import widget.CustomLoadMoreView;

import utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import model.CircleBean;
import model.UserInfo;

import common.ApiCode;
import common.UserManager;

import listener.LikeActionCallback;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

public class MyDynamicFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private HomeCircleAdapter mAdapter;
    private List<CircleBean> mItems = new ArrayList<>();
    private int mPage = 1;
    /**
     * This is null when no user is stored, and loadData then sends nothing.
     */
    private UserInfo mUserInfo;
    //是否正在加载更多
    private boolean mLoadingMore = false;
    //是否有更多数据
    private boolean mHasMore = true;
    private LikeActionCallback mCallback;

    private BottomDialog mDeleteDialog;
    /**
     * The adapter position of the last opened post; onActivityResult writes the returned copy back
     * to this index.
     */
    private int mClickedPosition;

    private void deleteDynamic(String id, final int position) {
        showLoadingDialog();
        // The row is captured now and later removed by object rather than by index, so the
        // intended post is removed even if rows shift while the request runs.
        final CircleBean target = mItems.get(position);
        ApiClient.deleteCircle(id, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // Only the success code changes the list. An error or any other code leaves the
                // post on screen.
                if (response != null && response.code == ApiCode.SuccessCode.SUCCESS) {
                    ToastUtils.show("删除成功");
                    mItems.remove(target);
                    mAdapter.notifyDataSetChanged();
                    if (mItems != null && mItems.size() == 0) {
                        mAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.pub_view_empty, null));
                    }
                    // The host is told about the deletion through the same hook that like changes
                    // use.
                    if (mCallback!=null){
                        mCallback.onLikeChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 305 matches the code used when a post is opened, and the result must carry the
            // updated post under the key CircleBean.
            if (requestCode == 305) {
                CircleBean bean = (CircleBean) data.getSerializableExtra("CircleBean");
                // The size check stops a list that shrank in the meantime from being indexed out
                // of range. For example, with 3 rows and mClickedPosition 5, the result is
                // ignored.
                if (bean != null && mItems != null && mItems.size() > mClickedPosition) {
                    mItems.remove(mClickedPosition);
                    mItems.add(mClickedPosition, bean);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void setupRecyclerView() {
        mAdapter = new HomeCircleAdapter(mItems, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped post goes to the detail screen under the key CircleBean, and its
                // result comes back to onActivityResult with code 305.
                startActivityForResult(new Intent(mContext, CircleDetailSingleActivity.class)
                        .putExtra("CircleBean", (Serializable) mItems.get(position)), 305);
                mClickedPosition = position;
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press only asks for confirmation. Nothing is deleted until the dialog's
                // delete view is tapped.
                showDeleteDialog(position);
                return false;
            }
        });
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(true);

        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more runs only while the last response reported more pages, and
                // mLoadingMore makes the next success append.
                if (mHasMore) {
                    mPage++;
                    mLoadingMore = true;
                    loadData();
                }
            }
        }, mRecyclerView);
    }

    private void loadData() {
        // With no stored user nothing is requested, so neither the loading dialog nor onComplete
        // happens.
        if (mUserInfo != null) {
            showLoadingDialog();
            ApiClient.getUserCircleList(mUserInfo.id, mPage, new CircleListResponse(), new ApiCallback.ResultCallback<CircleListResponse>() {
                @Override
                public void onError(ApiError error) {
                    super.onError(error);
                    if (mItems.size() <= 0) {
                        mAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.pub_view_empty, null));
                    }
                    mAdapter.loadMoreEnd(false);
                    mHasMore = false;
                }

                @Override
                public void onFinish() {
                    dismissLoadingDialog();
                    if (mCallback!=null){
                        mCallback.onComplete();
                    }
                }

                @Override
                public void onSuccess(CircleListResponse response) {
                    if (response == null)return;
                    // A first load or reload replaces the rows, and a load-more appends them. For
                    // example, 10 rows plus a page 2 of 10 gives 20, while a reload whose page 1
                    // has 0 rows leaves an empty list and the empty view.
                    if (!mLoadingMore) {
                        mItems.clear();
                        if (response.dataList.size() <= 0) {
                            mAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.pub_view_empty, null));
                        }
                    }
                    mItems.addAll(response.dataList);
                    mAdapter.notifyDataSetChanged();
                    if (response.hasMore()) {
                        mAdapter.loadMoreComplete();
                        mHasMore = true;
                    } else {
                        mAdapter.loadMoreEnd(false);
                        mHasMore = false;
                    }
                }
            });
        }
    }

    private void showDeleteDialog(final int position) {
        // A new dialog is built on each long press, and mDeleteDialog points at the latest one,
        // which the cancel handler dismisses.
        mDeleteDialog = new BottomDialog(mContext, R.layout.layout_comment_delete);
        mDeleteDialog.setGravity(Gravity.BOTTOM);
        mDeleteDialog.setAnimationStyle(R.style.BottomDialog_Animation);
        mDeleteDialog.show();

        mDeleteDialog.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the row that was long-pressed when the dialog opened, and its id is
                // read from that index at tap time.
                deleteDynamic(mItems.get(position).id,position);
                mDeleteDialog.dismiss();
            }
        });
        mDeleteDialog.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteDialog != null) {
                    mDeleteDialog.dismiss();
                }
            }
        });
    }

    public void reload() {
        // Starts over at page 1 in replace mode, so a successful answer clears mItems before
        // adding the new rows.
        mPage = 1;
        mLoadingMore = false;
        loadData();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mUserInfo = UserManager.getUser(mContext);
        setupRecyclerView();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The inherited isLoaded flag makes the lazy first load happen only once. Later loads go
        // through load-more or reload.
        if (!isLoaded) {
            isLoaded = true;
            loadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_dynamic;
    }

    public void setCallback(LikeActionCallback callback) {
        this.mCallback = callback;
    }
}
