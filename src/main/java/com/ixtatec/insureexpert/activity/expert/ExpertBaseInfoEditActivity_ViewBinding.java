/*
 * Connects the base info editor's four bound fields to views found by id in the source view, and
 * clears them on unbind. tvPosition must be an EditText and the other three TextViews, or the
 * constructor throws; a second unbind throws IllegalStateException because target has already been
 * cleared.
 */
package com.ixtatec.insureexpert.activity.expert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class ExpertBaseInfoEditActivity_ViewBinding implements Unbinder {
  private ExpertBaseInfoEditActivity target;

  @UiThread
  public ExpertBaseInfoEditActivity_ViewBinding(ExpertBaseInfoEditActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", EditText.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvGood = Utils.findRequiredViewAsType(source, R.id.tvGood, "field 'tvGood'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertBaseInfoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPosition = null;
    target.tvCompany = null;
    target.tvGood = null;
  }
}
