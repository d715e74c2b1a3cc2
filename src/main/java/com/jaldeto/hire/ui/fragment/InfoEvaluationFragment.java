/*
 * Shows a user's hire and skill ratings in a header above a list, and opens the hire or skill
 * detail screen when either rating block is tapped. initView reads userId from the arguments,
 * builds the list with its header, wires the clicks, and fills margin, work years and description
 * from the UserResponse given by setUserModel, so that model must be set before the view is built.
 * Scores come from getUserScore, which onLazyLoad starts once and setLoadCallback starts on each
 * call; the response is copied into the same userModel and drawn by showScores.
 */
package com.jaldeto.hire.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.HomeHireWorkerAdapter;
import com.jaldeto.hire.bean.response.UserResponse;
import com.jaldeto.hire.ui.activity.PageHireActivity;
import com.jaldeto.hire.ui.activity.PageSkillActivity;
import com.jaldeto.hire.ui.customView.IGridView;
import com.jaldeto.hire.ui.customView.StarLinearLayout;

import utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import model.UserInfo;
import model.HireWorker;

import listener.LikeActionCallback;

import api.ApiCallback;
import api.ApiClient;

/**
 * 主页评价Fragment
 */
public class InfoEvaluationFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private List<HireWorker> workers = new ArrayList<>();
    private List<String> names = new ArrayList<>();
    private LikeActionCallback loadCallback;
    private String userId;

    private LinearLayout hireLayout;
    private LinearLayout skillLayout;
    private StarLinearLayout hireStar;
    private StarLinearLayout skillStar;
    private TextView hireScore;
    private TextView skillScore;
    private TextView workExperience;
    private TextView margin;
    private TextView personDesc;
    IGridView gridView;


    private UserResponse userModel;

    /**
     * Every header field is assigned only here, so code that touches them must run after
     * setupRecyclerView. The layout is inflated without a parent and attached to the list by the
     * adapter.
     */
    private View createHeaderView() {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_info_evaluation, null);
        hireLayout = view.findViewById(R.id.ll_hire);
        skillLayout = view.findViewById(R.id.ll_skill);
        hireStar = view.findViewById(R.id.star_hire);
        skillStar = view.findViewById(R.id.star_skill);
        hireScore = view.findViewById(R.id.tv_hire_score);
        skillScore = view.findViewById(R.id.tv_skill_score);
        workExperience = view.findViewById(R.id.tv_work_experience);
        margin = view.findViewById(R.id.tv_margin);
        personDesc = view.findViewById(R.id.tv_person_desc);
        gridView = view.findViewById(R.id.gridView);

        return view;
    }


    private void setupRecyclerView() {
        //setRecycler
        BaseQuickAdapter adapter = new HomeHireWorkerAdapter(workers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        // The header is added after setAdapter; bindClickListeners and the text setup in initView
        // rely on the header fields being non-null by then.
        adapter.addHeaderView(createHeaderView());
    }

    private void bindClickListeners() {
        hireLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UserResponse goes in as an extra, so it must be Serializable or Parcelable;
                // userModel is still null here if setUserModel was never called.
                startActivity(new Intent(context, PageHireActivity.class)
                        .putExtra("UserModel", userModel)
                        .putExtra("userId", userId));
            }
        });
        skillLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, PageSkillActivity.class)
                        .putExtra("UserModel", userModel)
                        .putExtra("userId", userId));
            }
        });
    }

    private void showScores(){
        // A single try covers both ratings, so a value that can't be parsed, such as a non-numeric
        // string, skips the rest: a bad demandAvg also leaves the skill stars unset.
        try {
            if (userModel != null) {
                if (!StringUtils2.isEmpty(userModel.demandAvg)) {
                    // The star count is the rating rounded down. For "4.7", Math.floor gives 4.0,
                    // whose text "4.0" is formatted with 0 places and parsed to an int; the shown
                    // score is the raw value formatted with 2 places.
                    int rate = Integer.valueOf(StringUtils2.formatDecimal(String.valueOf(Math.floor(Double.valueOf(userModel.demandAvg))), 0));
                    hireStar.setStarNum(rate);
                    hireScore.setText(StringUtils2.formatDecimal(userModel.demandAvg, 2));
                }
                if (!StringUtils2.isEmpty(userModel.skillAvg)) {
                    int rate = Integer.valueOf(StringUtils2.formatDecimal(String.valueOf(Math.floor(Double.valueOf(userModel.skillAvg))), 0));
                    skillStar.setStarNum(rate);
                    skillScore.setText(StringUtils2.formatDecimal(userModel.skillAvg, 2));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadEvaluation() {
        // With an empty userId no request is sent, so loadCallback is not told of completion
        // either.
        if (StringUtils2.isEmpty(userId)) {
            return;
        }
        ApiClient.getUserScore(userId, new UserResponse(), new ApiCallback.ResultCallback<UserResponse>() {

            @Override
            public void onFinish() {
                if (loadCallback != null) {
                    loadCallback.onComplete();
                }
            }

            @Override
            public void onSuccess(UserResponse response) {
                if (response != null) {
                    // Results only land when setUserModel was called first; otherwise showScores
                    // finds no model and draws nothing.
                    if (userModel != null) {
                        userModel.demandAvg = response.demandAvg;
                        userModel.skillAvg = response.skillAvg;
                        userModel.demandOrderNum = response.demandOrderNum;
                        userModel.skillOrderNum = response.skillOrderNum;
                    }
                    showScores();
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // isLoaded limits lazy loading to one request; setLoadCallback ignores it and fetches
        // again.
        if (!isLoaded) {
            isLoaded = true;
            loadEvaluation();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // getArguments must be non-null here, and it should carry "userId".
        userId = getArguments().getString("userId");
        setupRecyclerView();
        bindClickListeners();
        // The margin text appends 元 to the raw security value, and the work-year text appends 年.
        if (userModel != null && userModel.user != null) {
            UserInfo user = userModel.user;
            margin.setText(user.security + "元");
            workExperience.setText(user.work_year + "年");
            personDesc.setText(user.experience);
        }
    }

    /**
     * Each call replaces the callback and starts a new score request, separate from the one
     * onLazyLoad makes.
     */
    public void setLoadCallback(LikeActionCallback loadCallback) {
        this.loadCallback = loadCallback;
        loadEvaluation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_dynamic;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the reference is stored and nothing is redrawn, so call this before initView for the
     * header texts and before the score response for the ratings.
     */
    public void setUserModel(UserResponse userModel) {
        this.userModel = userModel;
    }
}
