/*
 * Assigns the splash image field from the view with its id and clears it on unbind, which throws
 * if it is called twice.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.welcome_iv = Utils.findRequiredViewAsType(source, R.id.welcome_iv, "field 'welcome_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes it the bound flag checked above.
    this.target = null;

    target.welcome_iv = null;
  }
}
