/*
 * Wires the six views of a BoughtCourseAdapter.MultiHolder row into the holder's fields with
 * Butter Knife, and nulls them again on unbind. The constructor looks up each id under the source
 * view. findRequiredViewAsType throws if a view is missing or has another type, so the row layout
 * must hold all six ids. Each binding can be unbound only once.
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

public class BoughtCourseAdapter$MultiHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks a cleared binding.
   */
  private BoughtCourseAdapter.MultiHolder target;

  @UiThread
  public BoughtCourseAdapter$MultiHolder_ViewBinding(BoughtCourseAdapter.MultiHolder target,
      View source) {
    this.target = target;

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
    BoughtCourseAdapter.MultiHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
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
