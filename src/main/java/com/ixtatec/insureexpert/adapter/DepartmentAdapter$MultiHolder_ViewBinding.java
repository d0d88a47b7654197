/*
 * Binds the six views of a DepartmentAdapter.MultiHolder from its item layout and releases them on
 * unbind. The constructor must find every id in source with the listed class, or the lookup
 * throws. unbind nulls the same fields so the holder no longer keeps those views, and it may run
 * only once.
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

public class DepartmentAdapter$MultiHolder_ViewBinding implements Unbinder {
  private DepartmentAdapter.MultiHolder target;

  @UiThread
  public DepartmentAdapter$MultiHolder_ViewBinding(DepartmentAdapter.MultiHolder target,
      View source) {
    this.target = target;

    // MultiHolder's constructor resizes coverImg right after this binding, so the view must be an
    // ImageView that already has layout params.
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
    DepartmentAdapter.MultiHolder target = this.target;
    // Repeated unbind calls are rejected here.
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
