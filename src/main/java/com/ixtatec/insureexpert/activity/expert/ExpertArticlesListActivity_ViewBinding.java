/*
 * Connects the list activity's two bound fields to views found by id in the source view, and
 * clears them again on unbind. A missing view or a view of the wrong type makes the constructor
 * throw, and a second unbind throws IllegalStateException because target is already null.
 */
package com.ixtatec.insureexpert.activity.expert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.XXRecyclerView;

public class ExpertArticlesListActivity_ViewBinding implements Unbinder {
  private ExpertArticlesListActivity target;

  @UiThread
  public ExpertArticlesListActivity_ViewBinding(ExpertArticlesListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XXRecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertArticlesListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvHint = null;
  }
}
