/*
 * Service-centre menu in which each entry opens another screen, most of them a shared text page
 * chosen by a numeric type extra. initView starts loading a list of title/value entries in the
 * background. The online-service entry later looks up its text in that list by title. Because the
 * list is only filled on a successful response, tapping online service before then passes a null
 * content extra.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.StringUtils2;
import utils.TitleBarClickListener;

import java.util.List;

import model.AboutContent;

import api.ApiCallback;
import api.ApiClient;

/**
 * 类说明：服务中心
 */
public class ServiceActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    /**
     * Null until loadServiceInfo succeeds, then replaced whole by response.dataList.
     */
    private List<AboutContent> serviceList;

    /**
     * 按title取值
     */
    private String getValueByTitle(String title) {
        // Linear search for the first entry whose title exactly equals the argument. Entries with
        // empty titles are skipped, and null is returned when the list is missing, empty or has no
        // match.
        if (null != serviceList && serviceList.size() > 0) {
            for (AboutContent item : serviceList) {
                if (!StringUtils2.isEmpty(item.title) && item.title.equals(title)) {
                    return item.value;
                }
            }
        }
        return null;
    }

    /**
     * These click targets are wired by ServiceActivity_ViewBinding.
     */
    @OnClick({R.id.tv_question, R.id.tv_service_online, R.id.tv_clause, R.id.tv_feedback, R.id.tv_cooperation})
    void OnClick(View view) {
        switch (view.getId()) {
            // Questions, clauses and cooperation all open PubTextActivity and differ only in the
            // type extra: 1, 2 or 3.
            case R.id.tv_question:
                //常见问题
                startActivity(new Intent(context, PubTextActivity.class)
                        .putExtra("type", 1));

                break;
            case R.id.tv_clause:
                //法律条例
                startActivity(new Intent(context, PubTextActivity.class)
                        .putExtra("type", 2));

                break;
            case R.id.tv_service_online:
                //在线客服
                String content = getValueByTitle("客服");
                startActivity(new Intent(context, ServiceOnlineActivity.class)
                        .putExtra("content", content));
                break;
            case R.id.tv_feedback:
                //投诉建议
                startActivity(new Intent(context, FeedbackActivity.class));
                break;

            case R.id.tv_cooperation:
                //合作信息
                startActivity(new Intent(context, PubTextActivity.class)
                        .putExtra("type", 3));

                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.setLeftClick(
                new TitleBarClickListener() {
                    @Override
                    protected void onViewClick(View v) {
                        finish();
                    }
                }
        );
    }

    /**
     * 获取页面布局
     */
    @Override
    protected int getLayoutId() {

        return R.layout.activity_service_center;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        loadServiceInfo();
    }

    /**
     * 加载 关于信息
     */
    private void loadServiceInfo() {
        AboutContent param = new AboutContent();
        // No loading dialog is shown and onFinish is empty, so the screen stays usable while this
        // runs; errors go to the callback's inherited onError.
        ApiClient.getAboutContent(param, new ApiCallback.ResultCallback<AboutContent>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(AboutContent response) {
                if (null != response) {
                    serviceList = response.dataList;
                }

            }
        });
    }

}
