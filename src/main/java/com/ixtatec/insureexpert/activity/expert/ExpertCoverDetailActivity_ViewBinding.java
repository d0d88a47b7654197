/*
 * Binds the views of ExpertCoverDetailActivity's layout into its fields, and clears them again.
 * The constructor finds each view by resource id inside the given source view and assigns it, cast
 * to its expected type, to the matching field on the target. unbind later sets the same fields
 * back to null. The constructor must run before the activity reads those fields, and unbind can
 * run only once per instance.
 */
package com.ixtatec.insureexpert.activity.expert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;
import com.ixtatec.insureexpert.view.AutofitRecyclerView;

public class ExpertCoverDetailActivity_ViewBinding implements Unbinder {
  private ExpertCoverDetailActivity target;

  @UiThread
  public ExpertCoverDetailActivity_ViewBinding(ExpertCoverDetailActivity target, View source) {
    this.target = target;

    // Every lookup here is required. Utils.findRequiredViewAsType fails if source lacks the id or
    // the view has another type, and the quoted field name goes into that failure's message.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgBtnBack = Utils.findRequiredViewAsType(source, R.id.imgBtnBack, "field 'imgBtnBack'", ImageButton.class);
    target.imgBtnShare = Utils.findRequiredViewAsType(source, R.id.imgBtnShare, "field 'imgBtnShare'", ImageButton.class);
    target.gzTv = Utils.findRequiredViewAsType(source, R.id.gz_tv, "field 'gzTv'", TextView.class);
    target.fdTv = Utils.findRequiredViewAsType(source, R.id.fd_tv, "field 'fdTv'", TextView.class);
    target.integralTv = Utils.findRequiredViewAsType(source, R.id.integral_tv, "field 'integralTv'", TextView.class);
    target.bsTv = Utils.findRequiredViewAsType(source, R.id.bs_tv, "field 'bsTv'", TextView.class);
    target.editTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'editTv'", TextView.class);
    target.gzfdbsLayout = Utils.findRequiredViewAsType(source, R.id.gzfdbsLayout, "field 'gzfdbsLayout'", LinearLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", AutofitRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertCoverDetailActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.tvTitle = null;
    target.imgBtnBack = null;
    target.imgBtnShare = null;
    target.gzTv = null;
    target.fdTv = null;
    target.integralTv = null;
    target.bsTv = null;
    target.editTv = null;
    target.gzfdbsLayout = null;
    target.list = null;
  }
}
