/*
 * Binds three views of ExpertBooksListEditActivity. The constructor looks up each id in the source
 * view, checks its type and stores it in the activity's field, failing if a view is missing.
 * unbind clears those fields and the held activity. It throws IllegalStateException on a second
 * call, so it can run only once per binding.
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

public class ExpertBooksListEditActivity_ViewBinding implements Unbinder {
  private ExpertBooksListEditActivity target;

  @UiThread
  public ExpertBooksListEditActivity_ViewBinding(ExpertBooksListEditActivity target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'list'", AutofitRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertBooksListEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.tvHint = null;
    target.list = null;
  }
}
