/*
 * Connects HomeCircleFragment's bound view fields and its OnClick handler to views found in the
 * inflated layout. The constructor looks up each view under source, assigns six fields on the
 * fragment and wires five clickable views to target.OnClick. unbind reverses both steps, so the
 * fragment's view fields hold views only between the two calls.
 */
package com.jaldeto.hire.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class HomeCircleFragment_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can clear the fragment's fields; setting it to null marks the bindings
     * as cleared.
     */
    private HomeCircleFragment target;
    /**
     * The clickable views are held here because tv_more and the three radio buttons have no field
     * on the fragment, and unbind still needs them to remove the listeners.
     */
    private View viewIvPublish;
    private View viewTvMore;
    private View viewRbFocus;
    private View viewRbRecommend;
    private View viewRbNear;

    public HomeCircleFragment_ViewBinding(final HomeCircleFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the field in the message,
        // when the id is missing from the layout or the view has another type.
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.custom_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // iv_publish is both a field and a click target, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.iv_publish, "field 'iv_publish' and method 'OnClick'");
        target.iv_publish = Utils.castView(view, R.id.iv_publish, "field 'iv_publish'", ImageView.class);
        viewIvPublish = view;
        // DebouncingOnClickListener drops a click that arrives while a previous click is still
        // being handled, then forwards the click to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.ll_circle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'll_circle'", LinearLayout.class);
        target.layout_circle = Utils.findRequiredViewAsType(source, R.id.layout_circle, "field 'layout_circle'", HorizontalScrollView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'OnClick'");
        viewTvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_focus, "method 'OnClick'");
        viewRbFocus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_recommend, "method 'OnClick'");
        viewRbRecommend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_near, "method 'OnClick'");
        viewRbNear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeCircleFragment target = this.target;
        // A second call to unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, fragment code that runs late, such as a network callback, sees null views.
        target.swipe_refresh = null;
        target.mRecyclerView = null;
        target.iv_publish = null;
        target.ll_circle = null;
        target.layout_circle = null;
        target.gridView = null;

        // Removing the listeners drops the anonymous listeners, each of which holds a reference to
        // the fragment.
        viewIvPublish.setOnClickListener(null);
        viewIvPublish = null;
        viewTvMore.setOnClickListener(null);
        viewTvMore = null;
        viewRbFocus.setOnClickListener(null);
        viewRbFocus = null;
        viewRbRecommend.setOnClickListener(null);
        viewRbRecommend = null;
        viewRbNear.setOnClickListener(null);
        viewRbNear = null;
    }
}
