/*
 * Fills CompanyHolder's two view fields by id from the row view and clears them again on unbind.
 * The constructor must run first. findRequiredViewAsType fails at once if an id is missing from
 * the layout or belongs to a view of another type. A second unbind throws, because the first call
 * sets target to null.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class CompanyAdapter$CompanyHolder_ViewBinding implements Unbinder {
  private CompanyAdapter.CompanyHolder target;

  @UiThread
  public CompanyAdapter$CompanyHolder_ViewBinding(CompanyAdapter.CompanyHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyAdapter.CompanyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.itemLayout = null;
  }
}
