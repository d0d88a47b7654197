/*
 * Connects ExpertHonorEditActivity's save button and text editor to the views with ids btnSave and
 * editText in the source view, and nulls both on unbind. A missing or wrongly typed view fails the
 * required lookups. Calling unbind a second time throws, because the stored target is already
 * cleared.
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

public class ExpertHonorEditActivity_ViewBinding implements Unbinder {
  private ExpertHonorEditActivity target;

  @UiThread
  public ExpertHonorEditActivity_ViewBinding(ExpertHonorEditActivity target, View source) {
    this.target = target;

    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertHonorEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSave = null;
    target.editText = null;
  }
}
