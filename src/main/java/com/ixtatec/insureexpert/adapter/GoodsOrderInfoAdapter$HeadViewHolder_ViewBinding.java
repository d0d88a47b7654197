/*
 * Attaches the twelve view fields of GoodsOrderInfoAdapter.HeadViewHolder to the views of the
 * order header row by resource id, and detaches them again in unbind. Lookups happen eagerly in
 * the constructor, so a layout lacking any of these ids fails when the holder is created rather
 * than when a field is first used.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class GoodsOrderInfoAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private GoodsOrderInfoAdapter.HeadViewHolder target;

  @UiThread
  public GoodsOrderInfoAdapter$HeadViewHolder_ViewBinding(GoodsOrderInfoAdapter.HeadViewHolder target,
      View source) {
    // Kept so unbind can clear the same holder's fields and can tell whether it has already run.
    this.target = target;

    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", LinearLayout.class);
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tvLogistics, "field 'tvLogistics'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    // From here several ids use underscores (tv_shr, tv_shr_name and so on) while the fields are
    // camel case; the quoted field name only feeds the exception message, and the id alone decides
    // which view is found.
    target.tvShr = Utils.findRequiredViewAsType(source, R.id.tv_shr, "field 'tvShr'", TextView.class);
    target.tvShrName = Utils.findRequiredViewAsType(source, R.id.tv_shr_name, "field 'tvShrName'", TextView.class);
    target.tvShrPhone = Utils.findRequiredViewAsType(source, R.id.tv_shr_phone, "field 'tvShrPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tvOrderCode, "field 'tvOrderCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOrderInfoAdapter.HeadViewHolder target = this.target;
    // Only one unbind is allowed per instance; the nulled target marks that it has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets exactly the fields assigned in the constructor, in the same order.
    target.ivStatus = null;
    target.tvStatus = null;
    target.statusLayout = null;
    target.tvLogistics = null;
    target.icon = null;
    target.tvShr = null;
    target.tvShrName = null;
    target.tvShrPhone = null;
    target.tvAddress = null;
    target.tvAddressName = null;
    target.layout1 = null;
    target.tvOrderCode = null;
  }
}
