/*
 * Looks up each view an ItemHolder needs inside its inflated item view, stores the views in the
 * holder's fields, and later clears them again. The constructor fills the fields and remembers the
 * holder. unbind may then run only once, because a second call finds the holder reference already
 * cleared and throws.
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

public class GoodsOrderAfterSaleAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled here. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private GoodsOrderAfterSaleAdapter.ItemHolder holder;

  @UiThread
  public GoodsOrderAfterSaleAdapter$ItemHolder_ViewBinding(GoodsOrderAfterSaleAdapter.ItemHolder holder,
      View source) {
    this.holder = holder;

    // Each view is found by id within source and checked against the given type. The quoted text
    // names the field in the error raised when the view is missing or has another type.
    holder.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    holder.tvAfterSaleCode = Utils.findRequiredViewAsType(source, R.id.tvAfterSaleCode, "field 'tvAfterSaleCode'", TextView.class);
    holder.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    holder.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tvOrderCode, "field 'tvOrderCode'", TextView.class);
    holder.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    // The goods list is looked up under the id imgRecyclerView, not under an id matching the field
    // name.
    holder.goodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.imgRecyclerView, "field 'goodsRecyclerView'", HSlipGoodsRecyclerView.class);
    holder.tvCause = Utils.findRequiredViewAsType(source, R.id.tvCause, "field 'tvCause'", TextView.class);
    holder.causeLayout = Utils.findRequiredViewAsType(source, R.id.causeLayout, "field 'causeLayout'", LinearLayout.class);
    holder.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", Button.class);
    holder.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    holder.btnLayout = Utils.findRequiredViewAsType(source, R.id.btnLayout, "field 'btnLayout'", LinearLayout.class);
    holder.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taken into a local variable so the fields can still be cleared after the instance reference
    // is dropped.
    GoodsOrderAfterSaleAdapter.ItemHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any later unbind call fails the null check above.
    this.holder = null;

    // After these assignments the holder no longer references any of the views of the item it was
    // bound to.
    holder.tvStatus = null;
    holder.tvAfterSaleCode = null;
    holder.layout1 = null;
    holder.tvOrderCode = null;
    holder.layout2 = null;
    holder.goodsRecyclerView = null;
    holder.tvCause = null;
    holder.causeLayout = null;
    holder.btnEdit = null;
    holder.btnCancel = null;
    holder.btnLayout = null;
    holder.itemLayout = null;
  }
}
