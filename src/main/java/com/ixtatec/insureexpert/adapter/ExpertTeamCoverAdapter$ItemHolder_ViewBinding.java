/*
 * Connects an ExpertTeamCoverAdapter.ItemHolder to its row layout. The constructor finds six views
 * by id in the source view, including the ivMien image, and assigns them to the holder's fields.
 * unbind() then nulls every field and forgets the holder, and a second unbind() call is refused.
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

public class ExpertTeamCoverAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ExpertTeamCoverAdapter.ItemHolder target;

  @UiThread
  public ExpertTeamCoverAdapter$ItemHolder_ViewBinding(ExpertTeamCoverAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing from source or the view has another type, so
    // a layout mismatch surfaces when the holder is created.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.ivMien = Utils.findRequiredViewAsType(source, R.id.ivMien, "field 'ivMien'", ImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertTeamCoverAdapter.ItemHolder target = this.target;
    // The target is nulled on the first call, so this check stops a second unbind from running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivDel = null;
    target.ivEdit = null;
    target.tvSubTitle = null;
    target.ivMien = null;
    target.itemLayout = null;
  }
}
