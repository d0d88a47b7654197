/*
 * Binds ExpertHonorListEditActivity's layout, tvHint and list fields to the views with ids layout,
 * tv_hint and recyclerView inside the source view, and nulls them again on unbind. Each lookup is
 * required and typed, so a layout that lacks one of these views, or has a different view type,
 * fails at binding time. unbind clears the stored target first, so a repeated call throws.
 */
package com.ixtatec.insureexpert.activity.expert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;

public class ExpertHonorListEditActivity_ViewBinding implements Unbinder {
  private ExpertHonorListEditActivity target;

  @UiThread
  public ExpertHonorListEditActivity_ViewBinding(ExpertHonorListEditActivity target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The list field takes the view with id recyclerView, matching the shared autofit_recyclerview
    // layout.
    target.list = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'list'", AutofitRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertHonorListEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.tvHint = null;
    target.list = null;
  }
}
