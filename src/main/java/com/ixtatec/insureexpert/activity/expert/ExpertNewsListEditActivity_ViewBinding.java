/*
 * Connects the layout, tvHint and list fields of ExpertNewsListEditActivity to views found by id
 * in the source view, and nulls them again on unbind.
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

public class ExpertNewsListEditActivity_ViewBinding implements Unbinder {
  private ExpertNewsListEditActivity target;

  @UiThread
  public ExpertNewsListEditActivity_ViewBinding(ExpertNewsListEditActivity target, View source) {
    // The target is kept so that unbind clears the same instance later.
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'list'", AutofitRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertNewsListEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a second unbind throw instead of running
    // again.
    this.target = null;

    target.layout = null;
    target.tvHint = null;
    target.list = null;
  }
}
