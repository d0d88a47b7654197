/*
 * Connects the eight view fields of a ShippingAddressAdapter.ShippingAddressHolder to views in its
 * row and releases them on unbind. Each lookup is by id, and every field except lineView is also
 * checked against a class. A missing or mismatched view makes construction fail with a message
 * naming the field. unbind clears the target reference before nulling the fields, so calling it
 * twice throws.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class ShippingAddressAdapter$ShippingAddressHolder_ViewBinding implements Unbinder {
  private ShippingAddressAdapter.ShippingAddressHolder target;

  @UiThread
  public ShippingAddressAdapter$ShippingAddressHolder_ViewBinding(
      ShippingAddressAdapter.ShippingAddressHolder target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    // lineView needs no type check because the field is a plain View.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.tvShrName = Utils.findRequiredViewAsType(source, R.id.tv_shr_name, "field 'tvShrName'", TextView.class);
    target.tvShrPhone = Utils.findRequiredViewAsType(source, R.id.tv_shr_phone, "field 'tvShrPhone'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShippingAddressAdapter.ShippingAddressHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder drop its references to the row's views.
    target.checkBox = null;
    target.ivDel = null;
    target.ivEdit = null;
    target.lineView = null;
    target.tvShrName = null;
    target.tvShrPhone = null;
    target.tvAddressName = null;
    target.itemLayout = null;
  }
}
