/*
 * Binds the six views of a DepartmentMoreAdapter.MultiHolder and later releases them. The
 * constructor finds each id in source and stores it in the matching holder field. unbind nulls
 * those fields and can run only once. ButterKnife.bind in the MultiHolder constructor creates this
 * object, so all fields are set before that constructor resizes coverImg.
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

public class DepartmentMoreAdapter$MultiHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private DepartmentMoreAdapter.MultiHolder target;

  @UiThread
  public DepartmentMoreAdapter$MultiHolder_ViewBinding(DepartmentMoreAdapter.MultiHolder target,
      View source) {
    this.target = target;

    // Each lookup also casts the view to the given class. The quoted field name is what
    // Butterknife reports if the id is absent from the inflated layout.
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
    target.tvTypeTag = Utils.findRequiredViewAsType(source, R.id.tvTypeTag, "field 'tvTypeTag'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.commentsTv = Utils.findRequiredViewAsType(source, R.id.commentsTv, "field 'commentsTv'", TextView.class);
    target.previewTv = Utils.findRequiredViewAsType(source, R.id.previewTv, "field 'previewTv'", TextView.class);
    // The type here is LinearLayout, matching MultiHolder's field. The single-row binding looks up
    // the same id as a RelativeLayout, so each layout must declare the matching type.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentMoreAdapter.MultiHolder target = this.target;
    // A repeated unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder's fields are nulled so they no longer point at the item's view tree.
    target.coverImg = null;
    target.tvTypeTag = null;
    target.titleTv = null;
    target.commentsTv = null;
    target.previewTv = null;
    target.itemLayout = null;
  }
}
