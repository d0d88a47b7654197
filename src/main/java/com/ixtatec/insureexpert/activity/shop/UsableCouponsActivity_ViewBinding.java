/*
 * Attaches UsableCouponsActivity's five view fields to its layout and detaches them. Each id is
 * looked up under the root view and cast to the field's type, failing at bind time if an id is
 * absent or of another type; unbind sets the same fields back to null.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.XXRecyclerView;

public class UsableCouponsActivity_ViewBinding implements Unbinder {
  private UsableCouponsActivity target;

  @UiThread
  public UsableCouponsActivity_ViewBinding(UsableCouponsActivity target, View source) {
    this.target = target;

    target.btnDh = Utils.findRequiredViewAsType(source, R.id.btn_dh, "field 'btnDh'", Button.class);
    target.etCoupon = Utils.findRequiredViewAsType(source, R.id.etCoupon, "field 'etCoupon'", EditText.class);
    target.layoutDh = Utils.findRequiredViewAsType(source, R.id.layout_dh, "field 'layoutDh'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XXRecyclerView.class);
    target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layoutHint, "field 'layoutHint'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsableCouponsActivity target = this.target;
    // A second unbind throws, because the target reference is cleared here before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDh = null;
    target.etCoupon = null;
    target.layoutDh = null;
    target.recyclerView = null;
    target.layoutHint = null;
  }
}
