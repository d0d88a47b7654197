/*
 * Connects a GoodsOrderHolder to the ten views of one order row. The constructor finds each view
 * by id in the row and stores it in the holder. unbind drops the stored holder and then nulls
 * every field, so the row's views are no longer held through it. Calling unbind twice throws the
 * exception below.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.HSlipGoodsRecyclerView;

public class GoodsOrderAdapter$GoodsOrderHolder_ViewBinding implements Unbinder {
  private GoodsOrderAdapter.GoodsOrderHolder target;

  @UiThread
  public GoodsOrderAdapter$GoodsOrderHolder_ViewBinding(GoodsOrderAdapter.GoodsOrderHolder target,
      View source) {
    this.target = target;

    target.tvOrderStatusName = Utils.findRequiredViewAsType(source, R.id.tvOrderStatusName, "field 'tvOrderStatusName'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tvOrderCode, "field 'tvOrderCode'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    // The field goodsRecyclerView is filled from the id imgRecyclerView, so renaming either side
    // means changing this pair together. The lookup also fails if that view is not an
    // HSlipGoodsRecyclerView.
    target.goodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.imgRecyclerView, "field 'goodsRecyclerView'", HSlipGoodsRecyclerView.class);
    target.tvGoodsCountZjYf = Utils.findRequiredViewAsType(source, R.id.tvGoodsCountZjYf, "field 'tvGoodsCountZjYf'", TextView.class);
    target.btnInfo = Utils.findRequiredViewAsType(source, R.id.btnInfo, "field 'btnInfo'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btnPay, "field 'btnPay'", Button.class);
    target.btnReceive = Utils.findRequiredViewAsType(source, R.id.btnReceive, "field 'btnReceive'", Button.class);
    // Every lookup here is required: a missing id or a wrong view type stops binding with an error
    // naming the field.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOrderAdapter.GoodsOrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderStatusName = null;
    target.tvOrderCode = null;
    target.layout1 = null;
    target.goodsRecyclerView = null;
    target.tvGoodsCountZjYf = null;
    target.btnInfo = null;
    target.btnCancel = null;
    target.btnPay = null;
    target.btnReceive = null;
    target.itemLayout = null;
  }
}
