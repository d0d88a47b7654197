/*
 * Binds the news list's recycler view and hint text into the activity's fields, and nulls them on
 * unbind after dropping the target. Each lookup requires a view with that id to exist with the
 * stated type.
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

public class ExpertNewsListActivity_ViewBinding implements Unbinder {
  private ExpertNewsListActivity target;

  @UiThread
  public ExpertNewsListActivity_ViewBinding(ExpertNewsListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XXRecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertNewsListActivity target = this.target;
    // Throws rather than clearing again when unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvHint = null;
  }
}
