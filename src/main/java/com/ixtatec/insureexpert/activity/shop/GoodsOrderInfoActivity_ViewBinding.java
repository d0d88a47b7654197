/*
 * Connects the view fields of GoodsOrderInfoActivity to views in a layout and later clears them.
 * The constructor looks up each id under source and casts it to the field's type.
 * Utils.findRequiredViewAsType fails with an exception naming the quoted field if a view is
 * missing or of the wrong type. unbind nulls the same six fields and drops the target. A second
 * call finds the target already null and throws IllegalStateException, so it must run at most once
 * per binding.
 */
package com.ixtatec.insureexpert.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class GoodsOrderInfoActivity_ViewBinding implements Unbinder {
  private GoodsOrderInfoActivity target;

  @UiThread
  public GoodsOrderInfoActivity_ViewBinding(GoodsOrderInfoActivity target, View source) {
    this.target = target;

    // The quoted text is only used to name the field in the error raised when the id is absent or
    // not a Button.
    target.btnShKf = Utils.findRequiredViewAsType(source, R.id.btnShKf, "field 'btnShKf'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btnPay, "field 'btnPay'", Button.class);
    target.btnReceive = Utils.findRequiredViewAsType(source, R.id.btnReceive, "field 'btnReceive'", Button.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOrderInfoActivity target = this.target;
    // Guards against unbinding twice; target is nulled before the fields so the check trips on any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnShKf = null;
    target.btnCancel = null;
    target.btnPay = null;
    target.btnReceive = null;
    target.layoutBottom = null;
    target.recyclerView = null;
  }
}
