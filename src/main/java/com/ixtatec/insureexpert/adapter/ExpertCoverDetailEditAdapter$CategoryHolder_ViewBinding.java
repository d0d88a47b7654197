/*
 * Connects the five view fields of a CategoryHolder to views found by id under the source view,
 * and releases them on unbind. The constructor fills the fields; unbind clears them and can
 * succeed only once.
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

public class ExpertCoverDetailEditAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private ExpertCoverDetailEditAdapter.CategoryHolder target;

  @UiThread
  public ExpertCoverDetailEditAdapter$CategoryHolder_ViewBinding(
      ExpertCoverDetailEditAdapter.CategoryHolder target, View source) {
    // Kept so that unbind can later clear the fields of this same holder.
    this.target = target;

    // Each required lookup fails with an exception if the id is missing from the layout, and the
    // quoted field name appears in that error message.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.categoryLayout, "field 'categoryLayout'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertCoverDetailEditAdapter.CategoryHolder target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineView = null;
    target.tvCategoryName = null;
    target.ivEdit = null;
    target.categoryLayout = null;
    target.tvHint = null;
  }
}
