/*
 * Binds the honor row's title text and its nested ExpertHonorRecyclerView into a HonorHolder, and
 * clears both on unbind. A second unbind throws, because the target reference is dropped on the
 * first one.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.ExpertHonorRecyclerView;

public class ExpertCoverDetailAdapter$HonorHolder_ViewBinding implements Unbinder {
  private ExpertCoverDetailAdapter.HonorHolder target;

  @UiThread
  public ExpertCoverDetailAdapter$HonorHolder_ViewBinding(
      ExpertCoverDetailAdapter.HonorHolder target, View source) {
    this.target = target;

    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    // The nested list view has to be the app's ExpertHonorRecyclerView class, since HonorHolder
    // calls setExpertHonorList on it.
    target.honorView = Utils.findRequiredViewAsType(source, R.id.honorView, "field 'honorView'", ExpertHonorRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertCoverDetailAdapter.HonorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryName = null;
    target.honorView = null;
  }
}
