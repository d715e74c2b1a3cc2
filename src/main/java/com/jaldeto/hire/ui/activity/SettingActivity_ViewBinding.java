/*
 * Connects SettingActivity's layout to the activity. It looks up eight fields by id and attaches a
 * debounced click listener that calls the activity's OnClick to ten views; two of those views,
 * ll_auth and destroy, are also stored in fields. Each clickable view is kept in a private field
 * so unbind can detach its listener later. Unbind may be called only once; it clears the
 * activity's fields, removes every listener and drops the saved views.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null marks the binding as already cleared.
     */
    private SettingActivity target;

    /**
     * Each saved clickable view is the same object whose listener unbind later sets to null.
     */
    private View llAuthView;

    private View destroyView;

    private View tvMyInfoView;

    private View llListenDistanceView;

    private View llSetSkillsView;

    private View llBlacklistView;

    private View llShareView;

    private View llAboutUsView;

    private View tvLoginExitView;

    private View llClearCacheView;

    /**
     * target is final so the anonymous listeners can call it. A missing id or wrong view type
     * stops construction with an exception quoting the description string.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
        // The untyped view keeps the listener and the cast copy fills the field; both refer to the
        // same object.
        view = Utils.findRequiredView(source, R.id.ll_auth, "field 'll_auth' and method 'OnClick'");
        target.ll_auth = Utils.castView(view, R.id.ll_auth, "field 'll_auth'", LinearLayout.class);
        llAuthView = view;
        // DebouncingOnClickListener drops further clicks on any debounced view until a reset
        // posted to the main thread has run, so a fast double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.tv_auth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tv_auth'", TextView.class);
        target.tv_skill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tv_skill'", TextView.class);
        target.tv_listen_distance = Utils.findRequiredViewAsType(source, R.id.tv_listen_distance, "field 'tv_listen_distance'", TextView.class);
        target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
        view = Utils.findRequiredView(source, R.id.destroy, "field 'destroy' and method 'OnClick'");
        target.destroy = Utils.castView(view, R.id.destroy, "field 'destroy'", LinearLayout.class);
        destroyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // From here on the views are only click targets with no activity field, so no cast is
        // needed.
        view = Utils.findRequiredView(source, R.id.tv_my_info, "method 'OnClick'");
        tvMyInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_listen_distance, "method 'OnClick'");
        llListenDistanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set_skills, "method 'OnClick'");
        llSetSkillsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_blacklist, "method 'OnClick'");
        llBlacklistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'OnClick'");
        llShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'OnClick'");
        llAboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_exit, "method 'OnClick'");
        tvLoginExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'OnClick'");
        llClearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second call throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the eight fields leaves the activity holding no views after unbind.
        target.title_bar = null;
        target.ll_auth = null;
        target.tv_auth = null;
        target.tv_skill = null;
        target.tv_listen_distance = null;
        target.tv_cache_size = null;
        target.tv_version = null;
        target.destroy = null;

        // Removing each listener releases the anonymous class that captured target; nulling the
        // saved field then releases the view itself.
        llAuthView.setOnClickListener(null);
        llAuthView = null;
        destroyView.setOnClickListener(null);
        destroyView = null;
        tvMyInfoView.setOnClickListener(null);
        tvMyInfoView = null;
        llListenDistanceView.setOnClickListener(null);
        llListenDistanceView = null;
        llSetSkillsView.setOnClickListener(null);
        llSetSkillsView = null;
        llBlacklistView.setOnClickListener(null);
        llBlacklistView = null;
        llShareView.setOnClickListener(null);
        llShareView = null;
        llAboutUsView.setOnClickListener(null);
        llAboutUsView = null;
        tvLoginExitView.setOnClickListener(null);
        tvLoginExitView = null;
        llClearCacheView.setOnClickListener(null);
        llClearCacheView = null;
    }
}
