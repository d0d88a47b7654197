/*
 * Wires the seven views of a BoughtCourseAdapter.SingleHolder row into its fields with Butter
 * Knife, and clears them on unbind. Each lookup throws if the id is absent under the source view,
 * or, for typed lookups, if the view has another class, so the single row layout must carry every
 * id. Compared with the multi row, the field list adds lineView and uses a RelativeLayout for
 * itemLayout.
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

public class BoughtCourseAdapter$SingleHolder_ViewBinding implements Unbinder {
  private BoughtCourseAdapter.SingleHolder target;

  @UiThread
  public BoughtCourseAdapter$SingleHolder_ViewBinding(BoughtCourseAdapter.SingleHolder target,
      View source) {
    this.target = target;

    target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
    target.tvTypeTag = Utils.findRequiredViewAsType(source, R.id.tvTypeTag, "field 'tvTypeTag'", TextView.class);
    // lineView is kept as a plain View, so it is looked up without a type check.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.previewTv = Utils.findRequiredViewAsType(source, R.id.previewTv, "field 'previewTv'", TextView.class);
    target.commentsTv = Utils.findRequiredViewAsType(source, R.id.commentsTv, "field 'commentsTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoughtCourseAdapter.SingleHolder target = this.target;
    // Throws on a second call, because the first call nulls target.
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
