/*
 * Connects a MultiHolder's six fields to the views in the multi-style article row; the constructor
 * fills them and unbind nulls them and forbids a second unbind.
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

public class FindFragmentAdapter$MultiHolder_ViewBinding implements Unbinder {
  private FindFragmentAdapter.MultiHolder target;

  @UiThread
  public FindFragmentAdapter$MultiHolder_ViewBinding(FindFragmentAdapter.MultiHolder target,
      View source) {
    this.target = target;

    // Every lookup here is typed. For example, itemLayout must be a LinearLayout in this row's
    // layout, while SingleHolder's binding expects a RelativeLayout under the same id.
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
    target.tvTypeTag = Utils.findRequiredViewAsType(source, R.id.tvTypeTag, "field 'tvTypeTag'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.commentsTv = Utils.findRequiredViewAsType(source, R.id.commentsTv, "field 'commentsTv'", TextView.class);
    target.previewTv = Utils.findRequiredViewAsType(source, R.id.previewTv, "field 'previewTv'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragmentAdapter.MultiHolder target = this.target;
    // The null target marks a binding that was already unbound, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the six fields assigned in the constructor.
    target.coverImg = null;
    target.tvTypeTag = null;
    target.titleTv = null;
    target.commentsTv = null;
    target.previewTv = null;
    target.itemLayout = null;
  }
}
