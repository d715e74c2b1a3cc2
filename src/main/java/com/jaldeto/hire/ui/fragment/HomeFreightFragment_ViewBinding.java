/*
 * Binds HomeFreightFragment's views and click handlers by id, and removes them again on unbind.
 * The constructor finds each required view in the inflated layout and assigns the fragment's ten
 * view fields. It also attaches a debouncing listener to nine clickable views, each of which
 * forwards to the fragment's OnClick. Those nine views are kept here so unbind can detach their
 * listeners. unbind may run once, and afterwards the fragment's bound fields are null.
 */
package com.jaldeto.hire.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class HomeFreightFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which also marks the binding as cleared.
     */
    private HomeFreightFragment target;
    /**
     * Kept so unbind can remove each click listener. tv_publish_skill and rb_hire_worker have no
     * fragment field and are held only here.
     */
    private View viewRbFocus;
    private View viewRbRecommend;
    private View viewRbNear;
    private View viewRbFreight;
    private View viewTvPublishHire;
    private View viewIvListen;
    private View viewIvPublish;
    private View viewTvPublishSkill;
    private View viewRbHireWorker;

    public HomeFreightFragment_ViewBinding(final HomeFreightFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has another type, naming the field
        // in the message, so the layout must contain every one of these ids.
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.recyclerView_hire = Utils.findRequiredViewAsType(source, R.id.custom_recycler_view, "field 'recyclerView_hire'", RecyclerView.class);
        target.recyclerView_freight = Utils.findRequiredViewAsType(source, R.id.recyclerView_freight, "field 'recyclerView_freight'", RecyclerView.class);
        // A view that is both a field and a click target is looked up once, cast for the field and
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.rb_focus, "field 'rb_focus' and method 'OnClick'");
        target.rb_focus = Utils.castView(view, R.id.rb_focus, "field 'rb_focus'", RadioButton.class);
        viewRbFocus = view;
        // The debouncing listener filters rapid repeat clicks before calling doClick, so quick
        // taps reach OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_recommend, "field 'rb_recommend' and method 'OnClick'");
        target.rb_recommend = Utils.castView(view, R.id.rb_recommend, "field 'rb_recommend'", RadioButton.class);
        viewRbRecommend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_near, "field 'rb_near' and method 'OnClick'");
        target.rb_near = Utils.castView(view, R.id.rb_near, "field 'rb_near'", RadioButton.class);
        viewRbNear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_freight, "field 'rb_freight' and method 'OnClick'");
        target.rb_freight = Utils.castView(view, R.id.rb_freight, "field 'rb_freight'", RadioButton.class);
        viewRbFreight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_publish_hire, "field 'tv_publish_hire' and method 'OnClick'");
        target.tv_publish_hire = Utils.castView(view, R.id.tv_publish_hire, "field 'tv_publish_hire'", TextView.class);
        viewTvPublishHire = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_listen, "field 'iv_listen' and method 'OnClick'");
        target.iv_listen = Utils.castView(view, R.id.iv_listen, "field 'iv_listen'", ImageView.class);
        viewIvListen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_publish, "field 'iv_publish' and method 'OnClick'");
        target.iv_publish = Utils.castView(view, R.id.iv_publish, "field 'iv_publish'", ImageView.class);
        viewIvPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Click-only view: only the listener is bound, with no field on the fragment.
        view = Utils.findRequiredView(source, R.id.tv_publish_skill, "method 'OnClick'");
        viewTvPublishSkill = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Click-only as well. Its clicks switch the fragment to the hire tab through OnClick.
        view = Utils.findRequiredView(source, R.id.rb_hire_worker, "method 'OnClick'");
        viewRbHireWorker = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFreightFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the fragment's references to the view tree. Fragment code
        // that runs later sees null, which is why the load callbacks check swipe_refresh.
        target.swipe_refresh = null;
        target.recyclerView_hire = null;
        target.recyclerView_freight = null;
        target.rb_focus = null;
        target.rb_recommend = null;
        target.rb_near = null;
        target.rb_freight = null;
        target.tv_publish_hire = null;
        target.iv_listen = null;
        target.iv_publish = null;

        // Removing the listeners releases the anonymous listeners' hold on the fragment.
        viewRbFocus.setOnClickListener(null);
        viewRbFocus = null;
        viewRbRecommend.setOnClickListener(null);
        viewRbRecommend = null;
        viewRbNear.setOnClickListener(null);
        viewRbNear = null;
        viewRbFreight.setOnClickListener(null);
        viewRbFreight = null;
        viewTvPublishHire.setOnClickListener(null);
        viewTvPublishHire = null;
        viewIvListen.setOnClickListener(null);
        viewIvListen = null;
        viewIvPublish.setOnClickListener(null);
        viewIvPublish = null;
        viewTvPublishSkill.setOnClickListener(null);
        viewTvPublishSkill = null;
        viewRbHireWorker.setOnClickListener(null);
        viewRbHireWorker = null;
    }
}
