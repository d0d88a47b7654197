/*
 * Connects the category holder's image, title and clickable layout to views found by id in the row
 * view; unbind nulls all three fields and the holder reference.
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

public class VipFragmentAdapter$VipCategoryHolder_ViewBinding implements Unbinder {
  private VipFragmentAdapter.VipCategoryHolder target;

  @UiThread
  public VipFragmentAdapter$VipCategoryHolder_ViewBinding(VipFragmentAdapter.VipCategoryHolder target,
      View source) {
    this.target = target;

    // The holder's constructor sets a click listener on itemLayout right after binding, so a row
    // layout without that id fails here first, with a message naming the field.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipFragmentAdapter.VipCategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.titleTv = null;
    target.itemLayout = null;
  }
}
