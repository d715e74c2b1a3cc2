/*
 * Shows the page named by the "url" extra in a WebView created in code and added to web_layout,
 * with the "title" extra as the title bar text. Both back routes, the title bar's arrow and the
 * system back key, go through onBackPressed, so each steps back through the page history before
 * the screen closes. onDestroy detaches and destroys the WebView before the base class finishes.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.TitleBarClickListener;

/**
 * 类说明：网页，加载 "url"，标题为 "title"
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.web_layout)
    LinearLayout webLayout;

    /**
     * Created in initView rather than bound, so initData and onBackPressed depend on initView
     * having run first.
     */
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitle(getIntent().getStringExtra("title"));
        webView = new WebView(this);
        // Pages that need script run; without this they would load with JavaScript off.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        webLayout.addView(webView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                // Routed through onBackPressed instead of finish, so the arrow also steps back
                // through visited pages.
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String url = getIntent().getStringExtra("url");
        // A missing url leaves the view blank rather than loading anything.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Steps back through the pages visited here before closing.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The view leaves the layout before destroy so no destroyed WebView stays attached; both
        // run before the base class's teardown.
        webLayout.removeView(webView);
        webView.destroy();
        super.onDestroy();
    }
}
