/*
 * Shows one text page, such as FAQ or terms, chosen by the integer "type" extra. initView maps the
 * type to a title. initData then requests every about-content entry, and the entry whose title
 * equals that title is rendered as HTML into tv_content. With no matching entry or empty content
 * the empty layout is shown instead; if the request returns no result, neither view changes.
 */
package com.jaldeto.hire.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.HtmlUtils;
import utils.TitleBarClickListener;
import utils.StringUtils2;

import model.AboutContent;

import api.ApiCallback;
import api.ApiClient;

import java.util.List;

// 展示常见问题、条款等文本内容
public class PubTextActivity extends BaseActivity {

    //region      ***    视图区域    ***
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.layout_empty)
    ConstraintLayout layout_empty;
    //endregion   *** 视图区域 ***

    private int type;
    /**
     * Used both as the title bar text and as the key for finding content in dataList.
     */
    private String title;
    private List<AboutContent> dataList;

    /**
     * Given to HtmlUtils.fromHtml. Each message sets the text view's current text again and
     * invalidates it, so changes made to that text after the first render are redrawn.
     */
    private Handler contentHandler = new Handler() {
        public void handleMessage(Message msg) {
            // 重新设置文本并刷新显示
            CharSequence charSequence = (CharSequence) tv_content.getText();
            tv_content.setText(charSequence);
            tv_content.invalidate();
        }
    };

    /**
     * Exact, case-sensitive match where the first match wins. Returns null when the list is empty,
     * the title is empty or no entry matches.
     */
    private String findValueByTitle(String title) {
        if (dataList != null && dataList.size() > 0 && !StringUtils2.isEmpty(title)) {
            for (AboutContent data : dataList) {
                if (!StringUtils2.isEmpty(data.title) && data.title.equals(title)) {
                    return data.value;
                }
            }
        }
        return null;
    }

    private void loadContent() {
        showLoadingDialog();
        ApiClient.getAboutContent(new AboutContent(), new ApiCallback.ResultCallback<AboutContent>() {
            @Override
            public void onSuccess(AboutContent result) {
                if (result != null) {
                    // Keeps the full list; showContentView picks out the entry for title.
                    dataList = result.dataList;
                    showContentView();
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    private void showEmptyView() {
        layout_empty.setVisibility(View.VISIBLE);
        tv_content.setVisibility(View.GONE);
    }

    private void showContentView() {
        // An empty or null value falls through to the empty view, e.g. when type gave no title.
        String content = findValueByTitle(title);
        if (!StringUtils2.isEmpty(content)) {
            tv_content.setVisibility(View.VISIBLE);
            layout_empty.setVisibility(View.GONE);
            tv_content.setText(HtmlUtils.fromHtml(content, contentHandler));
        } else {
            showEmptyView();
        }

    }

    //region      ***   基类方法区域     ***

    @Override
    protected void initData() {
        super.initData();
        loadContent();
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
    }

    @Override
    protected void initView() {
        super.initView();
        // Type 0 or any value outside 1 to 9 leaves title null, which shows the empty view and
        // passes null to the title bar.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1:
                title = "常见问题";
                break;
            case 2:
                title = "法律条款";
                break;
            case 3:
                title = "商务合作";
                break;
            case 4:
                title = "怎然服务条款";
                break;
            case 5:
                title = "隐私条款";
                break;
            case 6:
                title = "什么是保证金";
                break;
            case 7:
                title = "关于我们";
                break;
            case 8:
                title = "充值协议";
                break;
            case 9:
                title = "收费标准";
                break;
        }

        mTitleBar.setTitle(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pub_text;
    }

    //endregion   *** 基类方法区域 ***
}
