/*
 * Three-level skill picker: grid one lists categories, grid two lists the skill types of the
 * selected category, and grid three lists the sub-skills of the selected types. The chosen ids are
 * held in selectedTypeIds and selectedSubIds, seeded from the user's comma-separated skills and
 * skills3 strings. loadSkills fetches the tree and restoreSelections marks the saved ids in it.
 * The toggle methods keep each isSelected flag in step with the id lists, and saveSkills joins the
 * ids with commas and sends them. The adapters hold the three list fields themselves, so these
 * lists are only changed in place and then notified.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.SkillListResponse2;
import com.jaldeto.hire.ui.customView.IGridView;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.TitleBarClickListener;
import utils.ToastUtils;
import utils.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapter.SkillAdapter;
import adapter.WorkTypeAdapter;

import model.WorkType;
import model.UserInfo;

import common.UserManager;

import api.ApiCallback;
import api.ApiClient;

/**
 * 设置技能
 */
public class SetSkillsActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.gridView_one)
    IGridView gridViewOne;
    @BindView(R.id.gridView_two)
    IGridView gridViewTwo;
    @BindView(R.id.gridView_three)
    IGridView gridViewThree;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    /**
     * Each adapter is built over one of the list fields below; replacing a list object instead of
     * mutating it would leave its grid showing stale data.
     */
    private WorkTypeAdapter workTypeAdapter;
    private SkillAdapter skillAdapter, subSkillAdapter;
    /**
     * Top-level entries from the server; each one's skillType holds its skill types, and each
     * type's skillType holds its sub-skills.
     */
    private List<WorkType> categories = new ArrayList<>();
    /**
     * Holds the same WorkType objects as categories, so selection flags persist when the user
     * switches between categories.
     */
    private List<WorkType> typeList = new ArrayList<>();
    private List<WorkType> subSkillList = new ArrayList<>();
    /**
     * Icons are assigned by position to the first four categories only; any further category keeps
     * its own resId.
     */
    private int[] skillIcons = new int[]{R.mipmap.worker_building_icon, R.mipmap.worker_organizers_icon, R.mipmap.worker_erector_icon,
            R.mipmap.worker_frieght_icon};
    private String[] labels = new String[]{"切墙", "地面找平", "补难"};
    private int selectedIndex;
    /**
     * Upper limit on selected skill types across all categories; initView sets it to 5 for vip 1
     * and to 3 otherwise.
     */
    private int maxSkillCount = 3;
    private int skillCount = 0;
    /**
     * Ids as strings, pooled across all categories; they are what saveSkills sends.
     */
    private List<String> selectedTypeIds = new ArrayList<>(), selectedSubIds = new ArrayList<>();

    private UserInfo userInfo;
    private boolean isGuide;
    /**
     * Reused builders, emptied before each save; the success callback reads them again to update
     * the cached user.
     */
    private StringBuilder skillsBuilder = new StringBuilder(), skills3Builder = new StringBuilder();


    private void loadSkills() {
        showLoadingDialog();
        ApiClient.getSkillList(new SkillListResponse2(), new ApiCallback.ResultCallback<SkillListResponse2>() {

            @Override
            public void onSuccess(SkillListResponse2 result) {
                // A null result leaves the grids as they were.
                if (result != null) {
                    categories.clear();
                    typeList.clear();
                    subSkillList.clear();
                    categories.addAll(result.dataList);
                    if (categories != null && categories.size() > 0) {
                        // The first category starts selected and its types fill grid two.
                        selectedIndex = 0;
                        categories.get(0).isSelected = true;
                        typeList.addAll(categories.get(0).skillType);
                        for (int i = 0; i < categories.size(); i++) {
                            if (i < skillIcons.length) {
                                categories.get(i).resId = skillIcons[i];
                            }
                        }
                    }
                    // After loading, grid three lists every sub-skill of each saved type in any
                    // category; selectCategory later narrows it to the tapped category.
                    restoreSelections();
                    workTypeAdapter.notifyDataSetChanged();
                    skillAdapter.notifyDataSetChanged();
                    subSkillAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                // Also stops the pull-to-refresh spinner when the load was started by a swipe.
                if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                    swipe_refresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 选中类别
     */
    private void selectCategory(int position) {
        // Clears every category flag so only the tapped one stays marked.
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).isSelected = false;
        }
        categories.get(position).isSelected = true;
        typeList.clear();
        typeList.addAll(categories.get(position).skillType);
        subSkillList.clear();
        // Rebuilds grid three from the new category's selected types; e.g. types A (selected, subs
        // a1, a2) and B (not selected) give a1, a2.
        for (int j = 0; j < typeList.size(); j++) {
            if (typeList.get(j).isSelected) {
                subSkillList.addAll(typeList.get(j).skillType);
            }
        }
        workTypeAdapter.notifyDataSetChanged();
        skillAdapter.notifyDataSetChanged();
        subSkillAdapter.notifyDataSetChanged();
    }

    /**
     * 选中细分类别
     */
    private void toggleSubSkill(int position) {
        // Flips the flag and adds or removes the id; removal stops at the first match, so a
        // duplicated id loses only one copy.
        if (subSkillList.get(position).isSelected) {
            subSkillList.get(position).isSelected = false;
            for (int i = 0; i < selectedSubIds.size(); i++) {
                if (subSkillList.get(position).id.equals(selectedSubIds.get(i))) {
                    selectedSubIds.remove(i);
                    break;
                }
            }
        } else {
            subSkillList.get(position).isSelected = true;
            selectedSubIds.add(subSkillList.get(position).id);
        }
        subSkillAdapter.notifyDataSetChanged();
    }

    /**
     * 选中工种
     */
    private void toggleSkillType(int position) {
        // Deselecting a type also deselects all its sub-skills, drops their ids and removes them
        // from grid three.
        if (typeList.get(position).isSelected) {
            typeList.get(position).isSelected = false;
            for (int i = 0; i < selectedTypeIds.size(); i++) {
                if (typeList.get(position).id.equals(selectedTypeIds.get(i))) {
                    selectedTypeIds.remove(i);
                    break;
                }
            }
            List<WorkType> list = typeList.get(position).skillType;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).isSelected = false;
                    selectedSubIds.remove(list.get(i).id);
                    subSkillList.remove(list.get(i));
                }
            }
        } else {
            // The limit counts ids from every category; with maxSkillCount 3 and three ids held, a
            // fourth tap only shows the toast.
            if (selectedTypeIds.size() >= maxSkillCount) {
                ToastUtils.show("您最多可设置" + maxSkillCount + "个工种");
            } else {
                // Selecting a type selects every sub-skill under it and appends them all to grid
                // three.
                typeList.get(position).isSelected = true;
                selectedTypeIds.add(typeList.get(position).id);
                List<WorkType> list = typeList.get(position).skillType;
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).isSelected = true;
                        selectedSubIds.add(list.get(i).id);
                    }
                    subSkillList.addAll(list);
                }
            }
        }
        skillAdapter.notifyDataSetChanged();
        subSkillAdapter.notifyDataSetChanged();
    }

    /**
     * 恢复已选的技能选项
     */
    private void restoreSelections() {
        // Runs only when both the tree and at least one saved type id exist; it walks every
        // category, not only the one on screen.
        if (categories != null && categories.size() > 0 && selectedTypeIds != null && selectedTypeIds.size() > 0) {
            for (int i = 0; i < categories.size(); i++) {
                // This local list shadows the typeList field and is only used for the scan.
                List<WorkType> typeList = categories.get(i).skillType;
                if (typeList != null && typeList.size() > 0) {
                    for (int j = 0; j < typeList.size(); j++) {
                        if (selectedTypeIds.contains(typeList.get(j).id)) {
                            categories.get(i).skillType.get(j).isSelected = true;
                            List<WorkType> list = categories.get(i).skillType.get(j).skillType;
                            for (int k = 0; k < list.size(); k++) {
                                if (selectedSubIds != null && selectedSubIds.size() > 0 && selectedSubIds.contains(list.get(k).id)) {
                                    categories.get(i).skillType.get(j).skillType.get(k).isSelected = true;
                                }
                            }
                            subSkillList.addAll(categories.get(i).skillType.get(j).skillType);
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化类别列表
     */
    private void initWorkTypeGrid() {
        workTypeAdapter = new WorkTypeAdapter(context, categories);
        gridViewOne.setAdapter(workTypeAdapter);
        gridViewOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectCategory does the flag and list work; here only the index is recorded.
                selectedIndex = position;
                selectCategory(position);
            }
        });

    }

    /**
     * 确认选择
     */
    private void saveSkills() {
        // At least one type is required; otherwise only the toast is shown.
        if (selectedTypeIds != null && selectedTypeIds.size() > 0) {
            skillsBuilder.setLength(0);
            // Joins the ids with commas, e.g. ["3","7"] becomes "3,7".
            for (int i = 0; i < selectedTypeIds.size(); i++) {
                if (skillsBuilder.length() == 0) {
                    skillsBuilder.append(selectedTypeIds.get(i));
                } else {
                    skillsBuilder.append("," + selectedTypeIds.get(i));
                }
            }
            // Emptied even when no sub-skills are selected, so "" is sent for skills3 in that
            // case.
            skills3Builder.setLength(0);
            if (selectedSubIds != null && selectedSubIds.size() > 0) {
                for (int i = 0; i < selectedSubIds.size(); i++) {
                    if (skills3Builder.length() == 0) {
                        skills3Builder.append(selectedSubIds.get(i));
                    } else {
                        skills3Builder.append("," + selectedSubIds.get(i));
                    }
                }
                Log.e("skills3", skills3Builder.toString());
            }
            showLoadingDialog();
            ApiClient.setUserSkills(skillsBuilder.toString(), skills3Builder.toString(), new SkillListResponse2(), new ApiCallback.ResultCallback<SkillListResponse2>() {

                @Override
                public void onSuccess(SkillListResponse2 result) {
                    // Any non-null result counts as success; no response code is checked here.
                    if (result != null) {
                        ToastUtils.show("设置成功");
                        // The cached user is given exactly the strings that were sent.
                        userInfo.skills = skillsBuilder.toString();
                        userInfo.skills3 = skills3Builder.toString();
                        UserManager.saveUser(context, userInfo);
                        if(isGuide){
                            // Guide mode continues to RealAuthActivity and passes the flag along.
                            startActivity(new Intent(context,RealAuthActivity.class).putExtra("isGuide",true));
                        }
                        finish();
                    }
                }

                @Override
                public void onFinish() {
                    dismissLoadingDialog();
                }
            });
        } else {
            ToastUtils.show("至少设置一个工种");
        }
    }

    /**
     * 初始化细分工种列表
     */
    private void initSubSkillGrid() {
        subSkillAdapter = new SkillAdapter(context, subSkillList);
        gridViewThree.setAdapter(subSkillAdapter);
        gridViewThree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggleSubSkill(position);
            }
        });

    }

    /**
     * 初始化工种列表
     */
    private void initSkillGrid() {
        skillAdapter = new SkillAdapter(context, typeList);
        gridViewTwo.setAdapter(skillAdapter);
        gridViewTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggleSkillType(position);
            }
        });

    }

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View view) {
                finish();
            }
        });
        // Saving is offered only when logged in; otherwise the tap does nothing.
        mTitleBar.setRightClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View view) {
                if (UserManager.isLogin()) {
                    saveSkills();
                }

            }
        });

        // A reload clears the lists; selections are then rebuilt from the id lists by
        // restoreSelections.
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSkills();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        isGuide = getIntent().getBooleanExtra("isGuide", false);
        if (isGuide) {
            mTitleBar.setLeftShow(0);
        }
        swipe_refresh.setColorSchemeColors(getResources().getColor(R.color.gray_33), getResources().getColor(R.color.brown_ee),
                getResources().getColor(R.color.brown_fe));
        userInfo = UserManager.getUser(context);
        if (userInfo != null) {
            if (userInfo.vip == 1) {
                maxSkillCount = 5;
            } else {
                maxSkillCount = 3;
            }
            if(!StringUtils2.isEmpty(userInfo.skills)) {
                // Splits the saved string, e.g. "3,7" becomes ["3","7"], replacing any ids already
                // held.
                List<String> list1 = Arrays.asList(userInfo.skills.split(","));
                selectedTypeIds.clear();
                selectedTypeIds.addAll(list1);
                if (selectedTypeIds != null) {
                    skillCount = selectedTypeIds.size();
                }
            }else{
                skillCount = 0;
            }
            if(!StringUtils2.isEmpty(userInfo.skills3)) {
                List<String> list2 = Arrays.asList(userInfo.skills3.split(","));
                selectedSubIds.clear();
                selectedSubIds.addAll(list2);
            }
        }
        // The adapters must exist before loadSkills, because its callback notifies all three.
        initWorkTypeGrid();
        initSkillGrid();
        initSubSkillGrid();
        loadSkills();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_work_type;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cached user on every resume, so saveSkills writes onto the latest stored
        // copy.
        userInfo = UserManager.getUser(context);
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
