/*
 * Connects a GoodsHolder to its inflated item view by filling its cover image and item layout
 * fields from the view tree by id. unbind nulls both fields and the target, and it throws if
 * called again.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class CustomMadeGoodsAdapter$GoodsHolder_ViewBinding implements Unbinder {
  private CustomMadeGoodsAdapter.GoodsHolder target;

  @UiThread
  public CustomMadeGoodsAdapter$GoodsHolder_ViewBinding(CustomMadeGoodsAdapter.GoodsHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, so the item
    // layout must contain both views with these exact types.
    target.ivCoverImg = Utils.findRequiredViewAsType(source, R.id.ivCoverImg, "field 'ivCoverImg'", ImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomMadeGoodsAdapter.GoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoverImg = null;
    target.itemLayout = null;
  }
}
