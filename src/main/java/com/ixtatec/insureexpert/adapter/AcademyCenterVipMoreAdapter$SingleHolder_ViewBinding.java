/*
 * Connects an AcademyCenterVipMoreAdapter.SingleHolder to its row views and disconnects them
 * again. The constructor looks up each view in source by id and stores it in the matching holder
 * field, failing if a view is absent or of another type. unbind nulls those fields and the stored
 * target, so it must come after the constructor and works only once.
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

public class AcademyCenterVipMoreAdapter$SingleHolder_ViewBinding implements Unbinder {
  private AcademyCenterVipMoreAdapter.SingleHolder target;

  @UiThread
  public AcademyCenterVipMoreAdapter$SingleHolder_ViewBinding(AcademyCenterVipMoreAdapter.SingleHolder target,
      View source) {
    this.target = target;

    target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
    target.tvTypeTag = Utils.findRequiredViewAsType(source, R.id.tvTypeTag, "field 'tvTypeTag'", TextView.class);
    // findRequiredView is used here with no type check because lineView is a plain View.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.previewTv = Utils.findRequiredViewAsType(source, R.id.previewTv, "field 'previewTv'", TextView.class);
    target.commentsTv = Utils.findRequiredViewAsType(source, R.id.commentsTv, "field 'commentsTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // This row's root is a RelativeLayout, unlike the multi-column row.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcademyCenterVipMoreAdapter.SingleHolder target = this.target;
    // Repeating unbind throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImg = null;
    target.tvTypeTag = null;
    target.lineView = null;
    target.previewTv = null;
    target.commentsTv = null;
    target.titleTv = null;
    target.itemLayout = null;
  }
}
