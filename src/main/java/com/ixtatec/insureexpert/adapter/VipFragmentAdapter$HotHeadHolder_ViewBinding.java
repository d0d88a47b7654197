/*
 * Connects the header holder's two fields to their views: the constructor looks each one up by id
 * in the row view and stores it on the holder, and unbind clears both fields and the holder
 * reference.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class VipFragmentAdapter$HotHeadHolder_ViewBinding implements Unbinder {
  private VipFragmentAdapter.HotHeadHolder target;

  @UiThread
  public VipFragmentAdapter$HotHeadHolder_ViewBinding(VipFragmentAdapter.HotHeadHolder target,
      View source) {
    this.target = target;

    target.typeNameTv = Utils.findRequiredViewAsType(source, R.id.typeNameTv, "field 'typeNameTv'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipFragmentAdapter.HotHeadHolder target = this.target;
    // Because target is cleared first, a second call to unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeNameTv = null;
    target.itemLayout = null;
  }
}
