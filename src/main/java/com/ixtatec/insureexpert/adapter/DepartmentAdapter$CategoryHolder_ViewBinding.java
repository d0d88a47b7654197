/*
 * Connects a DepartmentAdapter.CategoryHolder to the child views of its item layout, and later
 * disconnects it. The constructor looks up six views in source by id and stores them in the
 * holder's fields. unbind clears the same fields and may run only once per binding.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.HSlipDepartmentRecyclerView;

public class DepartmentAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private DepartmentAdapter.CategoryHolder target;

  @UiThread
  public DepartmentAdapter$CategoryHolder_ViewBinding(DepartmentAdapter.CategoryHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if source has no view with that id or if the view
    // is not of the requested class, so the item layout must contain all six ids.
    target.listTypeTv = Utils.findRequiredViewAsType(source, R.id.listTypeTv, "field 'listTypeTv'", TextView.class);
    target.ivCoverImg = Utils.findRequiredViewAsType(source, R.id.ivCoverImg, "field 'ivCoverImg'", ImageView.class);
    target.hSlipDepartmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.hSlipDepartmentRecyclerView, "field 'hSlipDepartmentRecyclerView'", HSlipDepartmentRecyclerView.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.spacingView = Utils.findRequiredView(source, R.id.spacingView, "field 'spacingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentAdapter.CategoryHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing. target is cleared before
    // the fields, so this check catches repeats.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listTypeTv = null;
    target.ivCoverImg = null;
    target.hSlipDepartmentRecyclerView = null;
    target.lineView = null;
    target.tvMore = null;
    target.spacingView = null;
  }
}
