/*
 * Binds the course list's recycler view and hint text into the activity's fields, and unbind
 * clears both after dropping the target. Each lookup requires the view to exist with the expected
 * type.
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

public class ExpertLessonListActivity_ViewBinding implements Unbinder {
  private ExpertLessonListActivity target;

  @UiThread
  public ExpertLessonListActivity_ViewBinding(ExpertLessonListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XXRecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertLessonListActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvHint = null;
  }
}
