/*
 * Connects a HeadViewHolder to its category header view. zwView is looked up as a plain View,
 * while icon and tvCategoryName are cast to ImageView and TextView. unbind clears all three fields
 * and the target, and a repeated call throws IllegalStateException.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class CustomMadeGoodsAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private CustomMadeGoodsAdapter.HeadViewHolder target;

  @UiThread
  public CustomMadeGoodsAdapter$HeadViewHolder_ViewBinding(CustomMadeGoodsAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    // No cast is needed here because the holder only toggles this view's visibility, which any
    // View supports.
    target.zwView = Utils.findRequiredView(source, R.id.zwView, "field 'zwView'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomMadeGoodsAdapter.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zwView = null;
    target.icon = null;
    target.tvCategoryName = null;
  }
}
