/*
 * Binds the eight view fields of GoodsOrderInfoAdapter.ItemViewHolder to the views of one goods
 * row and clears them on unbind. Every lookup is required, so the row layout must contain all
 * eight ids or holder creation throws.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class GoodsOrderInfoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private GoodsOrderInfoAdapter.ItemViewHolder target;

  @UiThread
  public GoodsOrderInfoAdapter$ItemViewHolder_ViewBinding(GoodsOrderInfoAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btnComment, "field 'btnComment'", Button.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    // lineView is declared as a plain View, so the untyped findRequiredView is used; it still
    // throws if the id is missing but needs no class check.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOrderInfoAdapter.ItemViewHolder target = this.target;
    // Calling unbind twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tvPrice = null;
    target.tvAmount = null;
    target.tvName = null;
    target.btnComment = null;
    target.layout1 = null;
    target.lineView = null;
    target.itemLayout = null;
  }
}
