/*
 * Connects ExpertCoverDetailEditActivity's layout and list fields to views found by id in the
 * source view, and clears them on unbind. Both lookups are required, so a layout without
 * R.id.layout or R.id.recyclerView fails at binding time. unbind can be called once; after that it
 * throws.
 */
package com.ixtatec.insureexpert.activity.expert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;

public class ExpertCoverDetailEditActivity_ViewBinding implements Unbinder {
  private ExpertCoverDetailEditActivity target;

  @UiThread
  public ExpertCoverDetailEditActivity_ViewBinding(ExpertCoverDetailEditActivity target,
      View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    // The field named list is bound to R.id.recyclerView, not to an id named list.
    target.list = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'list'", AutofitRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertCoverDetailEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.list = null;
  }
}
