/*
 * Binds the seven views of a DepartmentMoreAdapter.SingleHolder and later releases them. The
 * constructor resolves each id against source into the holder's fields, and unbind nulls them
 * exactly once. ButterKnife.bind in the SingleHolder constructor creates it, so coverImg and
 * itemLayout exist before that constructor sizes the cover and attaches the click listener.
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

public class DepartmentMoreAdapter$SingleHolder_ViewBinding implements Unbinder {
  /**
   * Bound holder. unbind nulls it to mark the binding cleared.
   */
  private DepartmentMoreAdapter.SingleHolder target;

  @UiThread
  public DepartmentMoreAdapter$SingleHolder_ViewBinding(DepartmentMoreAdapter.SingleHolder target,
      View source) {
    this.target = target;

    target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
    target.tvTypeTag = Utils.findRequiredViewAsType(source, R.id.tvTypeTag, "field 'tvTypeTag'", TextView.class);
    // lineView uses the uncast lookup because the field is a plain View.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.previewTv = Utils.findRequiredViewAsType(source, R.id.previewTv, "field 'previewTv'", TextView.class);
    target.commentsTv = Utils.findRequiredViewAsType(source, R.id.commentsTv, "field 'commentsTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // itemLayout is a RelativeLayout here, while the multi-row binding expects a LinearLayout
    // under the same id.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentMoreAdapter.SingleHolder target = this.target;
    // Calling unbind twice throws, since the first call nulled target.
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
