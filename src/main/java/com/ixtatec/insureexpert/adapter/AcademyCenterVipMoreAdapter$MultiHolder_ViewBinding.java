/*
 * Connects an AcademyCenterVipMoreAdapter.MultiHolder to its row views and disconnects them again.
 * The constructor finds each view in source by id and assigns it to the matching holder field,
 * failing if a view is absent or of another type. unbind nulls those fields and the stored target,
 * so it must follow the constructor and succeeds only once.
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

public class AcademyCenterVipMoreAdapter$MultiHolder_ViewBinding implements Unbinder {
  private AcademyCenterVipMoreAdapter.MultiHolder target;

  @UiThread
  public AcademyCenterVipMoreAdapter$MultiHolder_ViewBinding(AcademyCenterVipMoreAdapter.MultiHolder target,
      View source) {
    this.target = target;

    target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
    target.tvTypeTag = Utils.findRequiredViewAsType(source, R.id.tvTypeTag, "field 'tvTypeTag'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.commentsTv = Utils.findRequiredViewAsType(source, R.id.commentsTv, "field 'commentsTv'", TextView.class);
    target.previewTv = Utils.findRequiredViewAsType(source, R.id.previewTv, "field 'previewTv'", TextView.class);
    // The root is looked up as a LinearLayout, matching the itemLayout field in MultiHolder.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcademyCenterVipMoreAdapter.MultiHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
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
