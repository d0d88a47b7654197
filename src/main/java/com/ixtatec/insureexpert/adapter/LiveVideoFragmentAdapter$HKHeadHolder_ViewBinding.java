/*
 * Looks up the category-name TextView in the row view and stores it in an HKHeadHolder, and unbind
 * clears that reference again; each binding can be unbound only once.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class LiveVideoFragmentAdapter$HKHeadHolder_ViewBinding implements Unbinder {
  private LiveVideoFragmentAdapter.HKHeadHolder target;

  @UiThread
  public LiveVideoFragmentAdapter$HKHeadHolder_ViewBinding(LiveVideoFragmentAdapter.HKHeadHolder target,
      View source) {
    this.target = target;

    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveVideoFragmentAdapter.HKHeadHolder target = this.target;
    // Nulling target before the field makes a second unbind call fail here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryName = null;
  }
}
