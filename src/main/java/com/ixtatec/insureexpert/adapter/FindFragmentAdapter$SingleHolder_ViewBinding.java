/*
 * Connects a SingleHolder's seven fields to the views in the single-style article row; the
 * constructor fills them and unbind nulls them and forbids a second unbind.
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

public class FindFragmentAdapter$SingleHolder_ViewBinding implements Unbinder {
  private FindFragmentAdapter.SingleHolder target;

  @UiThread
  public FindFragmentAdapter$SingleHolder_ViewBinding(FindFragmentAdapter.SingleHolder target,
      View source) {
    this.target = target;

    target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
    target.tvTypeTag = Utils.findRequiredViewAsType(source, R.id.tvTypeTag, "field 'tvTypeTag'", TextView.class);
    // lineView is looked up as a plain View. itemLayout, further down, must be a RelativeLayout in
    // this layout, unlike the LinearLayout that the multi-style row expects.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.previewTv = Utils.findRequiredViewAsType(source, R.id.previewTv, "field 'previewTv'", TextView.class);
    target.commentsTv = Utils.findRequiredViewAsType(source, R.id.commentsTv, "field 'commentsTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragmentAdapter.SingleHolder target = this.target;
    // The null target marks a binding that was already unbound, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the seven fields assigned in the constructor.
    target.coverImg = null;
    target.tvTypeTag = null;
    target.lineView = null;
    target.previewTv = null;
    target.commentsTv = null;
    target.titleTv = null;
    target.itemLayout = null;
  }
}
