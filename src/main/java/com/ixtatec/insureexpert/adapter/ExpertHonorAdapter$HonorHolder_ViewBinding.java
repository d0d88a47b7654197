/*
 * Fills the five view fields of an ExpertHonorAdapter.HonorHolder by id, and clears them again on
 * unbind. Utils.findRequiredViewAsType fails if a view is missing or has the wrong type, and uses
 * the quoted field name in that error.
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

public class ExpertHonorAdapter$HonorHolder_ViewBinding implements Unbinder {
  private ExpertHonorAdapter.HonorHolder target;

  /**
   * Runs on the UI thread when the holder is bound to its row view; it writes straight into the
   * holder's package-visible fields.
   */
  @UiThread
  public ExpertHonorAdapter$HonorHolder_ViewBinding(ExpertHonorAdapter.HonorHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'ivDel'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    target.tvHonor = Utils.findRequiredViewAsType(source, R.id.tvHonor, "field 'tvHonor'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertHonorAdapter.HonorHolder target = this.target;
    // Unbinding is one-shot: the first call nulls target, so a second call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivDel = null;
    target.ivEdit = null;
    target.tvHonor = null;
    target.itemLayout = null;
  }
}
