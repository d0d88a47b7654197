/*
 * Connects a CategoryHolder to its header row view with ButterKnife and later releases it. The
 * constructor looks up the separator, the title, the "more" label and the row layout by id in the
 * source view; unbind nulls each one again. unbind is allowed once per binding.
 */
package com.ixtatec.insureexpert.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatec.insureexpert.R;

public class ExpertCoverDetailAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private ExpertCoverDetailAdapter.CategoryHolder target;

  @UiThread
  public ExpertCoverDetailAdapter$CategoryHolder_ViewBinding(
      ExpertCoverDetailAdapter.CategoryHolder target, View source) {
    this.target = target;

    // The separator is fetched as a plain View with no type check, because the holder field is
    // declared as View.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.moreTv, "field 'moreTv'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertCoverDetailAdapter.CategoryHolder target = this.target;
    // Throws on a repeated unbind, because the first call has already dropped the reference to the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineView = null;
    target.tvCategoryName = null;
    target.moreTv = null;
    target.itemLayout = null;
  }
}
