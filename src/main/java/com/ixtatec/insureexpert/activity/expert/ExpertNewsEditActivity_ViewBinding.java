/*
 * Binds the news editor's save button and URL field into the activity, and clears them on unbind.
 * Each lookup requires the view to exist with the given type.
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

public class ExpertNewsEditActivity_ViewBinding implements Unbinder {
  private ExpertNewsEditActivity target;

  @UiThread
  public ExpertNewsEditActivity_ViewBinding(ExpertNewsEditActivity target, View source) {
    this.target = target;

    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertNewsEditActivity target = this.target;
    // Throws on a second unbind, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSave = null;
    target.editText = null;
  }
}
