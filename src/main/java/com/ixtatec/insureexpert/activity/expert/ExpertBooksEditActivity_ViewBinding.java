/*
 * Connects the book editor's save button and text field to views found by id in the source view,
 * and clears them on unbind. Each view must exist with the expected type or the constructor
 * throws, and unbinding a second time throws IllegalStateException.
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

public class ExpertBooksEditActivity_ViewBinding implements Unbinder {
  private ExpertBooksEditActivity target;

  @UiThread
  public ExpertBooksEditActivity_ViewBinding(ExpertBooksEditActivity target, View source) {
    this.target = target;

    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertBooksEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSave = null;
    target.editText = null;
  }
}
