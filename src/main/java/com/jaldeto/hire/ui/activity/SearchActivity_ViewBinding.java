/*
 * Connects the search screen's views to the activity's fields by view id: title bar, search box,
 * clear icon, history group, result list, history flow layout and a history item text. Clicks on
 * the clear icon, the back control and the search button all go through debounced listeners to the
 * activity's single OnClick, which tells them apart by view id. unbind nulls the fields, detaches
 * the three listeners and forgets the activity; a second call throws.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.FlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewSearchClear;

  private View viewPageBack;

  private View viewSearchBtn;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // Typed as ConstraintLayout here, so the activity's mTitleBar field must accept that type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", ConstraintLayout.class);
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'mSearchInput'", EditText.class);
    View view;
    // The clear icon is looked up once as a plain View for the listener, then cast to ImageView
    // for the field, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.search_clear, "field 'search_clear' and method 'OnClick'");
    target.search_clear = Utils.castView(view, R.id.search_clear, "field 'search_clear'", ImageView.class);
    viewSearchClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // A ConstraintLayout Group toggles the visibility of several history views together.
    target.mHistoryView = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'mHistoryView'", Group.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.result_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.search_history_grid, "field 'mFlowLayout'", FlowLayout.class);
    target.item_history = Utils.findRequiredViewAsType(source, R.id.item_history, "field 'item_history'", TextView.class);
    // The back and search controls have no field; their views are kept only so unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.page_back, "method 'OnClick'");
    viewPageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'OnClick'");
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mSearchInput = null;
    target.search_clear = null;
    target.mHistoryView = null;
    target.mRecyclerView = null;
    target.mFlowLayout = null;
    target.item_history = null;

    // Each stored click view has its listener removed before being dropped, which releases the
    // listeners' references to the activity.
    viewSearchClear.setOnClickListener(null);
    viewSearchClear = null;
    viewPageBack.setOnClickListener(null);
    viewPageBack = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
  }
}
