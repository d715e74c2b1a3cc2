/*
 * Settings screen that shows the stored user's verification state, listening distance, chosen
 * skill names, cache size and app version, and sends row taps to other screens or confirmation
 * dialogs. On every resume it rereads the user from UserManager and fills the labels, then fetches
 * the full skill list. When that request succeeds, the user's comma-separated skill ids are
 * matched against the list to build the skill text. Cache size is shown once the storage
 * permission requested in initView is granted under code 500. The real-name screen is opened for
 * result with code 304, and a successful return rewrites the verification label.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.base.BaseApplication;
import com.jaldeto.hire.bean.response.SkillListResponse2;
import com.jaldeto.hire.ui.customView.TitleBar;

import dialog.ConfirmDialog;

import utils.AppUtils;
import utils.CacheUtils;
import utils.StringUtils;
import utils.TitleBarClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.WorkType;
import model.UserInfo;

import common.UserManager;

import listener.ClearCacheCallback;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.ll_auth)
    LinearLayout ll_auth;
    @BindView(R.id.tv_auth)
    TextView tv_auth;
    @BindView(R.id.tv_skill)
    TextView tv_skill;
    @BindView(R.id.tv_listen_distance)
    TextView tv_listen_distance;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @BindView(R.id.tv_version)
    TextView tv_version;
    /**
     * Row for account deletion; updateUserInfo shows it only while a user is stored and hides it
     * otherwise.
     */
    @BindView(R.id.destroy)
    LinearLayout destroy;//注销账号


    /**
     * 用户信息
     */
    private UserInfo currentUser;


    /**
     * 技能
     */
    private String skillNames;
    /**
     * Skill groups from the last successful skill-list response; each group's skillType list holds
     * the selectable skills with their id and name.
     */
    private List<WorkType> skillTypes = new ArrayList<>();
    /**
     * Skill ids of the current user, split from the comma-separated skills string. They are
     * rebuilt on each resume before the skill list is fetched, so refreshSkillNames always matches
     * against fresh ids.
     */
    private List<String> selectedSkillIds = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * One handler for all ten views listed here, attached by the binding class. The auth,
     * blacklist, skills and distance rows do nothing while logged out; the other six act
     * regardless of login.
     */
    @OnClick(value = {R.id.destroy, R.id.ll_about_us, R.id.ll_auth, R.id.ll_blacklist, R.id.ll_clear_cache, R.id.ll_listen_distance, R.id.tv_login_exit, R.id.ll_set_skills, R.id.ll_share, R.id.tv_my_info})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.destroy://注销
                startActivity(new Intent(SettingActivity.this, DestroyActivity.class));
                break;
            case R.id.ll_about_us://关于我们
                startActivity(new Intent(context, AboutUsActivity.class));
                break;
            case R.id.tv_my_info://我的信息
                startActivity(new Intent(context, PersonInfoActivity.class));
                break;
            case R.id.ll_auth://实名认证
                if (!UserManager.isLogin()) {
                    return;
                }
                // The real-name screen gets isShow true only when the stored user has is_real
                // equal to 1; a null user gives false. Request code 304 is matched again in
                // onActivityResult.
                boolean isShow = currentUser != null && currentUser.is_real == 1;
                startActivityForResult(new Intent(context, RealAuthActivity.class)
                        .putExtra("isShow", isShow), 304);
                break;
            case R.id.ll_blacklist://黑名单
                if (UserManager.isLogin()) {
                    startActivity(new Intent(context, BlacklistActivity.class));
                }
                break;
            case R.id.ll_set_skills://设置技能
                if (UserManager.isLogin()) {
                    startActivity(new Intent(context, SetSkillsActivity.class));
                }
                break;
            case R.id.ll_listen_distance://设置距离
                if (UserManager.isLogin()) {
                    startActivity(new Intent(context, SetDistanceActivity.class));
                }
                break;
            case R.id.ll_clear_cache://清除缓存
                // Clearing happens only after the user confirms. The size label is refreshed only
                // in onSuccess, by measuring the cache again.
                final ConfirmDialog dialog = new ConfirmDialog(context, "提示", "确定要清除缓存吗?");
                dialog.setOnConfirmListener(new TitleBarClickListener() {
                    @Override
                    protected void onViewClick(View view) {
                        dialog.dismiss();
                        CacheUtils.clearCache(context, new ClearCacheCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess() {
                                tv_cache_size.setText(CacheUtils.getCacheSize(context));
                            }
                        });
                    }
                });
                dialog.show();
                break;


            case R.id.tv_login_exit://退出登录
                final ConfirmDialog exitDialog = new ConfirmDialog(context, "确定要退出登录吗？");
                exitDialog.setOnConfirmListener(new TitleBarClickListener() {
                    @Override
                    protected void onViewClick(View view) {
                        // The login screen is started first, then BaseApplication finishes the
                        // other activities, and only then is the stored user logged out and the
                        // dialog closed.
                        startActivity(new Intent(context, LoginActivity.class));
                        //结束当前页面之前所有页面
                        BaseApplication.getInstance().finishOtherActivities(LoginActivity.class);
                        UserManager.logout(context);
                        exitDialog.dismiss();
                    }
                });
                exitDialog.show();
                break;
            case R.id.ll_share://分享
                startActivity(new Intent(context, ShareActivity.class));
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The permission request drives the cache-size display: onPermissionGranted fills
        // tv_cache_size when code 500 comes back.
        requestStoragePermission();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // 500 is the code passed in requestStoragePermission; any other granted code is ignored
        // here.
        if (requestCode == 500) {
            tv_cache_size.setText(CacheUtils.getCacheSize(context));
            return;
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        title_bar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return with code 304 is handled. The user is reread from UserManager
        // rather than from the result intent, and the label changes only when is_real is now 1,
        // never back to unverified.
        if (resultCode == RESULT_OK) {
            if (requestCode == 304) {
                UserInfo userInfo = UserManager.getUser(context);
                if (userInfo != null && userInfo.is_real == 1) {
                    tv_auth.setText("已认证");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereading on every resume picks up any user values stored by the screens opened from
        // here.
        currentUser = UserManager.getUser(context);
        updateUserInfo();
        // Must come after updateUserInfo, which fills selectedSkillIds that the skill-list
        // callback matches against.
        loadSkillTypes();
    }


    /**
     * 更新用户信息
     */
    private void updateUserInfo() {
        // With no stored user, the delete row is hidden and the distance, auth and skill state are
        // left untouched; only the version label is still set.
        if (currentUser != null) {
            destroy.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(currentUser.distance)) {
                // A stored distance of "5" is shown as "5km"; an empty distance leaves the label
                // as it was.
                tv_listen_distance.setText(currentUser.distance + "km");
            }
            if (!StringUtils.isEmpty(currentUser.skills)) {
            }
            if (currentUser.is_real == 1) {
                tv_auth.setText("已认证");
            } else {
                tv_auth.setText("未认证");
            }
            // A skills value of "3,7" yields ids "3" and "7"; an empty value gives an empty list.
            // Arrays.asList returns a fixed-size view, so its items are copied into the field's
            // own list.
            List<String> selectedIds = StringUtils.isEmpty(currentUser.skills) ? new ArrayList<String>() : Arrays.asList(currentUser.skills.split(","));
            selectedSkillIds.clear();
            selectedSkillIds.addAll(selectedIds);
        } else {
            destroy.setVisibility(View.GONE);
        }
        // Filled whether or not a user is stored, prefixed with V.
        tv_version.setText("V" + AppUtils.getAppVersion(context));

    }

    /**
     * 加载技能类型
     */
    private void loadSkillTypes() {
        // On success the cached groups are replaced wholesale and the names rebuilt. A null reply
        // or an error changes nothing, so the skill label keeps its previous text.
        ApiClient.getSkillList(new SkillListResponse2(), new ApiCallback.ResultCallback<SkillListResponse2>() {
            @Override
            public void onSuccess(SkillListResponse2 dto) {
                if (dto != null) {
                    skillTypes.clear();
                    skillTypes.addAll(dto.dataList);
                    refreshSkillNames();
                }
            }

            @Override
            public void onError(ApiError error) {

            }
        });

    }

    /**
     * 刷新技能名称
     */
    private void refreshSkillNames() {
        // Walks every group, every skill in it and every selected id, appending a name for each
        // match, joined by "/". Groups {1:A, 2:B} and {3:C} with selected ids "3","1" give "A/C",
        // because order follows the skill list, not the selection. With no groups or no ids the
        // label becomes empty.
        skillNames = "";
        if (skillTypes != null && skillTypes.size() > 0 && selectedSkillIds != null && selectedSkillIds.size() > 0) {
            for (int i = 0; i < skillTypes.size(); i++) {
                List<WorkType> skillinfos = skillTypes.get(i).skillType;
                if (skillinfos != null && skillinfos.size() > 0) {
                    for (int j = 0; j < skillinfos.size(); j++) {
                        for (int k = 0; k < selectedSkillIds.size(); k++) {
                            if (skillinfos.get(j).id.equals(selectedSkillIds.get(k))) {
                                if (StringUtils.isEmpty(skillNames)) {
                                    skillNames = skillinfos.get(j).name;
                                } else {
                                    skillNames = skillNames + "/" + skillinfos.get(j).name;
                                }
                            }
                        }
                    }
                }
            }
        }
        tv_skill.setText(skillNames);
    }

    /**
     * 申请存储权限
     */
    private void requestStoragePermission() {
        // Both storage permissions are requested together under code 500, the code
        // onPermissionGranted checks before showing cache size.
        requestPermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 500);
    }
}
