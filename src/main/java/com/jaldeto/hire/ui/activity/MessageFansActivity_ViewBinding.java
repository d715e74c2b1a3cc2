/*
 * Connects `MessageFansActivity` to its layout. The constructor finds each required view in
 * `source`, stores it in the activity's bound fields, and gives the "look more" and contact views
 * debounced listeners that both call the activity's `OnClick`. `unbind` clears those fields and
 * listeners and can run only once.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class MessageFansActivity_ViewBinding implements Unbinder {
  private MessageFansActivity target;

  private View viewLookMore;

  private View viewContact;

  public MessageFansActivity_ViewBinding(final MessageFansActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` fails with an exception if the id is absent or the view has another
    // type, so layout and fields must stay in step.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.mRecyclerViewFans = Utils.findRequiredViewAsType(source, R.id.recyclerView_fans, "field 'mRecyclerViewFans'", RecyclerView.class);
    target.mRecyclerViewRecom = Utils.findRequiredViewAsType(source, R.id.custom_recycler_view, "field 'mRecyclerViewRecom'", RecyclerView.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field,
    // and kept in `viewLookMore` so `unbind` can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'tv_look_more' and method 'OnClick'");
    target.tv_look_more = Utils.castView(view, R.id.tv_look_more, "field 'tv_look_more'", TextView.class);
    viewLookMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The contact view has no field; it is stored only so `unbind` can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'OnClick'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFansActivity target = this.target;
    // A second `unbind` throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.swipe_refresh = null;
    target.mRecyclerViewFans = null;
    target.mRecyclerViewRecom = null;
    target.tv_look_more = null;

    viewLookMore.setOnClickListener(null);
    viewLookMore = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
  }
}
