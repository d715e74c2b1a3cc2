/*
 * Shows one user's profile as a header card above a recycler list. initView reads userId from the
 * arguments and adds the header. loadUserInfo fetches the profile, and bindUserInfo writes each
 * field as a label joined to its value. A load runs on the first lazy load and again on every
 * setLoadListener call, and the listener is told when each request finishes.
 */
package com.jaldeto.hire.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.HomeHireWorkerAdapter;
import com.jaldeto.hire.bean.response.UserResponse;

import utils.DateUtils;
import utils.StringUtils;
import utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import model.HireWorker;
import model.UserInfo;

import listener.LikeActionCallback;

import api.ApiCallback;
import api.ApiClient;

public class InfoDataFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private List<HireWorker> workers = new ArrayList<>();
    private String userId;
    /**
     * Its onComplete is called from onFinish of each profile request.
     */
    private LikeActionCallback loadListener;

    /**
     * These fields are assigned when createHeaderView runs during setupRecyclerView. bindUserInfo
     * writes to them.
     */
    TextView userIdView;
    TextView registerDateView;
    TextView nameView;
    TextView ageView;
    TextView jobView;
    TextView companyView;
    TextView workExperienceView;

    /**
     * Holds the latest non-null profile response, which bindUserInfo reads.
     */
    private UserResponse userInfo;

    private View createHeaderView() {
        // The header is inflated without a parent and is attached through addHeaderView.
        View headerView = LayoutInflater.from(context).inflate(R.layout.fragment_info_data, null);
        userIdView = headerView.findViewById(R.id.tv_user_id);
        registerDateView = headerView.findViewById(R.id.tv_register_date);
        nameView = headerView.findViewById(R.id.tv_name);
        ageView = headerView.findViewById(R.id.tv_age);
        jobView = headerView.findViewById(R.id.tv_job);
        companyView = headerView.findViewById(R.id.tv_company);
        workExperienceView = headerView.findViewById(R.id.tv_work_experience);
        return headerView;
    }

    private void loadUserInfo() {
        // With an empty userId nothing is requested, so the listener's onComplete is not called
        // either.
        if (StringUtils2.isEmpty(userId)) return;
        ApiClient.getUserInfo(userId, new UserResponse(), new ApiCallback.ResultCallback<UserResponse>() {
            @Override
            public void onFinish() {
                // Completion is reported in onFinish, apart from whatever onSuccess did with the
                // response.
                if (loadListener != null) {
                    loadListener.onComplete();
                }
            }

            @Override
            public void onSuccess(UserResponse response) {
                // A null response leaves the last profile and the header text as they were.
                if (response != null) {
                    userInfo = response;
                    bindUserInfo();
                }
            }
        });
    }

    private void setupRecyclerView() {
        BaseQuickAdapter adapter = new HomeHireWorkerAdapter(workers);
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        adapter.addHeaderView(createHeaderView());
    }

    private void bindUserInfo() {
        // An exception in any other field stops the binding at that field. Fields set before it
        // keep their new text.
        try {
            if (userInfo != null && userInfo.user != null) {
                UserInfo user = userInfo.user;
                userIdView.setText(StringUtils.join(getString(R.string.user_id), user.id));
                // registerTime must be numeric. Otherwise only the label is shown for this field,
                // and the later fields are still filled.
                try {
                    registerDateView.setText(StringUtils.join(getString(R.string.user_register_date), DateUtils.formatDate(Long.valueOf(user.registerTime))));
                } catch (Exception e) {
                    e.printStackTrace();
                    registerDateView.setText(getString(R.string.user_register_date));
                }
                nameView.setText(StringUtils.join(getString(R.string.user_name), user.name));
                ageView.setText(StringUtils.join(getString(R.string.user_age), user.age));
                jobView.setText(StringUtils.join(getString(R.string.user_job), user.jobs));
                companyView.setText(StringUtils.join(getString(R.string.user_company), user.company));
                // work_year is shown with the year unit 年 after it. For example, 5 becomes 5年
                // after the label.
                workExperienceView.setText(StringUtils.join(getString(R.string.user_expriencs), user.work_year + "年"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout is shared with InfoDynamicFragment, and both bind R.id.recyclerView from it.
        return R.layout.fragment_info_dynamic;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Only the first lazy load fetches the profile. Later calls return here.
        if (isLoaded) return;
        isLoaded = true;
        loadUserInfo();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // A null argument bundle would fail here. userId is set only at this point, so no load can
        // run before initView.
        userId = getArguments().getString("userId");
        setupRecyclerView();
    }

    public void setLoadListener(LikeActionCallback loadListener) {
        this.loadListener = loadListener;
        // Setting a listener also reloads the profile, so each call is a refresh that reports back
        // through onComplete.
        loadUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
