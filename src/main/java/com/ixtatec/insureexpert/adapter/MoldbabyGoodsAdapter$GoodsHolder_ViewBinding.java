/*
 * Looks up the views of one goods row and stores them in the holder's fields, and unbind clears
 * those fields again. The target reference is dropped on the first unbind, so each binding is
 * constructed once and unbound at most once.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class MoldbabyGoodsAdapter$GoodsHolder_ViewBinding implements Unbinder {
  private MoldbabyGoodsAdapter.GoodsHolder target;

  @UiThread
  public MoldbabyGoodsAdapter$GoodsHolder_ViewBinding(MoldbabyGoodsAdapter.GoodsHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in the row and the view to be of the stated class. A
    // missing or mismatched view fails here, with the quoted field name in the message, instead of
    // leaving a null field.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    target.imgActivity = Utils.findRequiredViewAsType(source, R.id.imgActivity, "field 'imgActivity'", ImageView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // The divider is stored as a plain View, so no class check applies to it.
    target.lineV = Utils.findRequiredView(source, R.id.lineV, "field 'lineV'");
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoldbabyGoodsAdapter.GoodsHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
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
