/*
 * Fills the view fields of AcademyCenterFindMoreAdapter.SingleHolder from one single-picture row,
 * and clears them again. The constructor looks up each of the seven ids in the given row view and
 * stores the result in the holder. unbind nulls the same fields and works only once for each
 * binding object.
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

public class AcademyCenterFindMoreAdapter$SingleHolder_ViewBinding implements Unbinder {
  private AcademyCenterFindMoreAdapter.SingleHolder target;

  @UiThread
  public AcademyCenterFindMoreAdapter$SingleHolder_ViewBinding(AcademyCenterFindMoreAdapter.SingleHolder target,
      View source) {
    this.target = target;

    target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", ImageView.class);
    target.tvTypeTag = Utils.findRequiredViewAsType(source, R.id.tvTypeTag, "field 'tvTypeTag'", TextView.class);
    // lineView is fetched as a plain View, so only its presence is checked, not its class. The
    // other lookups also check that the view has the requested type.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.previewTv = Utils.findRequiredViewAsType(source, R.id.previewTv, "field 'previewTv'", TextView.class);
    target.commentsTv = Utils.findRequiredViewAsType(source, R.id.commentsTv, "field 'commentsTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcademyCenterFindMoreAdapter.SingleHolder target = this.target;
    // A second call throws, because target was set to null by the first.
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
