/*
 * Binds and unbinds the two views of a DepartmentAdapter.HotHeadHolder. The constructor finds
 * typeNameTv and itemLayout in source by id and fails if either is missing or of the wrong class;
 * unbind sets both fields back to null.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class DepartmentAdapter$HotHeadHolder_ViewBinding implements Unbinder {
  private DepartmentAdapter.HotHeadHolder target;

  @UiThread
  public DepartmentAdapter$HotHeadHolder_ViewBinding(DepartmentAdapter.HotHeadHolder target,
      View source) {
    this.target = target;

    target.typeNameTv = Utils.findRequiredViewAsType(source, R.id.typeNameTv, "field 'typeNameTv'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentAdapter.HotHeadHolder target = this.target;
    // Calling unbind after the target has been cleared throws rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeNameTv = null;
    target.itemLayout = null;
  }
}
