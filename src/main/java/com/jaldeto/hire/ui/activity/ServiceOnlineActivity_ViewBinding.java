/*
 * Connects ServiceOnlineActivity's title bar and three contact TextViews to the matching views in
 * the inflated layout, and routes clicks on the contact views to the activity's OnClick. The
 * constructor does all lookups and listener wiring at once. unbind reverses it by clearing the
 * activity's fields and detaching the listeners, and it may run only once.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

/**
 * 在线客服
 */
public class ServiceOnlineActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private ServiceOnlineActivity target;

    /**
     * The clickable views are kept so that unbind can remove their listeners later.
     */
    private View telView;
    private View qqView;
    private View weixinView;

    public ServiceOnlineActivity_ViewBinding(ServiceOnlineActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);

        // The same view serves as both field and click source; the description string is only used
        // in the error raised when the id is missing from the layout.
        View telView = Utils.findRequiredView(source, R.id.tv_tel, "field 'tv_tel' and method 'OnClick'");
        target.tv_tel = Utils.castView(telView, R.id.tv_tel, "field 'tv_tel'", TextView.class);
        this.telView = telView;
        // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks before forwarding
        // the view to the activity's shared handler.
        telView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View qqView = Utils.findRequiredView(source, R.id.tv_qq, "field 'tv_qq' and method 'OnClick'");
        target.tv_qq = Utils.castView(qqView, R.id.tv_qq, "field 'tv_qq'", TextView.class);
        this.qqView = qqView;
        qqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View weixinView = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tv_weixin' and method 'OnClick'");
        target.tv_weixin = Utils.castView(weixinView, R.id.tv_weixin, "field 'tv_weixin'", TextView.class);
        this.weixinView = weixinView;
        weixinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ServiceOnlineActivity target = this.target;
        // A second call to unbind throws instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.tv_tel = null;
        target.tv_qq = null;
        target.tv_weixin = null;

        // Listeners are removed so the views no longer hold the anonymous classes that reference
        // the activity.
        telView.setOnClickListener(null);
        telView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        weixinView.setOnClickListener(null);
        weixinView = null;
    }
}
