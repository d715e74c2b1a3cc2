/*
 * Lets the user pick a skill from a tree loaded from the server and hands the choice back to the
 * caller as WorkType extras with RESULT_OK. A tap in the first grid fills the second from that
 * entry's skillType list. A tap in the second grid either finishes at once or, when showThree is
 * set, fills the third grid, whose tap finishes. The three lists are shared with their adapters
 * and changed in place. Each entry's isSelected flag holds the highlight, while selectedOneIndex
 * and selectedTwoIndex record the picks the finishing handlers read.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.SkillListResponse2;
import com.jaldeto.hire.ui.customView.IGridView;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.TitleBarClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import adapter.WorkTypeIconAdapter;
import adapter.WorkTypeAdapter;

import model.WorkType;

import api.ApiCallback;
import api.ApiClient;

public class ChooseSkillsActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.tv_three_title)
    TextView tvThreeTitle;
    @BindView(R.id.gridView_one)
    IGridView gridViewOne;
    @BindView(R.id.gridView_two)
    IGridView gridViewTwo;
    @BindView(R.id.gridView_three)
    IGridView gridViewThree;
    /**
     * Backing lists for the three grids; each is shared with its adapter, so it is cleared and
     * refilled instead of reassigned.
     */
    private List<WorkType> workTypeOnes = new ArrayList<>();
    private List<WorkType> workTypeTwos = new ArrayList<>();
    private List<WorkType> workTypeThrees = new ArrayList<>();
    private WorkTypeIconAdapter workTypeOneAdapter;
    private WorkTypeAdapter workTypeTwoAdapter;
    private WorkTypeAdapter workTypeThreeAdapter;
    /**
     * Position in workTypeOnes of the current first-level pick, read when the result is built.
     */
    private int selectedOneIndex;
    /**
     * Position in workTypeTwos of the last second-level tap; 0 until a tap, and not reset when the
     * lists reload.
     */
    private int selectedTwoIndex;
    /**
     * Icons by position: the first four first-level entries get these in order.
     */
    private int[] iconResIds = {R.mipmap.worker_building_icon, R.mipmap.worker_organizers_icon, R.mipmap.worker_erector_icon, R.mipmap.worker_frieght_icon};
    /**
     * Initial entries for the third grid, shown before any load; loadWorkTypes clears them.
     */
    private String[] workTypeThreeNames = {
            "切墙",
            "地面找平",
            "补难"
    };
    /**
     * While false, the third title and grid are hidden and a second-level tap completes the
     * choice.
     */
    private boolean showThree = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_work_type;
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
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadWorkTypes();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setRightShow(0);
        // Hiding must happen before setup, since the third grid still gets its adapter and initial
        // entries.
        if (!showThree) {
            tvThreeTitle.setVisibility(View.GONE);
            gridViewThree.setVisibility(View.GONE);
        }
        // The adapters are built before loadWorkTypes, because its success callback notifies all
        // three.
        setupGridOne();
        setupGridTwo();
        setupGridThree();
        swipe_refresh.setColorSchemeColors(
                getResources().getColor(R.color.gray_33),
                getResources().getColor(R.color.brown_ee),
                getResources().getColor(R.color.brown_fe));
        loadWorkTypes();
    }

    private void loadWorkTypes() {
        showLoadingDialog();
        ApiClient.getSkillList(new SkillListResponse2(), new ApiCallback.ResultCallback<SkillListResponse2>() {
            @Override
            public void onSuccess(SkillListResponse2 skillListResponse) {
                if (skillListResponse != null) {
                    // All three lists are emptied, so after a load the third grid is empty even
                    // though setupGridThree filled it.
                    workTypeOnes.clear();
                    workTypeTwos.clear();
                    workTypeThrees.clear();
                    workTypeOnes.addAll(skillListResponse.dataList);
                    // The first top-level entry is preselected and its children fill the second
                    // grid, so a reload resets the first-level pick to index 0.
                    if (workTypeOnes != null && workTypeOnes.size() > 0) {
                        selectedOneIndex = 0;
                        workTypeOnes.get(0).isSelected = true;
                        workTypeTwos.addAll(workTypeOnes.get(0).skillType);
                        // Only the first entries have a matching icon
                        for (int i = 0; i < workTypeOnes.size(); i++) {
                            if (i < iconResIds.length) {
                                workTypeOnes.get(i).resId = iconResIds[i];
                            }
                        }
                    }
                    workTypeOneAdapter.notifyDataSetChanged();
                    workTypeTwoAdapter.notifyDataSetChanged();
                    workTypeThreeAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                    swipe_refresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Single selection: every flag is cleared before the tapped one is set. The third list is
     * emptied, so a new first-level pick drops any third-level entries.
     */
    private void selectWorkTypeOne(int index) {
        for (int i = 0; i < workTypeOnes.size(); i++) {
            workTypeOnes.get(i).isSelected = false;
        }
        workTypeOnes.get(index).isSelected = true;
        workTypeTwos.clear();
        workTypeTwos.addAll(workTypeOnes.get(index).skillType);
        workTypeThrees.clear();
        workTypeOneAdapter.notifyDataSetChanged();
        workTypeTwoAdapter.notifyDataSetChanged();
        workTypeThreeAdapter.notifyDataSetChanged();
    }

    /**
     * Besides selecting in the second grid, this loads the picked entry's children into the third
     * grid with none of them marked, so no stale highlight carries over.
     */
    private void selectWorkTypeTwo(int index) {
        for (int i = 0; i < workTypeTwos.size(); i++) {
            workTypeTwos.get(i).isSelected = false;
        }
        workTypeTwos.get(index).isSelected = true;
        workTypeTwoAdapter.notifyDataSetChanged();

        workTypeThrees.clear();
        workTypeThrees.addAll(workTypeTwos.get(index).skillType);
        for (int i = 0; i < workTypeThrees.size(); i++) {
            workTypeThrees.get(i).isSelected = false;
        }
        workTypeThreeAdapter.notifyDataSetChanged();
    }

    /**
     * Same single-selection pattern as the other levels; index must be inside workTypeThrees.
     */
    private void selectWorkTypeThree(int index) {
        for (int i = 0; i < workTypeThrees.size(); i++) {
            workTypeThrees.get(i).isSelected = false;
        }
        workTypeThrees.get(index).isSelected = true;
        workTypeThreeAdapter.notifyDataSetChanged();
    }

    private void setupGridOne() {
        workTypeOneAdapter = new WorkTypeIconAdapter(context, workTypeOnes);
        gridViewOne.setAdapter(workTypeOneAdapter);
        gridViewOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                selectedOneIndex = position;
                selectWorkTypeOne(position);
            }
        });
    }

    private void setupGridThree() {
        // Builds the initial third-level entries with only the first marked selected.
        for (int i = 0; i < workTypeThreeNames.length; i++) {
            WorkType workType = new WorkType();
            workType.name = workTypeThreeNames[i];
            if (i == 0) {
                workType.isSelected = true;
            }
            workTypeThrees.add(workType);
        }
        workTypeThreeAdapter = new WorkTypeAdapter(context, workTypeThrees);
        gridViewThree.setAdapter(workTypeThreeAdapter);
        gridViewThree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                selectWorkTypeThree(position);

                Intent intent = new Intent(context, PublishOrderActivity.class);
                // The first two extras come from the indexes stored by earlier taps, so
                // selectedTwoIndex must point into the current workTypeTwos.
                intent.putExtra("WorkTypeOne", (Serializable) workTypeOnes.get(selectedOneIndex));
                intent.putExtra("WorkTypeTwo", (Serializable) workTypeTwos.get(selectedTwoIndex));
                intent.putExtra("WorkTypeThree", (Serializable) workTypeThrees.get(position));
                // The intent only carries the result back to the caller; setResult does not start
                // the named activity.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void setupGridTwo() {
        workTypeTwoAdapter = new WorkTypeAdapter(context, workTypeTwos);
        gridViewTwo.setAdapter(workTypeTwoAdapter);
        gridViewTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Stored before selectWorkTypeTwo so a later third-level tap can read it.
                selectedTwoIndex = position;
                selectWorkTypeTwo(position);

                // Without a third level the choice is complete here
                if (!showThree) {
                    Intent intent = new Intent(context, PublishOrderActivity.class);
                    intent.putExtra("WorkTypeOne", (Serializable) workTypeOnes.get(selectedOneIndex));
                    // position equals selectedTwoIndex here, since it was just stored above.
                    intent.putExtra("WorkTypeTwo", (Serializable) workTypeTwos.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }
}
