/*
 * Connects the six view fields of an article row holder to views found by id in the row view, and
 * unbind sets all of them back to null. The lookups run inside the holder's ButterKnife.bind call,
 * so every field is filled before the holder's constructor reads coverImg and itemLayout.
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

public class VipFragmentAdapter$MultiHolder_ViewBinding implements Unbinder {
  private VipFragmentAdapter.MultiHolder target;

  @UiThread
  public VipFragmentAdapter$MultiHolder_ViewBinding(VipFragmentAdapter.MultiHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the expected class, and the
    // message names the field.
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
    VipFragmentAdapter.MultiHolder target = this.target;
    // Once the bindings are cleared, calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImg = null;
    target.tvTypeTag = null;
    target.titleTv = null;
    target.commentsTv = null;
    target.previewTv = null;
    target.itemLayout = null;
  }
}
