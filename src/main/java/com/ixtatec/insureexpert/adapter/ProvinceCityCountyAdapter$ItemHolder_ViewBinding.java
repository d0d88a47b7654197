/*
 * Looks up the holder's content TextView and line View by id in the source view and stores them on
 * the target holder. unbind() later nulls both fields and drops the holder reference, so a binding
 * can be cleared only once.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class ProvinceCityCountyAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ProvinceCityCountyAdapter.ItemHolder target;

  @UiThread
  public ProvinceCityCountyAdapter$ItemHolder_ViewBinding(ProvinceCityCountyAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceCityCountyAdapter.ItemHolder target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.line = null;
  }
}
