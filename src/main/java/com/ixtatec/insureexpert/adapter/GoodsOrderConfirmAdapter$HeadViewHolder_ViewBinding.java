/*
 * Binds the address header row's eight views to HeadViewHolder fields and clears them again. The
 * constructor fills every field from the row view by resource id. unbind nulls the same fields and
 * may run only once, because a second call finds the target already cleared and throws.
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

public class GoodsOrderConfirmAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as released.
   */
  private GoodsOrderConfirmAdapter.HeadViewHolder target;

  @UiThread
  public GoodsOrderConfirmAdapter$HeadViewHolder_ViewBinding(
      GoodsOrderConfirmAdapter.HeadViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws, naming the field, if the id is missing from the row or the view
    // has a different class.
    target.tvShr = Utils.findRequiredViewAsType(source, R.id.tv_shr, "field 'tvShr'", TextView.class);
    target.tvShrName = Utils.findRequiredViewAsType(source, R.id.tv_shr_name, "field 'tvShrName'", TextView.class);
    target.tvShrPhone = Utils.findRequiredViewAsType(source, R.id.tv_shr_phone, "field 'tvShrPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    // lineView is looked up without a type, so any view class with this id is accepted.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOrderConfirmAdapter.HeadViewHolder target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShr = null;
    target.tvShrName = null;
    target.tvShrPhone = null;
    target.tvAddress = null;
    target.tvAddressName = null;
    target.layout1 = null;
    target.lineView = null;
    target.itemLayout = null;
  }
}
