/*
 * Connects the layout, tvHint and list fields of ExpertPublicActivitiesListEditActivity to the
 * matching views in the source view by id, and nulls them on unbind.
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

public class ExpertPublicActivitiesListEditActivity_ViewBinding implements Unbinder {
  private ExpertPublicActivitiesListEditActivity target;

  @UiThread
  public ExpertPublicActivitiesListEditActivity_ViewBinding(
      ExpertPublicActivitiesListEditActivity target, View source) {
    // Kept so that unbind can clear the same activity's fields.
    this.target = target;

    // Each required lookup raises an error with the quoted field name when the id is missing or
    // the view has another type.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'list'", AutofitRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertPublicActivitiesListEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is nulled before the fields, so calling unbind twice throws
    // IllegalStateException.
    this.target = null;

    target.layout = null;
    target.tvHint = null;
    target.list = null;
  }
}
