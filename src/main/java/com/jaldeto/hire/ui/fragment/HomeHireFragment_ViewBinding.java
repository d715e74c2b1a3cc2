/*
 * Connects HomeHireFragment to its inflated layout. The constructor looks up each required view in
 * source, fills the fragment's @BindView fields, and sends clicks from nine views to the
 * fragment's OnClick through DebouncingOnClickListener. It keeps its own references to the
 * clickable views so that unbind can detach their listeners and null both those references and the
 * fragment's fields. unbind is valid once; a second call throws.
 */
package com.jaldeto.hire.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class HomeHireFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is also the flag marking the bindings as cleared.
     */
    private HomeHireFragment target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    private View recommendView;
    private View focusView;
    private View listenView;
    private View publishView;
    private View publishHireView;
    private View publishSkillView;

    public HomeHireFragment_ViewBinding(final HomeHireFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not the given type; the
        // string names the field in that error.
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.recyclerView_hire = Utils.findRequiredViewAsType(source, R.id.custom_recycler_view, "field 'recyclerView_hire'", RecyclerView.class);
        target.recyclerView_freight = Utils.findRequiredViewAsType(source, R.id.recyclerView_freight, "field 'recyclerView_freight'", RecyclerView.class);
        // The same view serves as both the rb_focus field and a click source, hence a lookup
        // followed by castView.
        focusView = Utils.findRequiredView(source, R.id.rb_focus, "field 'rb_focus' and method 'OnClick'");
        target.rb_focus = Utils.castView(focusView, R.id.rb_focus, "field 'rb_focus'", RadioButton.class);
        // Debounces rapid repeat clicks before forwarding to the fragment's OnClick; every bound
        // view uses the same pattern.
        focusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        recommendView = Utils.findRequiredView(source, R.id.rb_recommend, "field 'rb_recommend' and method 'OnClick'");
        target.rb_recommend = Utils.castView(recommendView, R.id.rb_recommend, "field 'rb_recommend'", RadioButton.class);
        recommendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        nearView = Utils.findRequiredView(source, R.id.rb_near, "field 'rb_near' and method 'OnClick'");
        target.rb_near = Utils.castView(nearView, R.id.rb_near, "field 'rb_near'", RadioButton.class);
        nearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        listenView = Utils.findRequiredView(source, R.id.iv_listen, "field 'iv_listen' and method 'OnClick'");
        target.iv_listen = Utils.castView(listenView, R.id.iv_listen, "field 'iv_listen'", ImageView.class);
        listenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        publishView = Utils.findRequiredView(source, R.id.iv_publish, "field 'iv_publish' and method 'OnClick'");
        target.iv_publish = Utils.castView(publishView, R.id.iv_publish, "field 'iv_publish'", ImageView.class);
        publishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // tv_publish_hire, tv_publish_skill, rb_hire_worker and rb_freight have no fragment field;
        // only their clicks are wired.
        publishHireView = Utils.findRequiredView(source, R.id.tv_publish_hire, "method 'OnClick'");
        publishHireView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        publishSkillView = Utils.findRequiredView(source, R.id.tv_publish_skill, "method 'OnClick'");
        publishSkillView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        hireWorkerView = Utils.findRequiredView(source, R.id.rb_hire_worker, "method 'OnClick'");
        hireWorkerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        freightView = Utils.findRequiredView(source, R.id.rb_freight, "method 'OnClick'");
        freightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Assigned in the constructor like the fields above; their position in the class does not
     * affect that.
     */
    private View nearView;
    private View hireWorkerView;
    private View freightView;

    @Override
    public void unbind() {
        HomeHireFragment target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's view fields are null, which its response callbacks check for
        // swipe_refresh.
        target.swipe_refresh = null;
        target.recyclerView_hire = null;
        target.recyclerView_freight = null;
        target.rb_focus = null;
        target.rb_recommend = null;
        target.rb_near = null;
        target.iv_listen = null;
        target.iv_publish = null;

        // Listeners are removed before the references are dropped, so the views can no longer call
        // into the fragment.
        focusView.setOnClickListener(null);
        focusView = null;
        recommendView.setOnClickListener(null);
        recommendView = null;
        nearView.setOnClickListener(null);
        nearView = null;
        listenView.setOnClickListener(null);
        listenView = null;
        publishView.setOnClickListener(null);
        publishView = null;
        publishHireView.setOnClickListener(null);
        publishHireView = null;
        publishSkillView.setOnClickListener(null);
        publishSkillView = null;
        hireWorkerView.setOnClickListener(null);
        hireWorkerView = null;
        freightView.setOnClickListener(null);
        freightView = null;
    }
}
