/*
 * Connects an order ItemHolder to its row view by looking up fifteen views by id: the cover image,
 * nine text fields, the cancel, pay and receive buttons, the button bar and the outer layout. Each
 * lookup casts to the declared widget type and fails if the view is missing or has another type.
 * unbind releases all of those fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class CustomMadeGoodsOrderAdapter$ItemHolder_ViewBinding implements Unbinder {
  private CustomMadeGoodsOrderAdapter.ItemHolder target;

  @UiThread
  public CustomMadeGoodsOrderAdapter$ItemHolder_ViewBinding(
      CustomMadeGoodsOrderAdapter.ItemHolder target, View source) {
    this.target = target;

    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.tvCustomizCount = Utils.findRequiredViewAsType(source, R.id.tvCustomizCount, "field 'tvCustomizCount'", TextView.class);
    target.tvCustomizDescription = Utils.findRequiredViewAsType(source, R.id.tvCustomizDescription, "field 'tvCustomizDescription'", TextView.class);
    target.tvCustomName = Utils.findRequiredViewAsType(source, R.id.tvCustomName, "field 'tvCustomName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvJobNumber = Utils.findRequiredViewAsType(source, R.id.tvJobNumber, "field 'tvJobNumber'", TextView.class);
    target.tvCustomizState = Utils.findRequiredViewAsType(source, R.id.tvCustomizState, "field 'tvCustomizState'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tvDeposit, "field 'tvDeposit'", TextView.class);
    // The three buttons are bound separately because the holder shows a different subset of them
    // depending on order status.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btnPay, "field 'btnPay'", Button.class);
    target.btnReceive = Utils.findRequiredViewAsType(source, R.id.btnReceive, "field 'btnReceive'", Button.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btnLayout, "field 'btnLayout'", LinearLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomMadeGoodsOrderAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the null check above.
    this.target = null;

    target.imgView = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvCustomizCount = null;
    target.tvCustomizDescription = null;
    target.tvCustomName = null;
    target.tvPhone = null;
    target.tvJobNumber = null;
    target.tvCustomizState = null;
    target.tvDeposit = null;
    target.btnCancel = null;
    target.btnPay = null;
    target.btnReceive = null;
    target.btnLayout = null;
    target.itemLayout = null;
  }
}
