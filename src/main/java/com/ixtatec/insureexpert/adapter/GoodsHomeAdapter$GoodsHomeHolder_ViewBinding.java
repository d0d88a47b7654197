/*
 * Connects a GoodsHomeHolder to the eight views of one goods card. The constructor looks up each
 * view by id in the inflated card and assigns it to the matching holder field. unbind drops the
 * stored holder and then nulls every field, so a second unbind throws because the holder reference
 * is already gone.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class GoodsHomeAdapter$GoodsHomeHolder_ViewBinding implements Unbinder {
  private GoodsHomeAdapter.GoodsHomeHolder target;

  @UiThread
  public GoodsHomeAdapter$GoodsHomeHolder_ViewBinding(
      GoodsHomeAdapter.GoodsHomeHolder target, View source) {
    this.target = target;

    target.imgActivity = Utils.findRequiredViewAsType(source, R.id.imgActivity, "field 'imgActivity'", ImageView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // lineV is taken as a plain View, so unlike the other lookups no type check is made for it.
    target.lineV = Utils.findRequiredView(source, R.id.lineV, "field 'lineV'");
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsHomeAdapter.GoodsHomeHolder target = this.target;
    // Clearing target before the fields are nulled is what makes any later unbind call reach this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgActivity = null;
    target.imgView = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvPrice = null;
    target.lineV = null;
    target.tvOriginalPrice = null;
    target.itemLayout = null;
  }
}
