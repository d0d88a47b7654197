/*
 * Connects the btnSave and editText fields of ExpertPublicActivitiesEditActivity to views found by
 * id in the source view, and nulls them on unbind.
 */
package com.ixtatec.insureexpert.activity.expert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class ExpertPublicActivitiesEditActivity_ViewBinding implements Unbinder {
  private ExpertPublicActivitiesEditActivity target;

  @UiThread
  public ExpertPublicActivitiesEditActivity_ViewBinding(ExpertPublicActivitiesEditActivity target,
      View source) {
    this.target = target;

    // A missing view or one of the wrong type fails here, and the error names the quoted field.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertPublicActivitiesEditActivity target = this.target;
    // The target reference is cleared on the first call, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSave = null;
    target.editText = null;
  }
}
