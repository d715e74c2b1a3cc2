/*
 * Shows customer-service phone, QQ and WeChat contacts taken from a JSON string passed in the
 * "content" intent extra, and copies a tapped contact to the clipboard. initView parses the extra
 * once and writes the three values into their TextViews. OnClick later reads the values back from
 * those views, so the clipboard always receives exactly what is displayed.
 */
package com.jaldeto.hire.ui.activity;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.TitleBarClickListener;
import utils.ToastUtils;
import utils.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线客服
 */
public class ServiceOnlineActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.tv_weixin)
    TextView tv_weixin;

    /**
     * Raw intent extra; it is read only in initView and is not used after parsing.
     */
    private String content;

    /**
     * One handler serves all three contact views; each branch copies the text currently shown, so
     * a field left blank by a missing key or failed parse does nothing when tapped: no copy and no
     * toast.
     */
    @OnClick({R.id.tv_tel,R.id.tv_qq,R.id.tv_weixin})
    void OnClick(View view) {
        switch (view.getId()){
            case R.id.tv_tel:
                String tel = tv_tel.getText().toString();
                if (!StringUtils2.isEmpty(tel)) {
                    StringUtils2.copyToClipboard(context, tel);
                    ToastUtils.show("复制成功");
                }
                break;
            case R.id.tv_qq:
                String qq = tv_qq.getText().toString();
                if (!StringUtils2.isEmpty(qq)) {
                    StringUtils2.copyToClipboard(context, qq);
                    ToastUtils.show("复制成功");
                }
                break;
            case R.id.tv_weixin:
                String weixin = tv_weixin.getText().toString();
                if (!StringUtils2.isEmpty(weixin)) {
                    StringUtils2.copyToClipboard(context, weixin);
                    ToastUtils.show("复制成功");
                }
                break;
        }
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
    }

    @Override
    protected void initView() {
        super.initView();
        // The "content" extra is unescaped with Html.fromHtml before parsing, so JSON that arrives
        // HTML-encoded (for example with &quot; for quotes) still parses.
        content = getIntent().getStringExtra("content");
        String tel = "";
        String qq = "";
        String weixin = "";
        // A null or empty extra skips parsing, so all three views end up showing "".
        if(!StringUtils2.isEmpty(content)){
            try {
                String text = Html.fromHtml(content).toString();
                JSONObject json = new JSONObject(text);
                // optString returns "" for an absent key, and the isEmpty check then leaves the
                // default "" in place.
                if (!StringUtils2.isEmpty(json.optString("phone"))){
                    tel = json.optString("phone");
                }
                if (!StringUtils2.isEmpty(json.optString("qq"))){
                    qq = json.optString("qq");
                }
                if (!StringUtils2.isEmpty(json.optString("wx"))){
                    weixin = json.optString("wx");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // These run whether or not parsing succeeded, so the views are always overwritten and
        // never keep stale text.
        tv_tel.setText(tel);
        tv_qq.setText(qq);
        tv_weixin.setText(weixin);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_online;
    }
    @Override
    protected void initData() {
        super.initData();

    }

}
