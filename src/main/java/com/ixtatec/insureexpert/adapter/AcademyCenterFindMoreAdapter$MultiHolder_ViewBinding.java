/*
 * Fills the view fields of AcademyCenterFindMoreAdapter.MultiHolder from one multi-picture row,
 * and clears them again. The constructor looks up each id in the given row view and stores the
 * typed view in the holder. unbind nulls those six fields and works only once for each binding
 * object.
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

public class AcademyCenterFindMoreAdapter$MultiHolder_ViewBinding implements Unbinder {
  private AcademyCenterFindMoreAdapter.MultiHolder target;

  @UiThread
  public AcademyCenterFindMoreAdapter$MultiHolder_ViewBinding(AcademyCenterFindMoreAdapter.MultiHolder target,
      View source) {
    this.target = target;

    // ButterKnife throws here if the id is absent or the view is not an ImageView. The same check
    // applies to every lookup below.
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
    AcademyCenterFindMoreAdapter.MultiHolder target = this.target;
    // Prevents a double unbind; the first call has already nulled target.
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
