/*
 * Binds one goods row's seven views to ItemViewHolder fields and clears them again. All lookups
 * happen once, in the constructor, against the inflated row. unbind nulls the same fields and
 * throws if it has already run.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class GoodsOrderConfirmAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private GoodsOrderConfirmAdapter.ItemViewHolder target;

  @UiThread
  public GoodsOrderConfirmAdapter$ItemViewHolder_ViewBinding(
      GoodsOrderConfirmAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the row lacks the id or holds a view of
    // another class.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    // Plain lookup with no cast, so the layout may use any view class for this id.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOrderConfirmAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the holder.
    this.target = null;

    target.img = null;
    target.tvPrice = null;
    target.tvAmount = null;
    target.tvName = null;
    target.layout1 = null;
    target.lineView = null;
    target.itemLayout = null;
  }
}
